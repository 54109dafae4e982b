/*
 * Registers the app's native modules with the React Native host, so its JS screens can call them.
 * It supplies no native views. createNativeModules builds a fresh instance of each module for the
 * context it is given, and JS reaches each module by the name its getName returns.
 */
package com.zalsavel.mangarock.android.reactnative;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.zalsavel.mangarock.android.reactnative.bridge.MCLBridgeModuleBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeAccountManagerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBetaProgramBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeBranchSDKBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeEmailBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeFirebaseAnalyticsBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeLinkHandlerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeZenDeskBridge;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's package for the React Native host: the native modules its JS screens call. It has no
 * native views.
 */
public class MRReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call makes new module objects bound to this context, so no module object is shared
        // between two contexts.
        List<NativeModule> modules = new ArrayList<>();
        // JS finds this module as "MCLBridgeModule", the name its getName returns, not by its
        // class name.
        modules.add(new MCLBridgeModuleBridge(reactContext));
        modules.add(new NativeAccountManagerBridge(reactContext));
        modules.add(new NativeBetaProgramBridge(reactContext));
        modules.add(new NativeEmailBridge(reactContext));
        modules.add(new NativeFirebaseAnalyticsBridge(reactContext));
        modules.add(new NativeLinkHandlerBridge(reactContext));
        modules.add(new NativeBranchSDKBridge(reactContext));
        modules.add(new NativeImagePickerBridge(reactContext));
        modules.add(new NativeMangaDataManagerBridge(reactContext));
        modules.add(new NativeZenDeskBridge(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // An empty list: the package adds no native UI components.
        return Collections.emptyList();
    }
}
