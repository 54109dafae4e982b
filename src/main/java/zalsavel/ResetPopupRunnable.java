/*
 * Posted by ReaderHelper after a reader request, to allow the next request again.
 */
package zalsavel;

final class ResetPopupRunnable implements Runnable {
    public static final ResetPopupRunnable INSTANCE = new ResetPopupRunnable();

    public ResetPopupRunnable() {
    }

    @Override
    public final void run() {
        ReaderHelper.canOpenReader = true;
    }
}
