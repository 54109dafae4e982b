/*
 * Serializable holder for two public string fields, with serialization version fixed at 1.
 */
package com.facebook.ads;

import java.io.Serializable;

public class AUx implements Serializable {
    public static final long serialVersionUID = 1L;
    public String ˋ;
    public String ˎ;
}
