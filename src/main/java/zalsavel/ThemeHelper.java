/*
 * Picks a theme or dialog style resource from the stored theme preference and whether the window
 * is full screen.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class ThemeHelper {

  public static int getThemeStyle(boolean fullScreen) {
    int currentThemeIndex = AppPreferences.getInt("app-theme-config-value", 0);
    // Only index 0 means light; any other stored value, such as 1, selects the dark styles, so
    // getThemeStyle(true) then returns MRDarkBlueTheme_NoActionBar. An unset preference defaults
    // to 0, the light theme.
    boolean isLightTheme = currentThemeIndex == 0;

    if (isLightTheme) {
      return fullScreen ? R.style.MRLightBlueTheme_NoActionBar : R.style.MRLightBlueTheme;
    } else {
      return fullScreen ? R.style.MRDarkBlueTheme_NoActionBar : R.style.MRDarkBlueTheme;
    }
  }

  public static int getDialogStyle(boolean fullScreen) {
    int currentThemeIndex = AppPreferences.getInt("app-theme-config-value", 0);
    boolean isLightTheme = currentThemeIndex == 0;

    if (isLightTheme) {
      return fullScreen ?
          R.style.MRLightBlueDialog_FullWindow : R.style.MRLightBlueDialog;
    } else {
      return fullScreen ? R.style.MRDarkBlueDialog_FullWindow : R.style.MRDarkBlueDialog;
    }
  }
}
