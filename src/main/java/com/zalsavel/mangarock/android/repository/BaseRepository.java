package com.zalsavel.mangarock.android.repository;

import android.content.Context;

import zalsavel.Injector;

/**
 * Base of the app's repositories over their host (the holder that made them). init() runs inside
 * this constructor, so a repository is ready once made.
 */
public abstract class BaseRepository<T> {
    protected final T host;
    protected Context context;

    public BaseRepository(T host) {
        this.host = host;
        init();
    }

    public abstract void init();

    /**
     * Takes the application context from the app's injector.
     */
    protected void initComponent() {
        context = Injector.instance.getContext();
    }
}
