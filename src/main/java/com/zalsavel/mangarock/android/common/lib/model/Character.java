package com.zalsavel.mangarock.android.common.lib.model;

import org.json.JSONObject;

import zalsavel.MetaItem;


/**
 * A "character" object of the meta service; only its oid is read.
 */
public class Character extends MetaItem {

    public Character() {
    }

    @Override
    protected void readJson(JSONObject json) {
    }
}
