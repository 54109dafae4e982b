/*
 * Opens a chooser of email apps with a prefilled support message, for React Native under the
 * module name "NativeEmail". showNewSupportEmail puts each entry of params as a line above the
 * given body, addresses the mail with the given address and subject, and resolves its promise with
 * whether a chooser was started.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zalsavel.mangarock.android.app.R;

import java.util.Map;

import zalsavel.Logger;
import zalsavel.ReactJsonConverter;


public class NativeEmailBridge extends ReactContextBaseJavaModule {

  private static final Logger LOG = Logger.builder().tag("RNEmail").build();

  public NativeEmailBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeEmail";
  }

  @ReactMethod
  public void showNewSupportEmail(String supportId, String timecode, String email,
                                  String subject, String emailFormat, ReadableMap params,
                                  Promise promise) {
    // With no current activity nothing is shown, and the promise resolves to false.
    if (getCurrentActivity() != null) {
      // The body is each param as "key: value" on its own line, then a blank line, then
      // emailFormat; {os: 12} with "Hi" gives "os: 12\n\nHi". With null params the body is
      // emailFormat alone.
      StringBuilder stringBuilder = new StringBuilder();
      if (params != null) {
        Map<String, Object> map = ReactJsonConverter.toJavaMap(params);
        for (String key : map.keySet()) {
          stringBuilder.append(key).append(": ").append(map.get(key)).append("\n");

        }
        stringBuilder.append("\n");
      }

      stringBuilder.append(emailFormat);

      // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email addresses.
      Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
      mailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
      mailIntent.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
      getCurrentActivity().startActivity(Intent.createChooser(
        mailIntent,
        getCurrentActivity().getString(R.string.email_support_dialog_chooser)));
      promise.resolve(true);
    } else {
      promise.resolve(false);
    }
  }
}
