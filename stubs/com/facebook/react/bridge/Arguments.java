// Stand-in for React Native's Arguments: makes bridge maps and arrays, backed by plain Java maps and lists.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }
}
