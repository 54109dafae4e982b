package zalsavel;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Makes the links of a TextView clickable and hands a tapped link to a listener; a link the
 * listener does not handle opens as a plain link would. A listener belongs to the linkifier of one
 * view: the shared singleton takes none.
 */
public final class TextLinkifier extends LinkMovementMethod {
    public interface OnLinkClickListener {
        /**
         * True when the click is handled.
         */
        boolean onLinkClick(TextView view, String link);
    }

    public static final TextLinkifier singleton = new TextLinkifier();
    public static final TextLinkifier singleInstance = singleton;

    public OnLinkClickListener onLinkClickListener;

    /**
     * A new linkifier set on the view.
     */
    public static TextLinkifier linkify(TextView textView) {
        TextLinkifier linkifier = new TextLinkifier();
        textView.setMovementMethod(linkifier);
        return linkifier;
    }

    /**
     * A new linkifier set on the view, whose text holds HTML links.
     */
    public static TextLinkifier linkifyHtml(TextView textView) {
        return linkify(textView);
    }

    public static TextLinkifier getInstance(TextView textView) {
        return linkify(textView);
    }

    public static TextLinkifier getInstance() {
        return singleton;
    }

    public OnLinkClickListener getClickListener() {
        return onLinkClickListener;
    }

    public void setClickListener(OnLinkClickListener listener) {
        if (this == singleton) {
            throw new UnsupportedOperationException("Setting a click listener on the instance returned by getInstance() is not supported to avoid memory leaks. Please use newInstance() or any of the linkify() methods instead.");
        }
        onLinkClickListener = listener;
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        setClickListener(listener);
    }

    public TextLinkifier setOnLinkClickListener(OnLinkClickListener listener) {
        setClickListener(listener);
        return this;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onLinkClickListener != null) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (spans.length > 0 && spans[0] instanceof URLSpan
                        && onLinkClickListener.onLinkClick(widget, ((URLSpan) spans[0]).getURL())) {
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
