/*
 * App event listener that ignores the event itself and passes its dialog to
 * AnimatedDialog.dismissOnEvent for every event.
 */
package zalsavel;

final class DismissOnEventListener implements AppEventListener {
    private final AnimatedDialog dialog;

    @Override
    public final void onEvent(AppEvent event) {
        AnimatedDialog.dismissOnEvent(dialog);
    }

    DismissOnEventListener(AnimatedDialog animatedDialog) {
        this.dialog = animatedDialog;
    }
}
