/*
 * Chapter end page: binding writes which chapter was read and which comes next, or the
 * last-chapter text. It then builds one widget per item of the page under the content's first
 * layout. When there is a next chapter, it also adds a button that opens it on a tap or after a
 * five second countdown. The countdown starts the first time refresh runs. recycle releases the
 * widgets and stops the countdown, and bind calls it first so a reused view drops what it held.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.viewer.LastChapterBase;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;
import com.zalsavel.mangarock.android.viewer.readingbreak.view.NextChapterButton;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;

import java.util.ArrayList;
import java.util.List;

import zalsavel.ChapterEndPage;
import zalsavel.CreditItem;
import zalsavel.Dimensions;
import zalsavel.HandlerModel;
import zalsavel.Model;
import zalsavel.CreditPage;
import zalsavel.PagesModel;
import zalsavel.ReadingBreakAdItem;
import zalsavel.ReadingBreakPageBinding;
import zalsavel.ReadingBreakPagesView;
import zalsavel.ReadingBreakWidget;
import zalsavel.RecommendationItem;
import zalsavel.ViewerAdsHolder;
import zalsavel.ViewerDimens;
import zalsavel.Widget;
import zalsavel.WidgetRegistry;
import zalsavel.YouMightLikeView;

/**
 * The page after a chapter's last image: the chapter read, and the chapter that follows or, after
 * the title's last chapter, that the title ends here. It holds the reader's shared widget pool
 * (setViewPool) for the break's widgets.
 */
public final class ReadingBreakPageView extends PageView<ChapterEndPage, ReadingBreakPageBinding> {
    private WidgetRegistry viewPool;
    /** The break's widgets (recommendations, credit pages, ad) and the next-chapter button, under the two lines. */
    private LinearLayout widgets;
    /**
     * Keeps the widgets bound in the last bind so recycle can release each one.
     */
    private final List<Widget<?>> boundWidgets = new ArrayList<>();
    private NextChapterButton nextButton;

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
        // Outside the horizontal reader the page is at least half the viewer's height, however
        // little its widgets add.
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
        // Runs before building so the widgets and countdown from the page this view showed before
        // are released.
        recycle();
        // The container is made once per view and added to the content's first child, which must
        // be a LinearLayout or the cast throws. Later binds only empty it.
        if (widgets == null) {
            widgets = new LinearLayout(getContext());
            widgets.setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) binding.content.getChildAt(0)).addView(widgets);
        }
        widgets.removeAllViews();
        // Every widget is laid out at the viewer width.
        int width = ViewerDimens.getViewerWidth();
        for (Model item : page.pages) {
            // Each item gets its own holder before its type is checked. An item of another type,
            // or an ad item with no ads listener, leaves an empty holder.
            FrameLayout holder = new FrameLayout(getContext());
            widgets.addView(holder);
            // This branch casts the context to ViewerActivity and binds the widget to the id of
            // the title in the activity's reader info.
            if (item instanceof RecommendationItem) {
                LastChapterBase last = new LastChapterBase(getContext());
                last.setId(R.id.vwLastChapter);
                holder.addView(last);
                YouMightLikeView youMightLike = new YouMightLikeView();
                youMightLike.initialize(holder, width);
                youMightLike.bindModel(new Dimensions(((ViewerActivity) getContext()).presenter.mReaderInfo.manga.getId(), 6));
                boundWidgets.add(youMightLike);
            } else if (item instanceof CreditItem) {
                RecyclerView list = new RecyclerView(getContext());
                list.setId(R.id.recyclerView);
                holder.addView(list);
                ReadingBreakPagesView credits = new ReadingBreakPagesView();
                credits.initialize(holder, width);
                // The credit pages are copied into a new list for the pages model.
                credits.bindModel(new PagesModel(new ArrayList<CreditPage>(((CreditItem) item).pages)));
                boundWidgets.add(credits);
            } else if (item instanceof ReadingBreakAdItem && ViewerAdsHolder.instance != null && ViewerAdsHolder.instance.listener != null) {
                ReadingBreakWidget ad = new ReadingBreakWidget();
                ad.initialize(holder, width);
                ad.bindModel(new HandlerModel(ViewerAdsHolder.instance.listener));
                boundWidgets.add(ad);
            }
        }
        if (page.nextChapter != null) {
            nextButton = new NextChapterButton(getContext());
            nextButton.setTextCenter(getContext().getString(R.string.viewer_next_chapter, page.nextChapter.title));
            // The countdown lasts 5000 ms, that is five seconds, before the reader moves on.
            nextButton.countdownDuration = 5000L;
            nextButton.countdownListener = new NextChapterButton.CountdownListener() {
                @Override
                public void onCountdownTick(long remainMillis) {
                }

                // When the countdown ends the viewer moves to the next chapter, just as a tap on
                // the button does.
                @Override
                public void onCountdownFinished(boolean isFinal) {
                    ((ViewerActivity) getContext()).moveNext();
                }
            };
            nextButton.setOnClickListener(v -> ((ViewerActivity) getContext()).moveNext());
            widgets.addView(nextButton);
        }
    }

    /**
     * The page is on screen: the count to the next chapter starts, once.
     */
    @Override
    public void refresh() {
        // A null animator means this button has not started a countdown yet, so later refreshes do
        // not restart it. A new bind makes a new button, which allows one more countdown.
        if (nextButton != null && nextButton.countdownAnimator == null) {
            nextButton.startCountdown(false);
        }
    }

    @Override
    public void recycle() {
        for (Widget<?> widget : boundWidgets) {
            widget.recycle();
        }
        boundWidgets.clear();
        if (nextButton != null) {
            // The listener is cleared and the animator cancelled, so the button of a page no
            // longer shown cannot move the viewer on.
            nextButton.countdownListener = null;
            if (nextButton.countdownAnimator != null) {
                nextButton.countdownAnimator.cancel();
            }
            // Nulling the button stops refresh from starting a countdown until the next bind
            // builds a new button.
            nextButton = null;
        }
    }

    /**
     * Shows the page from its top again.
     */
    public void resetView() {
        // binding is null before the first bind, and then there is nothing to scroll.
        ScrollView content = binding != null ? binding.content : null;
        if (content != null) {
            content.scrollTo(0, 0);
        }
    }
}
