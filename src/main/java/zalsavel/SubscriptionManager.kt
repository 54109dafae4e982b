/*
 * Refreshes the cached subscription status and reports whether subscription entry points are
 * visible. fetchSubscriptionStatus raises an in-progress flag in the endpoints store. It then
 * either writes POTENTIAL at once when sharing is disabled, or fetches the "google-play"
 * subscription detail, derives a SubscriptionStatus from its dates, billing error and cancel flag,
 * and stores the status, start time and expiry time. Both functions read the same stored server
 * app config, which supplies the expiring-soon window and the entry point switch. onDone runs
 * after every outcome, success or failure.
 */
package zalsavel

import android.annotation.SuppressLint
import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale
import zalsavel.RemoteConfig as AppConfigData

class SubscriptionManager {
    companion object SubscriptionSync {
        @JvmStatic
        @SuppressLint("CheckResult")
        fun fetchSubscriptionStatus(onDone: Runnable?): Disposable {
            val repoManager: AppRepositoryManager = Injector.appComponent.repositoryManager()
            val session = repoManager.userSession
            val apiEndpointsV5 = Injector.appComponent.endpoints()
            // This flag is raised before branching. The not-sharing branch clears it in both
            // handlers, and the sharing branch clears it when fetchDetail emits or fails.
            apiEndpointsV5.putBoolean("subscription-info-being-pulled", true)


            var subscription: Disposable
            // With sharing off no request is made: Observable.just emits at once, so the handlers
            // run during subscribe and the returned Disposable has already completed.
            if (!session.isSharingEnabled) {
                subscription =
                    Observable.just(true).subscribe({
                        apiEndpointsV5.putInt(
                            "subscription-status",
                            SubscriptionStatus.POTENTIAL.value
                        )
                        apiEndpointsV5.putBoolean("subscription-info-being-pulled", false)
                        onDone?.run()
                    }) {
                        apiEndpointsV5.putBoolean("subscription-info-being-pulled", false)
                        onDone?.run()
                    }
            } else {
                subscription = Injector.appComponent.repositoryManager().subscriptionRepo
                    .fetchDetail("google-play")
                    .map {
                        apiEndpointsV5.putBoolean("subscription-info-being-pulled", false)
                        it
                    }
                    .compose(RxComposerHolder.transformer())
                    .subscribe({
                        // Start stays -1 unless both dates parse, and expiry stays -1 only on the
                        // path where startedAt is missing.
                        var subscriptionStartAt = -1L
                        var subscriptionExpireAt: Long
                        val subscriptionStatus: SubscriptionStatus
                        val hasSubStartedAt = !it.startedAt.isNullOrEmpty()
                        if (!hasSubStartedAt) {
                            subscriptionStatus = SubscriptionStatus.POTENTIAL
                            subscriptionExpireAt = -1L

                        } else {

                            try {

                                // The pattern is chosen by looking at expiredAt alone, and the
                                // same formatter then parses startedAt.
                                var simpleDateFormat =
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
                                // A trailing "Z" is matched literally instead of as a zone offset
                                if (it.expiredAt.contains("Z")) {
                                    simpleDateFormat =
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                                }
                                subscriptionExpireAt = simpleDateFormat.parse(it.expiredAt).time
                                subscriptionStartAt = simpleDateFormat.parse(it.startedAt).time
                            } catch (exception: Exception) {
                                // Any parse failure, including a startedAt failure after expiredAt
                                // parsed, sets expiry 10 ms after this moment and leaves start at
                                // -1.
                                subscriptionExpireAt = System.currentTimeMillis() + 10L

                            }


                            // The cast is to a non-null type, so this path needs the config object
                            // to be stored; a null from getObject fails the cast.
                            val remoteConfig = Injector.appComponent.configStore()
                                .getObject(
                                    "server-app-config",
                                    AppConfigData::class.java
                                ) as AppConfigData

                            // A missing setting counts as 1 day; for example, 3 days gives 3 ×
                            // 86,400,000 = 259,200,000 ms.
                            val timeWindowToShowWillExpireSoonMs =
                                (remoteConfig.subscriptionSettings?.daysPriorToShowEndSoonStatus
                                    ?: 1) * 86400_000L
                            val currentTime = System.currentTimeMillis()

                            // The checks run in order, so a billing error wins even past expiry.
                            // With a 1-day window, an expiry 12 hours ahead gives EXPIRED_SOON
                            // when cancelAtPeriodEnd is true and NORMAL when it is false or null.
                            // An expiry 5 days ahead gives NORMAL for a subscriber and
                            // NON_SUBSCRIBER otherwise.
                            subscriptionStatus = if (it.billingError == true) {
                                SubscriptionStatus.BILL_ERROR
                            } else if (currentTime >= subscriptionExpireAt) {
                                SubscriptionStatus.ENDED
                            } else if ((subscriptionExpireAt - currentTime) < timeWindowToShowWillExpireSoonMs) {
                                if (it.cancelAtPeriodEnd != null) {
                                    if (it.cancelAtPeriodEnd) SubscriptionStatus.EXPIRED_SOON
                                    else SubscriptionStatus.NORMAL
                                } else {
                                    SubscriptionStatus.NORMAL
                                }
                            } else {
                                if (it.isSubscriber) {
                                    SubscriptionStatus.NORMAL
                                } else {
                                    SubscriptionStatus.NON_SUBSCRIBER
                                }
                            }
                        }

                        apiEndpointsV5.putInt(
                            "subscription-status",
                            subscriptionStatus.value
                        )
                        apiEndpointsV5.putLong("subscription-started-at", subscriptionStartAt)
                        apiEndpointsV5.putLong("subscription-expire-at", subscriptionExpireAt)
                        // Written only when the detail carries a value, so a null leaves the
                        // previously cached value in place.
                        if (it.cancelAtPeriodEnd != null) {
                            apiEndpointsV5.putBoolean(
                                "subscription-cached-is-cancel-at-period-end",
                                it.cancelAtPeriodEnd
                            )
                        }
                        onDone?.run()
                    }) {
                        // The map step never ran on this path, so the flag is cleared here, and
                        // status, start and expiry keep their earlier values.
                        apiEndpointsV5.putBoolean("subscription-info-being-pulled", false)
                        onDone?.run()
                    }
            }
            return subscription
        }

        /**
         * Returns false when subscriptionSettings or its entryPointsVisible is null, and needs the
         * config object to be stored for the same cast.
         */
        @JvmStatic
        fun isSubscriptionFeatureEnabled(): Boolean {
            val remoteConfig = Injector.appComponent.configStore()
                .getObject(
                    "server-app-config",
                    AppConfigData::class.java
                ) as AppConfigData
            val subSetting = remoteConfig.subscriptionSettings
            return subSetting?.entryPointsVisible ?: false
        }
    }
}
