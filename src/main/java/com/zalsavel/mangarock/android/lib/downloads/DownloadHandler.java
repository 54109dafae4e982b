package com.zalsavel.mangarock.android.lib.downloads;

/**
 * Runs the app's chapter downloads. This part holds only what the launcher uses: whether the
 * downloads are paused, and resume, which lets them go on when the app comes to the front.
 */
public final class DownloadHandler {
    private static DownloadHandler instance;

    private volatile boolean paused;

    public static synchronized DownloadHandler getInstance() {
        if (instance == null) {
            instance = new DownloadHandler();
        }
        return instance;
    }

    /** Stops taking new pages until resume. */
    public void pause() {
        paused = true;
    }

    /** Lets the paused downloads go on. */
    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
