/*
 * Fills defaults for server endpoints, service settings and ticket fields from string and boolean
 * resources, choosing the resource set by the app's server environment. init reads the context and
 * environment once, then runs one of two parallel branches that set the same keys. LIVE uses the
 * plain resources and DEV uses the _dev ones. The query URL is built from the chosen API endpoint,
 * a shared query string and the chosen version. Two boolean flags are set after the branches in
 * every case.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.app.R;

public final class ServerConfigDefaults extends CachedPreferences implements ServerConfigDefaultsProvider {

	@Override
	protected void init() {
		// Every value below is read from this context's resources, so init needs the application
		// context to be available when it runs.
		final Context context = Injector.instance.app.getContext();
		final AppServerMode environment = AppBootstrap.getEnvironment();
		// The query resource has no _dev variant, so both branches use the same one.
		final String apiQuery = context.getString(R.string.server_api_query);
		// Only LIVE and DEV set endpoint defaults here. Any other AppServerMode value skips both
		// branches and sets none of these keys.
		if (environment == AppServerMode.LIVE) {
			// Each of these two values is used twice: once on its own key and once inside the
			// composed query URL.
			final String apiUrl = context.getString(R.string.server_api_endpoint);
			final String apiVersion = context.getString(R.string.server_api_version);

			setDefaultString("rofmr_meta_data_server_endpoint", context.getString(R.string.server_api_meta_service_endpoint));
			setDefaultString("rofmr_api_server_endpoint", apiUrl);
			// Built from the LIVE endpoint, the shared query and the LIVE version, so changing any
			// of those resources also changes this default.
			setDefaultString("service-query-url", ServiceUrlBuilder.build(apiUrl, apiQuery, apiVersion));
			setDefaultString("service-ip-checker-url", context.getString(R.string.server_api_ip_checker));
			setDefaultString("rofmr_thumbnail_services_server_endpoint", context.getString(R.string.server_thumbnail_service_endpoint));
			setDefaultString("rofmr_oid_thumbnail_services_server_endpoint", context.getString(R.string.server_oid_thumbnail_service_endpoint));
			setDefaultString("rofmr_image_resize_server_endpoint", context.getString(R.string.server_image_resize_service_endpoint));
			setDefaultString("rofmr_geo_server_endpoint", context.getString(R.string.server_geo_service_endpoint));
			setDefaultString("rofmr_parse_server_endpoint", context.getString(R.string.server_parse_endpoint));
			setDefaultString("service-client-query-version", apiVersion);
			setDefaultString("service-app-config-name", context.getString(R.string.server_app_config));
			setDefaultString("ads-mediation-endpoint", context.getString(R.string.server_ads_mediation_config_endpoint));
			// Read through getResources().getBoolean because Context offers getString but no
			// direct boolean getter.
			setDefaultBoolean("ignore-update-config", context.getResources().getBoolean(R.bool.ignore_update_config));

			final String webClientUrl = context.getString(R.string.web_client_url);
			// A value abc becomes abc/ and a value abc/ is kept as it is, so the stored default
			// always ends in a slash.
			setDefaultString("service-share-endpoint", webClientUrl.endsWith("/") ? webClientUrl : webClientUrl + "/");

			setDefaultString("rofmr_push_server_endpoint", context.getString(R.string.server_push_config_endpoint));

			// The DEV branch sets this same list of keys from _dev resources. Adding a key to only
			// one branch leaves that key without a default in the other environment.
			setDefaultString("zendesk-config-url", context.getString(R.string.zendesk_url));
			setDefaultString("zendesk-config-app-id", context.getString(R.string.zendesk_application_id));
			setDefaultString("zendesk-config-client-id", context.getString(R.string.zendesk_oauthClientId));
			setDefaultString("zendesk-config-jwt-id", context.getString(R.string.zendesk_anonymous_jwt_id));
			setDefaultString("zendesk-config-ticket-country", context.getString(R.string.zendesk_ticket_field_country_id));
			setDefaultString("zendesk-config-ticket-device", context.getString(R.string.zendesk_ticket_field_device_id));
			setDefaultString("zendesk-config-ticket-source", context.getString(R.string.zendesk_ticket_field_source_id));
			setDefaultString("zendesk-config-ticket-app-version", context.getString(R.string.zendesk_ticket_field_app_version_id));
			setDefaultString("zendesk-config-ticket-firmware", context.getString(R.string.zendesk_ticket_field_firmware_id));
			setDefaultString("zendesk-config-ticket-email", context.getString(R.string.zendesk_ticket_field_account_email_id));
			setDefaultString("zendesk-config-ticket-account-id", context.getString(R.string.zendesk_ticket_field_account_id));
			setDefaultString("zendesk-config-ticket-installation_id", context.getString(R.string.zendesk_ticket_field_installation_id));
			setDefaultString("zendesk-config-membership-status", context.getString(R.string.zendesk_ticket_field_membership_status));
			setDefaultString("zendesk-config-platform", context.getString(R.string.zendesk_ticket_field_platform));
			setDefaultString("zendesk-config-premium-status", context.getString(R.string.zendesk_ticket_field_premium_status));
			setDefaultString("zendesk-config-chat-account-ket", context.getString(R.string.zendesk_chat_account_key));

		} else if (environment == AppServerMode.DEV) {
			// Mirrors the LIVE branch key for key with the _dev resources swapped in. The query
			// URL below is composed from these DEV values.
			final String apiUrl = context.getString(R.string.server_api_endpoint_dev);
			final String apiVersion = context.getString(R.string.server_api_version_dev);

			setDefaultString("rofmr_meta_data_server_endpoint", context.getString(R.string.server_api_meta_service_endpoint_dev));
			setDefaultString("rofmr_api_server_endpoint", apiUrl);
			setDefaultString("service-query-url", ServiceUrlBuilder.build(apiUrl, apiQuery, apiVersion));
			// The IP checker resource has no _dev variant, so DEV uses the same resource as LIVE.
			setDefaultString("service-ip-checker-url", context.getString(R.string.server_api_ip_checker));
			setDefaultString("rofmr_thumbnail_services_server_endpoint", context.getString(R.string.server_thumbnail_service_endpoint_dev));
			setDefaultString("rofmr_oid_thumbnail_services_server_endpoint", context.getString(R.string.server_oid_thumbnail_service_endpoint_dev));
			setDefaultString("rofmr_image_resize_server_endpoint", context.getString(R.string.server_image_resize_service_endpoint_dev));
			setDefaultString("rofmr_geo_server_endpoint", context.getString(R.string.server_geo_service_endpoint_dev));
			setDefaultString("rofmr_parse_server_endpoint", context.getString(R.string.server_parse_endpoint_dev));
			setDefaultString("service-client-query-version", apiVersion);
			setDefaultString("service-app-config-name", context.getString(R.string.server_app_config_dev));
			setDefaultString("ads-mediation-endpoint", context.getString(R.string.server_ads_mediation_config_endpoint_dev));
			setDefaultBoolean("ignore-update-config", context.getResources().getBoolean(R.bool.ignore_update_config_dev));

			// The same trailing-slash rule as the LIVE branch applies to the DEV web client URL.
			final String webClientUrl = context.getString(R.string.web_client_url_dev);
			setDefaultString("service-share-endpoint", webClientUrl.endsWith("/") ? webClientUrl : webClientUrl + "/");

			setDefaultString("rofmr_push_server_endpoint", context.getString(R.string.server_push_config_endpoint_dev));

			setDefaultString("zendesk-config-url", context.getString(R.string.zendesk_url_dev));
			setDefaultString("zendesk-config-app-id", context.getString(R.string.zendesk_application_id_dev));
			setDefaultString("zendesk-config-client-id", context.getString(R.string.zendesk_oauthClientId_dev));
			setDefaultString("zendesk-config-jwt-id", context.getString(R.string.zendesk_anonymous_jwt_id_dev));
			setDefaultString("zendesk-config-ticket-country", context.getString(R.string.zendesk_ticket_field_country_id_dev));
			setDefaultString("zendesk-config-ticket-device", context.getString(R.string.zendesk_ticket_field_device_id_dev));
			setDefaultString("zendesk-config-ticket-source", context.getString(R.string.zendesk_ticket_field_source_id_dev));
			setDefaultString("zendesk-config-ticket-app-version", context.getString(R.string.zendesk_ticket_field_app_version_id_dev));
			setDefaultString("zendesk-config-ticket-firmware", context.getString(R.string.zendesk_ticket_field_firmware_id_dev));
			setDefaultString("zendesk-config-ticket-email", context.getString(R.string.zendesk_ticket_field_account_email_id_dev));
			setDefaultString("zendesk-config-ticket-account-id", context.getString(R.string.zendesk_ticket_field_account_id_dev));
			setDefaultString("zendesk-config-ticket-installation_id", context.getString(R.string.zendesk_ticket_field_installation_id_dev));
			setDefaultString("zendesk-config-membership-status", context.getString(R.string.zendesk_ticket_field_membership_status_dev));
			setDefaultString("zendesk-config-platform", context.getString(R.string.zendesk_ticket_field_platform_dev));
			setDefaultString("zendesk-config-premium-status", context.getString(R.string.zendesk_ticket_field_premium_status_dev));
			setDefaultString("zendesk-config-chat-account-ket", context.getString(R.string.zendesk_chat_account_key_dev));
		}
		// Set outside the branches, so both flags default to true in every environment, including
		// environments that get no endpoint defaults.
		setDefaultBoolean("service-sync-firebase-config", true);
		setDefaultBoolean("ads-mediation-config", true);
	}
}
