/*
 * Derives default paths for two image cache folders, each placed under the app's external files
 * directory.
 */
package zalsavel;

import java.io.File;

public final class ImageCacheDefaults extends CachedPreferences implements ImageCacheDefaultsProvider {

	@Override
	protected void init() {
		String folderPath = null;
		final File root = AppContextHolder.instance.app.getContext().getExternalFilesDir(null);
		// getExternalFilesDir returns null when shared storage is unavailable, and then neither
		// default is set.
		if (root != null) {
			folderPath = root.getAbsolutePath();
		}
		if (folderPath != null) {
			setDefaultString("persistent-image-cache", folderPath + "/.hsd78sd78f83f");
			setDefaultString("temp-image-cache", folderPath + "/.hsdwe87y_73mp");
		}
	}
}
