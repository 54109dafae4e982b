/*
 * Joins the AuX and u237 callbacks into one interface, adding nothing.
 */
package com.facebook.ads;

public interface u4cf extends AuX, u237 {
}
