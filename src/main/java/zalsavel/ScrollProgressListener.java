/*
 * Receives snap progress while a list scrolls, and a signal once scrolling settles.
 */
package zalsavel;

import android.view.View;

public interface ScrollProgressListener {
  void onEnd();

  void onProgress(View view, int percent);
}
