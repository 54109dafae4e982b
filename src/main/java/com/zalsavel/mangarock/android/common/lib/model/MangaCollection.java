/*
 * Reads a collection's name, banner and item oids from its JSON. Each field stays null when its
 * key is missing.
 */
package com.zalsavel.mangarock.android.common.lib.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zalsavel.MetaItem;


/**
 * A "collection" object of the meta service: a named list of series oids, with an optional
 * banner image URL.
 */
public class MangaCollection extends MetaItem {
    private String name;
    private String banner;
    /**
     * Keeps the oids in the order of the JSON "items" array.
     */
    private ArrayList<String> itemOids;

    public MangaCollection() {
    }

    public String getName() {
        return name;
    }

    public String getBanner() {
        return banner;
    }

    public List<String> getItemOids() {
        return itemOids;
    }

    @Override
    protected void readJson(JSONObject json) throws JSONException {
        name = json.optString("name", null);
        banner = json.optString("banner", null);
        // A missing or non-array "items" leaves itemOids null rather than empty, so getItemOids
        // can return null.
        JSONArray items = json.optJSONArray("items");
        if (items != null) {
            itemOids = new ArrayList<>(items.length());
            for (int i = 0; i < items.length(); i++) {
                itemOids.add(items.getString(i));
            }
        }
    }
}
