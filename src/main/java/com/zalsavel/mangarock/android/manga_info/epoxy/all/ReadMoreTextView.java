package com.zalsavel.mangarock.android.manga_info.epoxy.all;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import zalsavel.ReadMoreTouchListener;

/**
 * A text that can be shown cut after a number of lines. In LINE mode the cut text opens in full
 * when tapped (and the toggle watcher is told); in DEFAULT_END mode it stays cut with an ellipsis;
 * in NONE mode the whole text shows.
 */
public class ReadMoreTextView extends AppCompatTextView {

    public enum TrimMode {
        NONE,
        LINE,
        DEFAULT_END
    }

    public interface ToggleWatcher {
        void onToggle();
    }

    private TrimMode trimMode = TrimMode.NONE;
    private int trimLines = 3;
    private boolean expanded;
    private ToggleWatcher toggleWatcher;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new ReadMoreTouchListener(this));
    }

    public void setTrimLines(int trimLines) {
        this.trimLines = trimLines;
        applyTrim();
    }

    public void setTrimMode(TrimMode trimMode) {
        this.trimMode = trimMode;
        this.expanded = false;
        applyTrim();
    }

    public TrimMode getTrimMode() {
        return trimMode;
    }

    public void setToggleWatcher(ToggleWatcher toggleWatcher) {
        this.toggleWatcher = toggleWatcher;
    }

    private void applyTrim() {
        if (trimMode == TrimMode.NONE || expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(trimLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * A tap on a cut text in LINE mode opens it in full; the touch is then used up.
     */
    public static boolean handleTouch(ReadMoreTextView textView, View view, MotionEvent event) {
        if (textView.trimMode != TrimMode.LINE || textView.expanded) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            textView.expanded = true;
            textView.applyTrim();
            if (textView.toggleWatcher != null) {
                textView.toggleWatcher.onToggle();
            }
        }
        return true;
    }
}
