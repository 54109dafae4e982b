// Stand-in for the Fyber (Inneractive) SDK's NativeConfig: the native section of an ad unit config (no field is read by the code).
package com.fyber.inneractive.sdk.config.model;

public final class NativeConfig {
}
