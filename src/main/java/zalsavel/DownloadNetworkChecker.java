package zalsavel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalsavel.mangarock.android.app.R;
import android.support.v7.app.AlertDialog;

/**
 * Network checker for download purpose.
 */
public final class DownloadNetworkChecker {

    /**
     * @return true if the wifi-only download setting is on and the active network is not wifi, false otherwise
     */
    public static boolean isWifiDownloadAllowed() {
        Preferences preferences = Injector.instance.component.preferences();
        NetworkInfo info = NetworkPolicy.getActiveNetworkInfo();
        // With no active network this is false, so checkDownloadNetwork falls through to the
        // connectivity check.
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI && preferences.getBoolean("download-with-wifi-only");
    }

    /**
     * Perform basic download network check.
     *
     * @param context used to display the network popups
     * @return true if download is allowed with the current network, false otherwise
     */
    public static boolean checkDownloadNetwork(Context context) {
        // The wifi-only rule is checked first, so a restricted mobile connection shows the wifi
        // popup rather than the no-connection one.
        if (isWifiDownloadAllowed()) {
            // network limitations popup
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(context);
            builder.setTitle(R.string.error_No_Wifi_title);
            builder.setMessage(R.string.download_wifi_only_message);
            builder.setPositiveButton(R.string.common_Ok, null);
            builder.show();
            return false;
        } else if (!NetworkPolicy.isConnected()) {
            // no network connection popup
            AlertDialog.Builder builder = DialogHelper.createAlertDialogBuilder(context);
            builder.setTitle(R.string.error_No_Internet_Connection_title);
            builder.setMessage(R.string.error_No_Internet_Connection_message);
            builder.setPositiveButton(R.string.common_Ok, null);
            builder.show();
            return false;
        } else {
            // Reached only when connected and not blocked by the wifi-only rule.
            return true;
        }
    }
}
