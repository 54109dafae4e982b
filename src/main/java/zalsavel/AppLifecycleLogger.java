/*
 * Writes a log line under the tag "ManagerProvider" for each app or user lifecycle event. Every
 * event except app start also calls PromotionCoupon.loadCoupon, so the coupon is fetched again on
 * background, foreground, login and logout.
 */
package zalsavel;

public final class AppLifecycleLogger {
    private static final Logger logger = Logger.builder().tag("ManagerProvider").build();
    public static final AppLifecycleLogger INSTANCE = new AppLifecycleLogger();

    private AppLifecycleLogger() {
    }

    /**
     * Only logs. Nothing here touches PromotionCoupon, so its cached coupon is not restored or
     * reloaded at start.
     */
    public static final void onAppStart() {
        logger.log("App starting....", new Object[0]);
    }

    public static final void onEnterBackground() {
        logger.log("App enter background....", new Object[0]);
        PromotionCoupon.loadCoupon();
    }

    public static final void onEnterForeground() {
        logger.log("App enter foreground....", new Object[0]);
        PromotionCoupon.loadCoupon();
    }

    public static final void onUserLogin() {
        logger.log("On user logging in....", new Object[0]);
        PromotionCoupon.loadCoupon();
    }

    public static final void onUserLogout() {
        logger.log("On user logging out....", new Object[0]);
        PromotionCoupon.loadCoupon();
    }
}
