/*
 * Marker interface extending If with no members of its own.
 */
package com.facebook.ads;

public interface iF extends If {

}
