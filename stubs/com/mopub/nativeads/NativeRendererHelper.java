// Stand-in for the MoPub SDK's NativeRendererHelper: puts ad texts and extras into views.
package com.mopub.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class NativeRendererHelper {
    public static void addTextView(TextView textView, String contents) {
        if (textView == null) {
            return;
        }
        textView.setText(null);
        if (contents != null) {
            textView.setText(contents);
        }
    }

    /** No privacy icon image is fetched here (no network); the icon is hidden without a URL. */
    public static void addPrivacyInformationIcon(ImageView privacyIconView, String imageUrl, String clickThroughUrl) {
        if (privacyIconView == null) {
            return;
        }
        privacyIconView.setImageDrawable(null);
        privacyIconView.setOnClickListener(null);
        privacyIconView.setVisibility(imageUrl == null ? View.INVISIBLE : View.VISIBLE);
    }

    public static void updateExtras(View mainView, Map<String, Integer> extrasIds, Map<String, Object> extras) {
        if (mainView == null || extrasIds == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : extrasIds.entrySet()) {
            View view = mainView.findViewById(entry.getValue());
            Object content = extras == null ? null : extras.get(entry.getKey());
            // Only TextViews are filled, and other views such as ImageViews are left as they are;
            // MoPub's helper loads a String extra into an ImageView as an image URL.
            if (view instanceof TextView) {
                ((TextView) view).setText(null);
                if (content instanceof String) {
                    ((TextView) view).setText((String) content);
                }
            }
        }
    }
}
