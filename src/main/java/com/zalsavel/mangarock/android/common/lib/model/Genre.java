/*
 * Holds a genre's name, read from the "name" key of its JSON. A missing key leaves it null.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import org.json.JSONObject;

import zalsavel.MetaItem;


/**
 * A "genre" object of the meta service.
 */
public class Genre extends MetaItem {
    private String name;

    public Genre() {
    }

    public String getName() {
        return name;
    }

    @Override
    protected void readJson(JSONObject json) {
        name = json.optString("name", null);
    }
}
