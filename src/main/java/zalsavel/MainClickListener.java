/*
 * A click listener that forwards every click, with the clicked view, to MainActivity.handleClick
 * for the activity given at construction.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainClickListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        MainActivity.handleClick(this.activity, view);
    }
}
