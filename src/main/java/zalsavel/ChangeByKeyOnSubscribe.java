/*
 * Turns a referral redemption into an Observable source. Each subscription passes the repository,
 * the code captured at construction and the emitter to PurchaseRepositoryMock.redeemReferralCode.
 * subscribe emits nothing itself and leaves every emission to that call.
 */
package zalsavel;

import com.zalsavel.mangarock.android.lib.parse.RockChange;
import com.zalsavel.mangarock.android.repository.mock.PurchaseRepositoryMock;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Redeems a friend's referral code and emits the rock change.
 */
public final class ChangeByKeyOnSubscribe implements ObservableOnSubscribe<RockChange> {
    private final PurchaseRepositoryMock repository;
    private final String referredCode;

    public ChangeByKeyOnSubscribe(PurchaseRepositoryMock repository, String referredCode) {
        this.repository = repository;
        this.referredCode = referredCode;
    }

    @Override
    public void subscribe(ObservableEmitter<RockChange> emitter) {
        // Each new subscriber repeats the redemption with the same code.
        PurchaseRepositoryMock.redeemReferralCode(repository, referredCode, emitter);
    }
}
