package com.zalsavel.mangarock.android.common.lib.model;

import org.json.JSONObject;

import zalsavel.MetaItem;


/**
 * A "character" object of the meta service: its oid and name.
 */
public class Character extends MetaItem {
    private String name;

    public Character() {
    }

    public String getName() {
        return name;
    }

    @Override
    protected void readJson(JSONObject json) {
        name = json.optString("name", null);
    }
}
