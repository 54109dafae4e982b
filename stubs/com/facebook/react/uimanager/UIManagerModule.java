// Stand-in for React Native's UIManagerModule: the native module that applies JS view updates (no JS runtime here).
package com.facebook.react.uimanager;

public class UIManagerModule {
}
