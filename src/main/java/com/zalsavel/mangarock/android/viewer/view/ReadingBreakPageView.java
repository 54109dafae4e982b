package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;

import zalsavel.ChapterBlock2;
import zalsavel.ReadingBreakPageBinding;
import zalsavel.ViewerDimens;
import zalsavel.WidgetRegistry;

/**
 * The page after a chapter's last image: the chapter read, and the chapter that follows or, after
 * the title's last chapter, that the title ends here. It holds the reader's shared widget pool
 * (setViewPool) for the break's widgets.
 */
public final class ReadingBreakPageView extends PageView<ChapterBlock2, ReadingBreakPageBinding> {
    private WidgetRegistry viewPool;

    public ReadingBreakPageView(Context context) {
        super(context);
    }

    public ReadingBreakPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadingBreakPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewPool(WidgetRegistry viewPool) {
        this.viewPool = viewPool;
    }

    @Override
    public void setup() {
        super.setup();
        if (!(reader instanceof HorizontalReader)) {
            setMinimumHeight(ViewerDimens.getViewerHeight() / 2);
        }
    }

    @Override
    protected void onBind(ReadingBreakPageBinding binding) {
        TextView done = binding.chapterDone;
        TextView next = binding.chapterNext;
        done.setText(getContext().getString(R.string.viewer_chapter_end, page.getChapter().title));
        if (page.nextChapter != null) {
            next.setText(getContext().getString(R.string.viewer_next_chapter, page.nextChapter.title));
        } else {
            next.setText(R.string.viewer_last_chapter);
        }
    }

    /**
     * Shows the page from its top again.
     */
    public void resetView() {
        ScrollView content = binding != null ? binding.content : null;
        if (content != null) {
            content.scrollTo(0, 0);
        }
    }
}
