/*
 * Coordinates purchase state between screens. A cached purchase email, anonymous id token and
 * account id are kept as strings in the injected ApiEndpointsV5 store, and purchase events travel
 * over a shared BehaviorProcessor bus. postPurchaseEvent pushes a PurchaseEvent naming the
 * starting screen's class, but only when no purchase email is cached. subscribeToPurchaseEvents
 * makes an activity react to that bus: it finishes subscription screens and shows the
 * post-purchase bottom sheet on the screen the purchase started from. The returned Disposable
 * keeps the activity and fragment manager referenced until the caller disposes it.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.promotion.SubscribePromotionActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.purchase.PostPurchaseBottomSheet;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableFilter;
import io.reactivex.internal.operators.flowable.FlowableTake;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPurchaseHelper {

    /**
     * Singleton companion; the byte-taking constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Fetched from the injector when the class is initialised and reused by most methods here;
     * clearCachedPurchase fetches its own reference instead.
     */
    private static final ApiEndpointsV5 subscriptionConfig = Injector.instance.endpoints();

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        /**
         * Default-argument bridge. Each set bit in i replaces one argument with an empty string: 1
         * for the email, 2 for the id token, 4 for the account id. cachePurchaseCredentials then
         * skips the empty ones. For example, i = 5 keeps only str2, so only the id-token key can
         * be written.
         */
        public static void cachePurchaseCredentialsDefaults(Companion companion, String str, String str2, String str3, int i) {
            String accountId;
            String idToken;
            String purchaseEmail;
            if ((i & 1) != 0) {
                purchaseEmail = "";
            } else {
                purchaseEmail = str;
            }
            if ((i & 2) != 0) {
                idToken = "";
            } else {
                idToken = str2;
            }
            if ((i & 4) != 0) {
                accountId = "";
            } else {
                accountId = str3;
            }
            companion.cachePurchaseCredentials(purchaseEmail, idToken, accountId);
        }

        private void cachePurchaseCredentials(String purchaseEmail, String idToken, String accountId) {
            Intrinsics.checkParameterIsNotNull(purchaseEmail, "purchaseEmail");
            Intrinsics.checkParameterIsNotNull(idToken, "idToken");
            Intrinsics.checkParameterIsNotNull(accountId, "accountId");
            // Only non-empty values are written, so an empty argument leaves the value already
            // cached under that key untouched. Resetting a key is left to clearCachedPurchase.
            if ((((CharSequence) purchaseEmail).length() > 0 ? 1 : 0) != 0) {
                SubscriptionPurchaseHelper.getSubscriptionConfig().putString("subscription-cached-purchase-email", purchaseEmail);
            }
            if ((((CharSequence) idToken).length() > 0 ? 1 : 0) != 0) {
                SubscriptionPurchaseHelper.getSubscriptionConfig().putString("subscription-cached-anonymous-id-token", idToken);
            }
            if ((((CharSequence) accountId).length() > 0 ? 1 : 0) != 0) {
                SubscriptionPurchaseHelper.getSubscriptionConfig().putString("subscription-cached-anonymous-account-id", accountId);
            }
        }

        /**
         * Overwrites all three cache keys with empty strings, so afterwards the email key reads as
         * empty for hasCachedPurchaseEmail and postPurchaseEvent.
         */
        public static void clearCachedPurchase() {
            ApiEndpointsV5 subscriptionConfig = Injector.instance.endpoints();
            subscriptionConfig.putString("subscription-cached-purchase-email", "");
            subscriptionConfig.putString("subscription-cached-anonymous-account-id", "");
            subscriptionConfig.putString("subscription-cached-anonymous-id-token", "");
        }

        /**
         * Builds the purchase-event stream for one activity and subscribes to it. The class check
         * decides whether the activity finishes on any purchase event. The stream's shape depends
         * on whether the bus already holds a live item.
         */
        public static Disposable createPurchaseObservable(final FragmentManager manager, final Activity activity) {
            Intrinsics.checkParameterIsNotNull(manager, "manager");
            Intrinsics.checkParameterIsNotNull(activity, "current");
            Class<?> cls = activity.getClass();
            final boolean finishAfterPurchase = Intrinsics.areEqual(cls, SubscribeMembershipActivity.class) || Intrinsics.areEqual(cls, LandingPageActivity.class) || Intrinsics.areEqual(cls, SubscribePromotionActivity.class);
            // On subscription screens a pending event on the bus is taken once; elsewhere the empty event is filtered out
            boolean skipFirstEvent = false;
            if (finishAfterPurchase) {
                EventBus.Companion companion = EventBus.Companion;
                Object lastEvent = PurchaseEventConstants.getBus().getValue();
                // A replayable item exists only when the bus has a current value that is neither a
                // completion marker nor an error marker.
                skipFirstEvent = lastEvent != null && !NotificationLite.isComplete(lastEvent) && !NotificationLite.isError(lastEvent);
            }
            Flowable events;
            if (skipFirstEvent) {
                EventBus.Companion companion2 = EventBus.Companion;
                events = PurchaseEventConstants.getBus();
                if (1L <= 0L) {
                    Function hook = RxJavaPlugins.getOnFlowableAssembly();
                    if (hook != null) {
                        events = (Flowable) RxJavaPlugins.onAssembly(events);
                    }
                } else {
                    // take(1) delivers the replayed current item and then ends the stream, so a
                    // subscription screen reacts to at most one event.
                    events = new FlowableTake<>(events, 1L);
                    Function hook = RxJavaPlugins.getOnFlowableAssembly();
                    if (hook != null) {
                        events = (Flowable) RxJavaPlugins.onAssembly(events);
                    }
                }
            } else {
                EventBus.Companion companion3 = EventBus.Companion;
                BehaviorProcessor bus = PurchaseEventConstants.getBus();
                Predicate predicate = new Predicate<Object>() {
                    @Override
                    public final boolean test(Object e) {
                        Intrinsics.checkParameterIsNotNull(e, "e");
                        // Drops the placeholder empty event so only real emissions reach the
                        // subscriber; this branch stays subscribed for later purchases.
                        return !Intrinsics.areEqual(e, PurchaseEventConstants.getEmptyEvent());
                    }
                };
                ObjectHelper.requireNonNull(predicate, "predicate is null");
                events = new FlowableFilter<>(bus, predicate);
                Function hook = RxJavaPlugins.getOnFlowableAssembly();
                if (hook != null) {
                    events = (Flowable) RxJavaPlugins.onAssembly(events);
                }
            }
            // Applies the shared composer before subscribing; a null composer fails here with a
            // NullPointerException reading "composer is null". Items are requested without limit,
            // and completion runs an empty action.
            return Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(events)).subscribe((Consumer) new Consumer<Object>() {
                @Override
                public final void accept(Object e) {
                    // Items that are not PurchaseEvents pass both checks without effect. On
                    // subscription screens, any purchase event finishes the activity, whichever
                    // screen started the purchase.
                    if ((e instanceof PurchaseEvent) && finishAfterPurchase) {
                        activity.finish();
                    }
                    // The sheet is shown only on the activity whose exact class the event names as
                    // its start screen.
                    if ((e instanceof PurchaseEvent) && Intrinsics.areEqual(((PurchaseEvent) e).startFrom, activity.getClass())) {
                        PostPurchaseBottomSheet.Companion companion = PostPurchaseBottomSheet.Companion;
                        FragmentManager fragmentManager = manager;
                        Class<?> cls = activity.getClass();
                        Intrinsics.checkParameterIsNotNull(fragmentManager, "manager");
                        Intrinsics.checkParameterIsNotNull(cls, "startFrom");
                        // new Handler() attaches to the looper of the thread delivering the event
                        // and throws if that thread has none. The sheet is then shown 500 ms
                        // later.
                        Handler handler = new Handler();
                        PostPurchaseBottomSheet.Companion.ShowSheetRunnable sheetRunnable = new PostPurchaseBottomSheet.Companion.ShowSheetRunnable(cls, fragmentManager);
                        handler.postDelayed(sheetRunnable, 500L);
                    }
                }
            }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
        }
    }

    public static final void clearCachedPurchase() {
        Companion.clearCachedPurchase();
    }

    /**
     * After a purchase started from the import/export screen, that screen is closed: the purchase
     * it offered is done.
     */
    public static final void finishImportExport(Activity activity, Class<?> startFrom) {
        if (Intrinsics.areEqual(startFrom, ImportExportDataForWebActivity.class)) {
            activity.finish();
        }
    }

    public static final ApiEndpointsV5 getSubscriptionConfig() {
        return subscriptionConfig;
    }

    /**
     * True when a non-empty purchase email is cached, for example after cachePurchaseCredentials
     * stored one and before clearCachedPurchase reset it.
     */
    public static final boolean hasCachedPurchaseEmail() {
        Companion companion = Companion;
        String string = subscriptionConfig.getString("subscription-cached-purchase-email");
        Intrinsics.checkExpressionValueIsNotNull(string, "subscriptionConfig.getSt…ON_CACHED_PURCHASE_EMAIL)");
        if (StringUtils.isNotEmpty(string)) {
            return true;
        }
        return false;
    }

    public static final boolean isPostPurchaseSheetShown() {
        PostPurchaseBottomSheet.Companion companion = PostPurchaseBottomSheet.Companion;
        return PostPurchaseBottomSheet.isSheetShowing();
    }

    public static final void postPurchaseEvent(Class<?> cls) {
        Companion companion = Companion;
        Intrinsics.checkParameterIsNotNull(cls, "clazz");
        Companion companion2 = (Companion) companion;
        String string = subscriptionConfig.getString("subscription-cached-purchase-email");
        Intrinsics.checkExpressionValueIsNotNull(string, "subscriptionConfig.getSt…ON_CACHED_PURCHASE_EMAIL)");
        // With a cached purchase email the call does nothing; without one, an event naming cls as
        // the start screen is pushed.
        if (!StringUtils.isNotEmpty(string)) {
            PurchaseEvent purchaseEvent = new PurchaseEvent(cls, false, 2);
            Intrinsics.checkParameterIsNotNull(purchaseEvent, "event");
            EventBus.Companion companion3 = EventBus.Companion;
            // onNext also becomes the bus's current value, so a subscription screen that
            // subscribes later still receives it through the take(1) branch.
            PurchaseEventConstants.getBus().onNext(purchaseEvent);
        }
    }

    /**
     * The caller owns the returned subscription and disposes it to stop reacting and release the
     * captured activity.
     */
    public static final Disposable subscribeToPurchaseEvents(FragmentManager fragmentManager, Activity activity) {
        return Companion.createPurchaseObservable(fragmentManager, activity);
    }
}
