// Stand-in for React Native's Fabric EventEmitterWrapper: the handle a Fabric view sends its events through (no JS runtime here).
package com.facebook.react.fabric.jsi;

public class EventEmitterWrapper {
}
