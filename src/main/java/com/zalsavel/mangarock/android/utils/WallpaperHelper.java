package com.zalsavel.mangarock.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import com.zalsavel.mangarock.android.lib.parse.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.Injector;
import zalsavel.WallpaperRockRepository;

/**
 * What the wallpaper screens share: the list the detail screen pages through (set by the list
 * screen before it opens the detail), the wallpaper pictures (a screen-sized preview, and the full
 * picture kept in the app's files once the wallpaper is saved), and the rock wallet.
 */
public final class WallpaperHelper {
    private static WallpaperHelper instance;

    public List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

    @Inject
    public WallpaperRockRepository purchaseRepository;

    private WallpaperHelper() {
        Injector.getAppComponent().inject(this);
    }

    public static synchronized WallpaperHelper getInstance() {
        if (instance == null) {
            instance = new WallpaperHelper();
        }
        return instance;
    }

    private static Context context() {
        return Injector.getAppComponent().getContext();
    }

    /**
     * Where the full picture of a saved wallpaper is kept.
     */
    public String getImagePath(Wallpaper wallpaper) {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        File dir = new File(context().getFilesDir(), "wallpapers");
        String name = wallpaper.getCacheId(metrics.widthPixels, metrics.heightPixels, Wallpaper.Device.PHONE, Wallpaper.Format.JPG, false);
        return new File(dir, name + ".jpg").getAbsolutePath();
    }

    /**
     * The full picture's address for this screen.
     */
    public String getFullUrl(Wallpaper wallpaper) {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return wallpaper.getFileUrl(metrics.widthPixels, metrics.heightPixels, Wallpaper.Device.PHONE,
                Wallpaper.Format.JPG, Wallpaper.ScaleType.FIT_OUTSIDE);
    }

    /**
     * The preview's address: a small picture, fit for a list cell.
     */
    public String getPreviewUrl(Wallpaper wallpaper, int width, int height) {
        return wallpaper.getFileUrl(width, height, Wallpaper.Device.LIST, Wallpaper.Format.JPG, Wallpaper.ScaleType.FIT_OUTSIDE);
    }

    /**
     * Downloads the screen-sized picture (not kept). Runs off the main thread.
     */
    public Bitmap loadBitmap(Wallpaper wallpaper) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(getFullUrl(wallpaper)).openConnection();
        try {
            InputStream in = connection.getInputStream();
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("not a picture: " + wallpaper.getId());
                }
                return bitmap;
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Keeps the full picture at getImagePath, downloading it unless it is there already. Runs off
     * the main thread; gives the path.
     */
    public String downloadImage(Wallpaper wallpaper) throws IOException {
        File file = new File(getImagePath(wallpaper));
        if (file.isFile()) {
            return file.getAbsolutePath();
        }
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Written beside the final name first, so a broken download leaves no picture behind.
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        HttpURLConnection connection = (HttpURLConnection) new URL(getFullUrl(wallpaper)).openConnection();
        try {
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot keep " + file);
        }
        return file.getAbsolutePath();
    }

    public void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
