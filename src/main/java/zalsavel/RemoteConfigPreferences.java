/*
 * Preference store for JSON configuration whose defaults come from nine bundled raw JSON
 * resources. The overrides add logging around the inherited store operations and pass their
 * results through unchanged.
 */
package zalsavel;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigPreferences extends JsonPreferenceStore implements JsonPreferences {
	/**
	 * The second argument is the name prefixed with the package name and a dot, so a name n
	 * becomes packageName.n.
	 */
	public RemoteConfigPreferences(final String name) {
		super(name, AppBootstrap.getPackageName() + "." + name);
	}

	@Override
	public void setDefault(final String key, final JSONObject value) {
		logger.log("setDefault for key: %s", key);
		super.setDefault(key, value);
	}

	@Override
	protected void setupDefaults() {
		logger.log("setupDefaults");
		// One try block covers all nine loads. A JSONException stops at the failing resource, so
		// earlier defaults stay set and later ones are never set, and the exception is only
		// logged.
		try {
			final Context context = AppContextHolder.instance.app.getContext();
			JSONObject config = RawJsonReader.readRawJson(context, "config_defaults_ads");
			logger.log("setDefault for key: %s", "server-ads-config");
			// Calls super.setDefault directly and bypasses this class's override, so each key is
			// logged once, by the line above, instead of twice.
			super.setDefault("server-ads-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_app");
			logger.log("setDefault for key: %s", "server-app-config");
			super.setDefault("server-app-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_friend_referral");
			logger.log("setDefault for key: %s", "server-friend-referral-config");
			super.setDefault("server-friend-referral-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_gift");
			logger.log("setDefault for key: %s", "server-gift-config");
			super.setDefault("server-gift-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_wheel");
			logger.log("setDefault for key: %s", "server-wheel-config");
			super.setDefault("server-wheel-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_wallpaper");
			logger.log("setDefault for key: %s", "server-wallpaper-config");
			super.setDefault("server-wallpaper-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_nab_source");
			logger.log("setDefault for key: %s", "server-nab-source-config");
			super.setDefault("server-nab-source-config", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_addons_misc");
			logger.log("setDefault for key: %s", "server-addons-misc");
			super.setDefault("server-addons-misc", config);

			config = RawJsonReader.readRawJson(context, "config_defaults_blacklist");
			logger.log("setDefault for key: %s", "server-black-list-config");
			super.setDefault("server-black-list-config", config);
		} catch (JSONException e) {
			logger.log(e, "setupDefaults fails");
		}
	}

	@Override
	public Object getGsonObject(final String key, final Class<?> clazz) {
		Object result = super.getGsonObject(key, clazz);
		logger.log("key: %s: result = %s", key, result);
		return result;
	}

	@Override
	public void putGsonObject(final String key, final Object object) {
		logger.log("putGsonObject: %s : %s", key, object);
		super.putGsonObject(key, object);
	}

	/**
	 * Static, so one tagged logger is shared by every instance and every method.
	 */
	private static final Logger logger = Logger.builder().tag("PrefServerConfig").build();
}
