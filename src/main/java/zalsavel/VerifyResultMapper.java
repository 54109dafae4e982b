/*
 * Feeds the verification Boolean from onPurchaseFinished into PremiumPurchaseHelper.backupPremium,
 * so true survives only if the premium backup also succeeds.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class VerifyResultMapper implements Function {
    public static final VerifyResultMapper INSTANCE;

    static {
        INSTANCE = new VerifyResultMapper();
    }

    public VerifyResultMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return PremiumPurchaseHelper.backupPremium((Boolean) obj);
    }
}
