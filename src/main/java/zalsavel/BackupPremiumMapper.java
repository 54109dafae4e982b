/*
 * Passes the Boolean verification result through InventoryCallback.backupPremium, which backs up
 * premium when true and returns the value unchanged.
 */
package zalsavel;

import io.reactivex.functions.Function;

final class BackupPremiumMapper implements Function {
    public static final BackupPremiumMapper INSTANCE = new BackupPremiumMapper();

    public BackupPremiumMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return InventoryCallback.backupPremium((Boolean) obj);
    }
}
