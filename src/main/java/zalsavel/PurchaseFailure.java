package zalsavel;

/**
 * Posted on the purchase bus when a purchase could not be applied to the account it was made
 * with: the post-purchase sheet then offers another account.
 */
public final class PurchaseFailure {
    public final Throwable error;

    public PurchaseFailure(Throwable error) {
        this.error = error;
    }
}
