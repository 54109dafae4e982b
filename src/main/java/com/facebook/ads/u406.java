/*
 * Public interface with no members, usable as a marker type.
 */
package com.facebook.ads;

public interface u406 {
}
