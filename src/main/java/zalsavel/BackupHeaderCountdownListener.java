/*
 * Expiry callback for a PromotionCountdownTextView. When the countdown expires, it calls the
 * static BackupHeaderHolder.onExpired with the holder captured at construction, so that handler
 * gets this specific holder.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.backup.holder.BackupHeaderHolder;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

public final class BackupHeaderCountdownListener implements PromotionCountdownTextView.ExpiryListener {
    private final BackupHeaderHolder holder;

    public BackupHeaderCountdownListener(BackupHeaderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onExpired() {
        BackupHeaderHolder.onExpired(this.holder);
    }
}
