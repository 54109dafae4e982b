// Stand-in for the Fyber (Inneractive) SDK's Orientation config value (no value is named by the code).
package com.fyber.inneractive.sdk.config.enums;

public enum Orientation {
}
