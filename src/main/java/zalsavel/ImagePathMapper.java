package zalsavel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import io.reactivex.functions.Function;

/**
 * Reads the picture kept at the path given at construction (the value passed in only signals that
 * it is there).
 */
public final class ImagePathMapper implements Function<Object, Bitmap> {
    private final String path;

    public ImagePathMapper(String path) {
        this.path = path;
    }

    @Override
    public final Bitmap apply(Object ready) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("cannot read " + path);
        }
        return bitmap;
    }
}
