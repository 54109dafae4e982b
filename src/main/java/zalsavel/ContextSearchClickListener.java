/*
 * Click listener that passes the BaseContextSearchDialogFragment given at construction, together
 * with each clicked view, to that class's static onSearchClick method.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseContextSearchDialogFragment;

public final class ContextSearchClickListener implements View.OnClickListener {
    private final BaseContextSearchDialogFragment fragment;

    public ContextSearchClickListener(BaseContextSearchDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BaseContextSearchDialogFragment.onSearchClick(fragment, view);
    }
}
