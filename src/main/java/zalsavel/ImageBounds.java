/*
 * Measures where an ImageView draws its image and captures a view into a bitmap. getImageBounds
 * scales the drawable's intrinsic size by the image matrix and centres it in the view; a null view
 * or drawable yields an all-zero rect. Companion.captureBitmap draws the background, then the
 * view, onto a new bitmap.
 */
package zalsavel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ImageBounds {
   public static final Companion Companion = new Companion((byte) 0);

   /**
    * Position of the drawn image inside the view; right and bottom carry the scaled image size.
    */
   public static final Rect getImageBounds(ImageView view) {
      Rect result;
      if (view != null && view.getDrawable() != null) {
         float[] values = new float[9];
         view.getImageMatrix().getValues(values);
         // Indices 0 and 4 of the 3x3 matrix are the x and y scale; translation is not read, so
         // the offsets assume centred placement.
         float scaleX = values[0];
         float scaleY = values[4];
         Drawable drawable = view.getDrawable();
         int intrinsicWidth = drawable.getIntrinsicWidth();
         int intrinsicHeight = drawable.getIntrinsicHeight();
         int scaledWidth = Math.round(scaleX * intrinsicWidth);
         int scaledHeight = Math.round(scaleY * intrinsicHeight);
         int viewWidth = view.getWidth();
         // For example a 100x50 drawable at scale 2 in a 300x300 view gives 200x100, left 50 and
         // top 100.
         int top = (view.getHeight() - scaledHeight) / 2;
         int left = (viewWidth - scaledWidth) / 2;
         result = new Rect(left, top, scaledWidth, scaledHeight);
      } else {
         result = new Rect(0, 0, 0, 0);
      }
      return result;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }

      public static Bitmap captureBitmap(View view) {
         Bitmap result = null;

         try {
            result = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(result);
            Drawable drawable = view.getBackground();
            if (drawable != null) {
               drawable.draw(canvas);
            } else {
               canvas.drawColor(0);
            }
            view.draw(canvas);
         } catch (Throwable e) {
            result = null;
         }
         return result;
      }
   }
}
