/*
 * Gives the debit or credit direction of a rock transaction, which Gson serializes as its
 * lowercase name.
 */
package com.zalsavel.mangarock.android.lib.json.rock_transaction;

import com.google.gson.annotations.SerializedName;

public enum Type {
    @SerializedName(value = "debit") DEBIT("debit"),
    @SerializedName(value = "credit") CREDIT("credit");

    @SerializedName("value") public String value;

    Type(String value) {
        this.value = value;
    }

    /**
     * Maps the exact lowercase string to its constant and returns null for any other text; a null
     * argument throws NullPointerException from the string switch.
     */
    public static Type getType(String type) {
        switch (type) {
            case "debit":
                return DEBIT;
            case "credit":
                return CREDIT;
            default:
                return null;
        }
    }
}
