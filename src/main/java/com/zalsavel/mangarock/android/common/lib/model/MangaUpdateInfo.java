package com.zalsavel.mangarock.android.common.lib.model;

/**
 * One entry of the server's list of updated titles of a source.
 */
public class MangaUpdateInfo {

    public MangaUpdateInfo() {
    }
}
