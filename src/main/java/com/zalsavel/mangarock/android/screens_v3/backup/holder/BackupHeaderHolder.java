package com.zalsavel.mangarock.android.screens_v3.backup.holder;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.base.PromotionCountdownTextView;

import zalsavel.BackupHeaderClickListener;
import zalsavel.BackupHeaderCountdownListener;
import zalsavel.PromotionCoupon;

/**
 * The backup screen's header: the data-sync promotion with its countdown and its "check it out"
 * button, which opens the promotion's subscription page. The button is enabled only while the
 * promotion has time left.
 */
public final class BackupHeaderHolder {
    final View itemView;
    final Button checkItOutButton;
    final PromotionCountdownTextView countdownView;

    public BackupHeaderHolder(View itemView) {
        this.itemView = itemView;
        this.checkItOutButton = (Button) itemView.findViewById(R.id.btnCheckItOut);
        this.countdownView = (PromotionCountdownTextView) itemView.findViewById(R.id.tvPromotionCountdown);
        this.checkItOutButton.setOnClickListener(BackupHeaderClickListener.INSTANCE);
        this.countdownView.setListener(new BackupHeaderCountdownListener(this));
    }

    public void bind() {
        checkItOutButton.setEnabled(PromotionCoupon.getRemainingMillis() > 0L);
        checkItOutButton.setText(PromotionCoupon.getCtaLabel());
    }

    public static void onHeaderClick(View view) {
        SubscribePromotionActivity.launch((Activity) view.getContext(), "backup", false,
                PromotionCoupon.PromptType.DETAIL_SYNC, 100.0f, 100, 0);
    }

    /**
     * The promotion ran out while the header was showing.
     */
    public static void onExpired(BackupHeaderHolder holder) {
        holder.checkItOutButton.setEnabled(false);
    }
}
