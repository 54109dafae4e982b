/*
 * Narrows ObjectSource to Bitmap and adds no members of its own.
 */
package zalsavel;

import android.graphics.Bitmap;

public interface BitmapSource extends ObjectSource<Bitmap>
{
}
