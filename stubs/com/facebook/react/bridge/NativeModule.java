// Stand-in for React Native's NativeModule: a module the JS side calls, known by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
