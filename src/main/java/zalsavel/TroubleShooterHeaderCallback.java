/*
 * Turns the JavaScript result of a custom-header query into a header map and stores it on the
 * activity's source settings. The raw result is parsed to a string, split on the break marker, and
 * read as name/value pairs with the whitespace around each part trimmed.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity;
import com.zalsavel.mangarock.android.screens_v3.trouble_shoot.TroubleShooterActivity$1;

import java.util.HashMap;
import java.util.Map;

final class TroubleShooterHeaderCallback implements ValueCallback {
    private final TroubleShooterActivity$1 client;

    public TroubleShooterHeaderCallback(TroubleShooterActivity$1 client) {
        this.client = client;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        TroubleShooterActivity$1 client = this.client;
        String s = (String) obj;
        SourceSettings settings = TroubleShooterActivity.getSourceSettings(client.this$0);
        TroubleShooterActivity.getChapterData(client.this$0);
        Map<String, String> headers = new HashMap<>();
        String parsed = JsResults.parseString(s);
        if (parsed != null) {
            // Header names and values alternate, separated by the break marker
            String[] parts = parsed.split("com.zalsavel.break");
            // Stepping by two while i < length - 1 drops an unpaired trailing part: "A break 1
            // break B" gives parts [A, 1, B], and only A=1 is kept.
            for (int i = 0; i < parts.length - 1; i += 2) {
                headers.put(parts[i].trim(), parts[i + 1].trim());
            }
        }
        // The map is assigned even when nothing was parsed, so customHeaders ends up empty but not
        // null, and TroubleShooterPageCallback's null check stops asking for headers again.
        settings.customHeaders = headers;
    }
}
