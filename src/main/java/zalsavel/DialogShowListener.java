/*
 * Refreshes an AnimatedDialog's content each time it is shown. It shows either the success view or
 * the empty view according to the dialog's success flag, sets the message text, reloads the
 * dialog's Lottie animation, and starts it with a fresh AnimatedDialogAnimationListener. The same
 * views are reused across shows, so all of this is set again on every call rather than once in the
 * constructor.
 */
package zalsavel;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

final class DialogShowListener implements DialogInterface.OnShowListener {
    private final AnimatedDialog dialog;
    private final View successView;
    private final View emptyView;
    private final TextView messageView;
    private final LottieAnimationView animationView;
    /**
     * Null before the first show; after that, the listener this instance added most recently,
     * which is the only one it removes.
     */
    private AnimatedDialogAnimationListener animatorListener;

    @Override
    public final void onShow(DialogInterface dialog) {
        AnimatedDialog pdialog = this.dialog;
        View psuccessView = this.successView;
        View pemptyView = this.emptyView;
        TextView pmessage = this.messageView;
        LottieAnimationView panimationView = this.animationView;
        // 0 and 8 are View.VISIBLE and View.GONE, so exactly one of the two views shows and the
        // hidden one takes no layout space.
        psuccessView.setVisibility(pdialog.success ? 0 : 8);
        pemptyView.setVisibility(pdialog.success ? 8 : 0);
        pmessage.setText(pdialog.message);
        // Clears the previous animation before loading this dialog's own. Each show replaces the
        // listener it added to the animator before.
        panimationView.clearAnimation();
        panimationView.setAnimation(pdialog.animation);
        AnimatedDialogAnimationListener animatedDialogAnimationListener = new AnimatedDialogAnimationListener(pdialog);
        if (this.animatorListener != null) {
            panimationView.removeAnimatorListener(this.animatorListener);
        }
        this.animatorListener = animatedDialogAnimationListener;
        panimationView.addAnimatorListener(animatedDialogAnimationListener);
        // Playback starts only after the new listener is attached, so that listener observes this
        // run from its beginning.
        panimationView.playAnimation();
    }

    DialogShowListener(AnimatedDialog animatedDialog, View successView, View emptyView, TextView messageView, LottieAnimationView animationView) {
        this.dialog = animatedDialog;
        this.successView = successView;
        this.emptyView = emptyView;
        this.messageView = messageView;
        this.animationView = animationView;
    }
}
