/*
 * Holds one package-private string field ˊ and has no behavior.
 */
package com.facebook.ads;

public class u3b9 {
  String ˊ;
}
