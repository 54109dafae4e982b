/*
 * Listener interface that extends If with one extra no-argument callback, ˋ.
 */
package com.facebook.ads;

public interface Aux extends If {

  void ˋ();
}
