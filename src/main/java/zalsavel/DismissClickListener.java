/*
 * Click listener that ignores the clicked view and dismisses the AnimatedDialog it was built with.
 */
package zalsavel;

import android.view.View;

final class DismissClickListener implements android.view.View.OnClickListener {
    private final AnimatedDialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    DismissClickListener(AnimatedDialog animatedDialog) {
        this.dialog = animatedDialog;
    }
}
