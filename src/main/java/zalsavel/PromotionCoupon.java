/*
 * Keeps the current promotion coupon in one static field that every method reads. From it, the
 * class answers UI questions: prompt and CTA texts, token and id, duration, time left, and whether
 * a prompt may show at a location. Class setup restores the coupon from the key-value store as
 * JSON and registers shouldShowPrompt with PromotionManager. loadCoupon asks the coupon repository
 * for the "google-play" coupon, and CouponChangeListener or CouponErrorConsumer handle the result
 * by storing it or posting CouponEvents. recordSkipPrompt and shouldShowPrompt share one skip flag
 * per location and coupon in ApiEndpointsV5.
 */
package zalsavel;

import android.annotation.SuppressLint;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.service.subscription.model.Coupon;
import com.zalsavel.mangarock.android.service.subscription.model.Promotion;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionCTA;
import com.zalsavel.mangarock.android.service.subscription.model.PromotionLocation;
import com.zalsavel.mangarock.android.service.subscription.model.Prompt;
import com.zalsavel.mangarock.android.service.subscription.model.PromptLocation;
import com.zalsavel.mangarock.android.service.subscription.model.StripeCoupon;

import java.util.Date;
import java.util.List;
import java.util.Map;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionCoupon {
    /**
     * The only state. It stays null until a cached or loaded coupon arrives, and each getter below
     * treats null as having no coupon.
     */
    private static Coupon currentCoupon;
    public static final PromotionCoupon INSTANCE = new PromotionCoupon();

    private PromotionCoupon() {
    }

    /**
     * The argument is ignored. These static accessors let CouponChangeListener read and replace
     * the shared field.
     */
    public static final Coupon getCoupon(PromotionCoupon $this) {
        return currentCoupon;
    }

    public static final void setCoupon(PromotionCoupon $this, Coupon coupon) {
        currentCoupon = coupon;
    }

    static {
        // Restore the last cached coupon, if any
        String string = Injector.instance.getKeyValueStore().getString("promotion-coupon");
        // An empty or missing cache string leaves the coupon null, and parsing is skipped.
        if (string != null && string.length() != 0) {
            currentCoupon = Injector.instance.appComponent.gson().fromJson(string, Coupon.class);
        }
        // The lists' prompts (Favorites, Recent) ask the running coupon from here on.
        PromotionManager.INSTANCE.setPrompts(PromotionCoupon::shouldShowPrompt);
    }

    @SuppressLint({"CheckResult"})
    public static void loadCoupon() {
        AppRepositoryManager repositoryManager = Injector.instance.appComponent.repositoryManager();
        Intrinsics.checkExpressionValueIsNotNull(repositoryManager, "Injector.getAppComponent().repositoryManager()");
        // A success goes to CouponChangeListener, which swaps the cached coupon. An error goes to
        // CouponErrorConsumer, which posts a CouponEvent that carries the error.
        repositoryManager.couponRepository.observeCoupon("google-play").compose(RxComposerHolder.transformer()).subscribe(CouponChangeListener.INSTANCE, CouponErrorConsumer.INSTANCE);
    }

    /**
     * Stores a true flag under the same key that shouldShowPrompt checks. The prompt stays hidden
     * at that location only for this coupon id. For location L and id c1 the key is
     * "skip-more-promotion-promptlocation=L-couponId=c1". With no coupon, StringBuilder appends
     * "null" as the id.
     */
    public static void recordSkipPrompt(PromotionLocation promotionLocation) {
        Intrinsics.checkParameterIsNotNull(promotionLocation, "location");
        ApiEndpointsV5 endpoints = Injector.instance.appComponent.endpoints();
        StringBuilder append = new StringBuilder().append("skip-more-promotion-prompt").append("location=").append(promotionLocation).append("-couponId=");
        Coupon currentCoupon = INSTANCE.getCoupon(INSTANCE);
        endpoints.putBoolean(append.append(currentCoupon != null ? currentCoupon.getId() : null).toString(), true);
    }

    /**
     * Returns 0 when there is no coupon or no Stripe coupon.
     */
    public static int getDurationInMonths() {
        StripeCoupon stripeCoupon;
        Coupon coupon = getCoupon(INSTANCE);
        if (!(coupon == null || (stripeCoupon = coupon.getStripeCoupon()) == null)) {
            return stripeCoupon.getDurationInMonths();
        }
        return 0;
    }

    /**
     * Milliseconds from now to the period end. For example, an end 5000 ms ahead gives 5000, and
     * the value turns negative once the end has passed. Returns 0 when the coupon or its end date
     * is missing.
     */
    public static long getRemainingMillis() {
        Date periodEnd;
        Coupon coupon = getCoupon(INSTANCE);
        if (!(coupon == null || (periodEnd = coupon.getPeriodEnd()) == null)) {
            return periodEnd.getTime() - System.currentTimeMillis();
        }
        return 0;
    }

    /**
     * Chooses a prompt by promptType and a field by textType, then lets
     * DeviceUtils.pickLocalizedValue pick from that field's localized map. A missing coupon,
     * prompt or promotion passes null to pickLocalizedValue. A text type the prompt lacks returns
     * null without calling it.
     */
    public static String getPromptText(PromptType promptType, TextType textType) {
        Prompt bigPrompt;
        Prompt mediumPrompt;
        Prompt smallPrompt;
        Promotion promotion;
        Prompt generic;
        Prompt syncFocused;
        Intrinsics.checkParameterIsNotNull(promptType, "uiType");
        Intrinsics.checkParameterIsNotNull(textType, "textType");
        switch (promptType) {
            case BIG_PROMPT:
                switch (textType) {
                    case HEADLINE:
                        Coupon coupon = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon == null || (bigPrompt = coupon.getBigPrompt()) == null) ? null : bigPrompt.getHeadline());
                    case SUB_TEXT:
                        Coupon coupon2 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon2 == null || (bigPrompt = coupon2.getBigPrompt()) == null) ? null : bigPrompt.getSubText());
                    default:
                        return null;
                }
            case MEDIUM_PROMPT:
                switch (textType) {
                    case HEADLINE:
                        Coupon coupon3 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon3 == null || (mediumPrompt = coupon3.getMediumPrompt()) == null) ? null : mediumPrompt.getHeadline());
                    case SUB_TEXT:
                        Coupon coupon4 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon4 == null || (mediumPrompt = coupon4.getMediumPrompt()) == null) ? null : mediumPrompt.getSubText());
                    default:
                        return null;
                }
            // The small prompt has only a header, so every text type except HEADER_TEXT gives
            // null.
            case SMALL_PROMPT:
                if (textType == TextType.HEADER_TEXT) {
                    Coupon coupon5 = currentCoupon;
                    return DeviceUtils.pickLocalizedValue((coupon5 == null || (smallPrompt = coupon5.getSmallPrompt()) == null) ? null : smallPrompt.getHeader());
                }
                return null;
            // Both detail types read from the coupon's promotion block, generic or sync-focused.
            // These are the only types with a SUMMARY.
            case DETAIL_GENERIC:
                switch (textType) {
                    case HEADLINE:
                        Coupon coupon6 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon6 == null || (promotion = coupon6.getPromotion()) == null || (generic = promotion.getGeneric()) == null) ? null : generic.getHeadline());
                    case SUB_TEXT:
                        Coupon coupon7 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon7 == null || (promotion = coupon7.getPromotion()) == null || (generic = promotion.getGeneric()) == null) ? null : generic.getSubText());
                    case SUMMARY:
                        Coupon coupon8 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon8 == null || (promotion = coupon8.getPromotion()) == null || (generic = promotion.getGeneric()) == null) ? null : generic.getSummary());
                    default:
                        return null;
                }
            case DETAIL_SYNC:
                switch (textType) {
                    case HEADLINE:
                        Coupon coupon9 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon9 == null || (promotion = coupon9.getPromotion()) == null || (syncFocused = promotion.getSyncFocused()) == null) ? null : syncFocused.getHeadline());
                    case SUB_TEXT:
                        Coupon coupon10 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon10 == null || (promotion = coupon10.getPromotion()) == null || (syncFocused = promotion.getSyncFocused()) == null) ? null : syncFocused.getSubText());
                    case SUMMARY:
                        Coupon coupon11 = currentCoupon;
                        return DeviceUtils.pickLocalizedValue((coupon11 == null || (promotion = coupon11.getPromotion()) == null || (syncFocused = promotion.getSyncFocused()) == null) ? null : syncFocused.getSummary());
                    default:
                        return null;
                }
            default:
                // Reached only by an enum constant that is not listed above.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * A coupon without a CTA still calls pickLocalizedValue, with a null map.
     */
    public static String getCtaLabel() {
        Map label;
        PromotionCTA cta;
        Coupon coupon = currentCoupon;
        if (!(coupon == null || (cta = coupon.getCta()) == null)) {
            label = cta.getLabel();
            return DeviceUtils.pickLocalizedValue(label);
        }
        label = null;
        return DeviceUtils.pickLocalizedValue(label);
    }

    /**
     * Both the token and the id are null while no coupon is held.
     */
    public static String getCouponToken() {
        Coupon coupon = currentCoupon;
        return coupon != null ? coupon.getToken() : null;
    }

    public static String getCouponId() {
        Coupon coupon = currentCoupon;
        return coupon != null ? coupon.getId() : null;
    }

    /**
     * Each check can only hide the prompt, and they run in this order: licensed user, coupon
     * period, stored skip flag, prompt size for the location, then the prompt's own location list.
     * The period bounds are inclusive. For example, FAVORITE reads the small prompt, and gives
     * true only if that prompt's app list contains FAVORITE.
     */
    public static boolean shouldShowPrompt(PromotionLocation promotionLocation) {
        Prompt prompt;
        Intrinsics.checkParameterIsNotNull(promotionLocation, "location");
        // Only checks that the Workspace instance exists. The license test itself is static.
        Intrinsics.checkExpressionValueIsNotNull(Workspace.getInstance(), "Workspace.me()");
        if (Workspace.isLicensed()) {
            return false;
        }
        Coupon coupon = currentCoupon;
        Date periodStart;
        Date periodEnd;
        long currentTimeMillis;
        // Only while the coupon's period is running
        if (coupon == null || (periodStart = coupon.getPeriodStart()) == null
                || (periodEnd = coupon.getPeriodEnd()) == null
                || (currentTimeMillis = System.currentTimeMillis()) < periodStart.getTime()
                || currentTimeMillis > periodEnd.getTime()) {
            return false;
        }
        ApiEndpointsV5 endpoints = Injector.instance.appComponent.endpoints();
        StringBuilder append = new StringBuilder().append("skip-more-promotion-prompt").append("location=").append(promotionLocation).append("-couponId=");
        Coupon coupon3 = currentCoupon;
        // This reads the same key that recordSkipPrompt writes for this location and coupon id.
        if (endpoints.getBoolean2(append.append(coupon3 != null ? coupon3.getId() : null).toString())) {
            return false;
        }
        // Four list-type screens share the small prompt. FOR_YOU uses the big prompt and MORE the
        // medium one.
        switch (promotionLocation) {
            case FAVORITE:
            case RECENT:
            case IMPORT_EXPORT:
            case BACKUP_RESTORE:
                coupon = currentCoupon;
                prompt = coupon != null ? coupon.getSmallPrompt() : null;
                break;
            case FOR_YOU:
                coupon = currentCoupon;
                prompt = coupon != null ? coupon.getBigPrompt() : null;
                break;
            case MORE:
                coupon = currentCoupon;
                prompt = coupon != null ? coupon.getMediumPrompt() : null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        if (prompt == null) {
            return false;
        }
        List<PromotionLocation> app;
        PromptLocation location = prompt.getLocation();
        if (location != null) {
            app = location.getApp();
        } else {
            app = null;
        }
        // A prompt with no location list is never shown.
        if (app == null) {
            return false;
        }
        return app.contains(promotionLocation);
    }

    /**
     * Prompt kinds, each tied to the text value that fromValue maps back to it.
     */
    public enum PromptType {
        BIG_PROMPT("big_prompt"),
        MEDIUM_PROMPT("medium_prompt"),
        SMALL_PROMPT("small_prompt"),
        DETAIL_GENERIC("generic"),
        DETAIL_SYNC("sync_focused");
        
        public static final PromptTypeCompanion Companion = new PromptTypeCompanion((byte) 0);
        private final String value;

        public static final class PromptTypeCompanion {
            private PromptTypeCompanion() {
            }

            public PromptTypeCompanion(byte b) {
                this();
            }
        }

        private PromptType(String value) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            this.value = value;
        }

        // Unknown or missing values fall back to DETAIL_GENERIC
        public static final PromptType fromValue(String value) {
            // The text "generic" has no case of its own and reaches DETAIL_GENERIC through the
            // fallback.
            if (value != null) {
                switch (value) {
                    case "sync_focused":
                        return DETAIL_SYNC;
                    case "big_prompt":
                        return BIG_PROMPT;
                    case "small_prompt":
                        return SMALL_PROMPT;
                    case "medium_prompt":
                        return MEDIUM_PROMPT;
                    default:
                        break;
                }
            }
            return DETAIL_GENERIC;
        }
    }

    /**
     * Carries either the coupon now held or the error from a failed load. The two posting
     * consumers set one or the other.
     */
    public static final class CouponEvent {
        public final Throwable error;
        private final Coupon value;

        public CouponEvent(Coupon coupon, Throwable th) {
            this.value = coupon;
            this.error = th;
        }

        private CouponEvent(Coupon coupon, Throwable th, int i) {
            this(null, null);
        }

        /**
         * Yields an event with neither a coupon nor an error.
         */
        public CouponEvent() {
            this(null, null, 3);
        }
    }

    /**
     * Text fields of a prompt. getPromptText supports HEADLINE and SUB_TEXT for the big, medium
     * and detail prompts, HEADER_TEXT only for the small prompt, and SUMMARY only for the detail
     * prompts.
     */
    public enum TextType {
        HEADLINE,
        SUB_TEXT,
        HEADER_TEXT,
        SUMMARY
    }
}
