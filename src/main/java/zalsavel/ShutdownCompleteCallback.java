/*
 * Auth callback registered during start-up; when the auth service reports completion, it runs
 * AppInitializer's deferred housekeeping.
 */
package zalsavel;

final class ShutdownCompleteCallback implements SocialAuthService.AuthCallback {

    public static final ShutdownCompleteCallback instance = new ShutdownCompleteCallback();

    public ShutdownCompleteCallback() {}

    @Override
    public void onAuthComplete() {
        AppInitializer.initDeferred();
    }
}
