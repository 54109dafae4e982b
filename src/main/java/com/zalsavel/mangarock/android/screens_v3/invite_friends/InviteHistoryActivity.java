package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import zalsavel.Injector;
import zalsavel.InviteHistoryAdapter;
import zalsavel.InviteHistoryErrorCallback;
import zalsavel.InviteHistoryListCallback;
import zalsavel.Logger;
import zalsavel.RxComposerHolder;
import zalsavel.WallpaperRockRepository;

/**
 * The rocks the user got for invitations, newest first: a row per friend who signed up with the
 * user's code, and per code of a friend the user redeemed.
 */
public class InviteHistoryActivity extends BaseActivity {
    static final Logger log = Logger.builder().tag("InviteHistory").build();

    @Inject
    public WallpaperRockRepository mPurchaseRepository;

    RecyclerView list;
    TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
        setContentView(R.layout.v3_activity_invite_history);
        setTitle(R.string.invite_history_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        list = (RecyclerView) findViewById(R.id.invite_history_list);
        emptyView = (TextView) findViewById(R.id.invite_history_empty);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mPurchaseRepository.getTransactions()
                .compose(this.<List<RockTransaction>>bindToLifecycle())
                .compose(RxComposerHolder.<List<RockTransaction>>applySchedulers())
                .subscribe(new InviteHistoryListCallback(this), new InviteHistoryErrorCallback(this));
    }

    public void onTransactionsLoaded(List<RockTransaction> transactions) {
        list.setAdapter(new InviteHistoryAdapter(this, transactions));
        emptyView.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void onLoadError(InviteHistoryActivity activity, Throwable throwable) {
        log.e(throwable, "load invitation history");
        activity.emptyView.setVisibility(View.VISIBLE);
        Toast.makeText(activity, R.string.error_some_thing_wrong_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
