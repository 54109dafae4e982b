package com.zalsavel.mangarock.android.common.lib.model;

import org.json.JSONObject;

import zalsavel.MetaItem;


/**
 * An "author" object of the meta service. role is what the person did for a title ("story",
 * "art"); entries of one person are merged into one with both roles.
 */
public class Author extends MetaItem {
    private String role;

    public Author() {
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    protected void readJson(JSONObject json) {
        role = json.optString("role", null);
    }
}
