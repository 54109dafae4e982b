package zalsavel;

import android.view.MotionEvent;
import android.view.View;

import com.zalsavel.mangarock.android.manga_info.epoxy.all.ReadMoreTextView;

/**
 * Forwards touch events to the read-more text view's own touch handling.
 */
public final class ReadMoreTouchListener implements View.OnTouchListener {

  /**
   * The view given at construction. It may differ from the touched view, and both are passed on.
   */
  private final ReadMoreTextView textView;

  public ReadMoreTouchListener(ReadMoreTextView view) {
    textView = view;
  }

  @Override public final boolean onTouch(View v, MotionEvent event) {
    // The result tells Android whether the touch was consumed; true stops further handling.
    return ReadMoreTextView.handleTouch(textView,v,event);
  }
}
