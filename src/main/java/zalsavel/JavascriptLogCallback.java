/*
 * Stateless ValueCallback shared through INSTANCE. It logs the String result of a WebView
 * evaluateJavascript call through the shared BaseCustomWebActivity logger.
 */
package zalsavel;

import android.webkit.ValueCallback;

import com.zalsavel.mangarock.android.screens_v3.custom_web.BaseCustomWebActivity;

public final class JavascriptLogCallback implements ValueCallback {
    public static final JavascriptLogCallback INSTANCE = new JavascriptLogCallback();
    
    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        BaseCustomWebActivity.getLogger().log("evaluateJavascript: " + result, new Object[0]);
    }
    
}
