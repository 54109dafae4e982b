package zalsavel;

/**
 * Runnable that calls GiftMenuPresenter.awardGift with the owner and the three callbacks, in the
 * order they were given.
 */
public final class CallbackRunner implements Runnable {

    private final GiftMenuPresenter owner;
    private final Runnable first, second, third;

    public CallbackRunner(GiftMenuPresenter owner,
                          Runnable first, Runnable second, Runnable third) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        GiftMenuPresenter.awardGift(owner, first, second, third);
    }

}
