package zalsavel;

/**
 * The download settings store ("download-with-wifi-only", "download-metered-allowed",
 * "download-roaming-allowed" ...): a download may use a metered (cellular) or a roaming network
 * until the user asks for Wi-Fi only.
 */
public final class DownloadPreferenceDefaults extends CachedPreferences implements Preferences {

	@Override
	protected void init() {
		setDefaultBoolean("download-metered-allowed", true);
		setDefaultBoolean("download-roaming-allowed", true);
	}
}
