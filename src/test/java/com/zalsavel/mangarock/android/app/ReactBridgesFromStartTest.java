/*
 * Exercises the native modules of the React Native host that AccountBridgeCalls.hostShowing brings
 * up on the home screen. Their methods are invoked by name through AccountBridgeCalls.invoke. Data
 * answers are checked against the app's own state: SourceCategoryFilter preferences, the
 * FirebaseAnalytics event list and cached files. Calls that open screens are checked by taking the
 * next started intent and launching it through FromStart. The image-picker tests answer the home
 * activity's last permission request by hand.
 */
package com.zalsavel.mangarock.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeEmailBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeFirebaseAnalyticsBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeLinkHandlerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;
import com.zalsavel.mangarock.android.zendesk.MRHelpCenterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Map;

import zalsavel.SourceCategoryFilter;

/**
 * The React Native bridges from the program's start: the app's host makes them from the app's
 * package, and the JS calls (made here by module and method name, as the bridge dispatches them)
 * are answered from the app's data and open the screens they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ReactBridgesFromStartTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void bridgesAnswerTheJsCallsFromTheAppsData() throws Exception {
        Activity home = FromStart.home();
        // Every module below is fetched from this host, so a module the app's package does not
        // register fails in call() with the method name.
        ReactInstanceManager host = AccountBridgeCalls.hostShowing(home);

        NativeModule data = host.getNativeModule(NativeMangaDataManagerBridge.class);
        // The expected source id is read from the stored preference rather than fixed, so the
        // check holds whatever source the start selected.
        assertEquals(SourceCategoryFilter.getInstance().preferences.getInt("manga-source"),
                call(data, "getCurrentSourceID", "1"));
        ReadableArray sources = (ReadableArray) call(data, "retrieveSourceList", "1", true);
        assertEquals(2, sources.size());
        assertEquals("Harbor Scans", sources.getMap(0).getString("name"));
        // A fresh start has no favorites, recents or downloads, so each list is empty; the list's
        // name is the assertion message, to tell which one failed.
        for (String list : new String[] {"retrieveFavorites", "retrieveRecent", "retrieveDownloaded"}) {
            assertEquals(list, 0, ((ReadableArray) call(data, list, "1")).size());
        }
        String thumbnail = (String) call(data, "retrieveCachedThumbnailPath", "1", "1001", "71");
        // The answer is a Uri string; its path must name a non-empty file, which proves the
        // thumbnail for title 1001 was actually written, not just named.
        assertTrue(thumbnail, new java.io.File(android.net.Uri.parse(thumbnail).getPath()).length() > 0);

        JavaOnlyMap params = new JavaOnlyMap();
        params.putString("screen", "invite");
        assertEquals(true, call(host.getNativeModule(NativeFirebaseAnalyticsBridge.class), "logEvent", "u1", "share_open", params));
        // The last recorded event is the one logEvent just produced; the params map comes through
        // as the event's Bundle, so "screen" keeps its value "invite".
        Map.Entry<String, android.os.Bundle> event = last(FirebaseAnalytics.getInstance(home).events);
        assertEquals("share_open", event.getKey());
        assertEquals("invite", event.getValue().getString("screen"));
    }

    @Test
    public void supportAndLinkCallsOpenTheirScreens() throws Exception {
        Activity home = FromStart.home();
        ReactInstanceManager host = AccountBridgeCalls.hostShowing(home);

        NativeModule zenDesk = host.getNativeModule(NativeZenDeskBridge.class);
        assertEquals(true, call(zenDesk, "showHelpCenter", "u1", "android"));
        Intent helpCenter = FromStart.nextStarted(home);
        MRHelpCenterActivity help = (MRHelpCenterActivity) FromStart.launch(helpCenter);
        // Asked for the user's requests with no one signed in, the help centre offers feedback.
        help.showRequestList();
        ShadowDialog.getLatestDialog().findViewById(R.id.not_like_app).performClick();
        ShadowLooper.idleMainLooper();
        Intent mail = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        // The mail intent arrives wrapped in a chooser; the mailto address is the scheme-specific
        // part, compared with the app's support address string.
        Intent mailTo = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mailTo.getData().getScheme());
        assertEquals(help.getString(R.string.email_support), mailTo.getData().getSchemeSpecificPart());
        assertEquals(true, call(zenDesk, "showChat", "u1"));
        Intent chat = FromStart.nextStarted(home);
        // showChat is checked the same way as the help centre: the next intent the home screen
        // started must launch that chat activity.
        assertEquals("MRZopimChatActivity", FromStart.launch(chat).getClass().getSimpleName());

        JavaOnlyMap facts = new JavaOnlyMap();
        facts.putString("os", "android");
        assertEquals(true, call(host.getNativeModule(NativeEmailBridge.class), "showNewSupportEmail", "s1", "t1",
                "help@example.com", "Reading issue", "Pages do not load", facts));
        Intent support = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@example.com", support.getData().getSchemeSpecificPart());
        // The body is built from the facts map and the message: the one entry os=android becomes
        // "os: android", then a blank line, then "Pages do not load".
        assertEquals("os: android\n\nPages do not load", support.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals(true, call(host.getNativeModule(NativeLinkHandlerBridge.class), "openURL", "u1",
                "rofmrdef://mangaInfoOrViewer?mid=1001&cid=0"));
        Intent title = FromStart.nextStarted(home);
        assertEquals("MangaInfoActivity", FromStart.launch(title).getClass().getSimpleName());
        assertEquals(1001, title.getIntExtra("manga_id", -1));
    }

    /** The user refuses the storage permission the image picker asks for: the JS call is rejected, not left waiting. */
    @Test
    public void anImagePickWhosePermissionIsRefusedIsRejected() throws Exception {
        Activity home = FromStart.home();
        NativeImagePickerBridge picker = AccountBridgeCalls.hostShowing(home).getNativeModule(NativeImagePickerBridge.class);
        AccountBridgeCalls.Result result = new AccountBridgeCalls.Result();
        picker.pickOrTakeImageFromDevice("c1", result);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        // The results array must match the requested permissions one for one, and the request code
        // is passed back unchanged so the activity routes the answer to the picker.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // result.done is set whether the promise resolves or rejects, so the wait ends either way
        // and the error check tells which one happened.
        FromStart.waitFor(() -> result.done);
        assertNotNull(result.error);
    }

    /** The user takes a photo for the image picker: the camera app is handed a Uri it can write the photo through, landing in the file the picker reads. */
    @Test
    public void aPhotoTakenForTheImagePickerIsWrittenThroughTheUriTheCameraIsGiven() throws Exception {
        Activity home = FromStart.home();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "org.example.camera";
        camera.activityInfo.name = "org.example.camera.Capture";
        // Registering a resolver for ACTION_IMAGE_CAPTURE gives the capture intent an app that can
        // handle it.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        NativeImagePickerBridge picker = AccountBridgeCalls.hostShowing(home).getNativeModule(NativeImagePickerBridge.class);
        picker.pickOrTakeImageFromDevice("c1", new AccountBridgeCalls.Result());
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        ShadowLooper.idleMainLooper();
        // The capture intent is found inside the chooser the picker starts once the permission is
        // granted; the idle lets that start happen first.
        Intent capture = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(ContentResolver.SCHEME_CONTENT, output.getScheme());
        try (OutputStream photo = home.getContentResolver().openOutputStream(output)) {
            photo.write(new byte[] {1, 2, 3});
        }
        // Three bytes written through the content Uri must land in pickImageResult.jpeg in the
        // external cache dir, so the Uri and the file the picker reads are the same.
        assertEquals(3, new File(home.getExternalCacheDir(), "pickImageResult.jpeg").length());
    }

    /** Calls the module's @ReactMethod with the JS arguments and waits for its promise. */
    private static Object call(NativeModule module, String name, Object... args) throws Exception {
        // A missing module fails with the method name as its message instead of a
        // NullPointerException inside invoke.
        assertNotNull(name, module);
        return AccountBridgeCalls.invoke(module, name, args);
    }

    private static <T> T last(java.util.List<T> list) {
        // Fails with an assertion, not an index error, when nothing was recorded.
        assertTrue(!list.isEmpty());
        return list.get(list.size() - 1);
    }
}
