package com.zalsavel.mangarock.android.common.lib.model;

/**
 * An HTTP header a source requires on its page image requests (for example its Referer).
 */
public class SourceHeader {
    private String key;
    private String value;

    public SourceHeader() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
