package zalsavel;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Starts a tile buffer with no row or column (-1 each), an empty bitmap list sized for two
 * entries, capacity 2 and loading off; every field is final.
 */
public final class BitmapTileBuffer {
   private final int rowIndex;
   private final int columnIndex;
   private final int capacity;
   private final ArrayList<Bitmap> bitmaps;
   private final boolean loading;

   public BitmapTileBuffer(int size) {
      this.rowIndex = -1;
      this.columnIndex = -1;
      this.capacity = 2;
      this.bitmaps = new ArrayList(2);
      this.loading = false;
   }
}
