/*
 * Builds an AWSAppSyncClient fixed to the US East 1 region, configured from the application
 * context supplied by Injector, with OIDC authorisation. The token is not captured when the client
 * is built. getLatestAuthToken looks it up from the detected account services each time the client
 * calls it.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.zalsavel.mangarock.android.repository.impl.AccountRepositoryImpl;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.sigv4.OidcAuthProvider;
import com.amazonaws.regions.Regions;

public final class AppSyncClientFactory {
    public static AWSAppSyncClient createAppSyncClient() {
        AWSAppSyncClient.Builder builder = AWSAppSyncClient.builder();
        Context context = Injector.instance.contextComponent.appContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
        // The application context is passed, not the injected context itself, so the client keeps
        // hold of the process-wide context.
        AWSAppSyncClient.Builder regionBuilder = builder.context(context.getApplicationContext()).region(Regions.US_EAST_1);
        Context configContext = Injector.instance.contextComponent.appContext();
        Intrinsics.checkExpressionValueIsNotNull(configContext, "Injector.getContextComponent().appContext()");
        // A second lookup of the same context feeds AWSConfiguration. Each null check throws at
        // once, naming the expression, if appContext returned null.
        AWSAppSyncClient awsAppSyncClient = regionBuilder.awsConfiguration(new AWSConfiguration(configContext.getApplicationContext())).oidcAuthProvider(
                new OidcAuthProvider() {
                    @Override
                    public String getLatestAuthToken() {
                        AccountService service = AccountServicesProvider.detectServices();
                        Intrinsics.checkExpressionValueIsNotNull(service, "AccountServicesProvider.detectServices()");
                        // Services are detected again on every call. A null token makes the next
                        // check throw instead of handing null to the client.
                        String sessionToken = (String) AccountRepositoryImpl.fetchToken(service, "sessionToken");
                        Intrinsics.checkExpressionValueIsNotNull(sessionToken, "AccountServicesProvider.\u2026ctServices().sessionToken");
                        return sessionToken;
                    }
                }
        ).build();
        Intrinsics.checkExpressionValueIsNotNull(awsAppSyncClient, "AWSAppSyncClient.builder\u2026               }).build()");
        return awsAppSyncClient;
    }

}
