package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseEditSelectionDialogFragment;

public final class EditSelectionClickListener implements View.OnClickListener {
    private final BaseEditSelectionDialogFragment fragment;

    public EditSelectionClickListener(BaseEditSelectionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseEditSelectionDialogFragment.onSelectionClick(fragment, view);
    }
}
