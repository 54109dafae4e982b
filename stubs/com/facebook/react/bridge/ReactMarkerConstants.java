// Stand-in for React Native's ReactMarkerConstants: names of the start-up markers (only those the code logs).
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
    LOAD_REACT_NATIVE_SO_FILE_START,
    LOAD_REACT_NATIVE_SO_FILE_END
}
