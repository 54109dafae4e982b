package com.zalsavel.mangarock.android.screens_v3.main.download.enhance;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * A downloads screen laid out as a dialog: a toolbar with its title and a back arrow that closes
 * it, over its content (a list, or a fragment).
 */
public abstract class DownloadDialogActivity extends BaseActivity {
    /** Lays the screen out with the title. */
    protected void setContentDialog(int title) {
        setContentView(R.layout.v3_dialog_download_container);
        Toolbar toolbar = (Toolbar) findViewById(R.id.download_dialog_toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** A list of the adapter's rows, one under the other, as the content. */
    protected RecyclerView addList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((FrameLayout) findViewById(R.id.download_dialog_content)).addView(list);
        return list;
    }

    /** The fragment as the content. */
    protected void addContent(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.download_dialog_content, fragment)
                .commit();
    }
}
