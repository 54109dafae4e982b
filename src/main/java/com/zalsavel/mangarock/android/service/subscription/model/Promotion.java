/*
 * Gson model holding two prompts, one under "generic" and one under "sync_focused"; either is null
 * when missing from the JSON.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Promotion implements Serializable {
    @SerializedName("generic")
    private Prompt generic;
    @SerializedName("sync_focused")
    private Prompt syncFocused;

    public Prompt getGeneric() {
        return generic;
    }

    public void setGeneric(Prompt generic) {
        this.generic = generic;
    }

    public Prompt getSyncFocused() {
        return syncFocused;
    }

    public void setSyncFocused(Prompt syncFocused) {
        this.syncFocused = syncFocused;
    }
}
