/*
 * Abstract step that decodes a bitmap at a given width, height and pixel config, returning it
 * wrapped in a resource reference.
 */
package zalsavel;

import android.graphics.Bitmap;

import java.io.IOException;

public abstract class BitmapDecoder {
    public abstract ResourceReference<Bitmap> decode(int width, int height,
                                                     Bitmap.Config config)
            throws IOException;
}
