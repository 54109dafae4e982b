package com.zalsavel.mangarock.android.viewer.control.bar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import io.reactivex.subjects.PublishSubject;
import zalsavel.ChapterListEvent;
import zalsavel.ItemBase;
import zalsavel.LockOrientationEvent;
import zalsavel.PageEvent;
import zalsavel.ReportIssueEvent;
import zalsavel.SourceInfoEvent;

/**
 * The reader's top bar: back, the title and chapter (a tap on the chapter opens the chapter
 * list), the orientation lock, the reader settings, and a menu with the source info and the issue
 * report. Each button publishes its event on events.
 */
public final class ViewerTopBar extends LinearLayout {
    public final PublishSubject<ItemBase> events = PublishSubject.create();
    private TextView titleView;
    private TextView chapterView;
    private ImageButton lockButton;

    public ViewerTopBar(Context context) {
        super(context);
    }

    public ViewerTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewerTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.viewer_top_bar_content, this);
        // attribute indices into R.styleable.MRStyle: 14 Base, 34 Text_primary, 35 Text_secondary
        TypedArray colors = getContext().obtainStyledAttributes(R.styleable.MRStyle);
        setBackgroundColor(colors.getColor(14, ContextCompat.getColor(getContext(), R.color.base_light)));
        int primary = colors.getColor(34, ContextCompat.getColor(getContext(), R.color.text_primary_light));
        int secondary = colors.getColor(35, ContextCompat.getColor(getContext(), R.color.text_secondary_light));
        colors.recycle();
        titleView = findViewById(R.id.viewer_top_title);
        chapterView = findViewById(R.id.viewer_top_chapter);
        lockButton = findViewById(R.id.viewer_top_lock);
        titleView.setTextColor(primary);
        chapterView.setTextColor(secondary);
        findViewById(R.id.viewer_top_back).setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        chapterView.setOnClickListener(v -> events.onNext(new ChapterListEvent()));
        lockButton.setOnClickListener(v -> events.onNext(new LockOrientationEvent()));
        findViewById(R.id.viewer_top_settings).setOnClickListener(v -> events.onNext(new PageEvent()));
        findViewById(R.id.viewer_top_more).setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(getContext(), v);
            menu.getMenu().add(Menu.NONE, 1, Menu.NONE, R.string.viewer_menu_source_info);
            menu.getMenu().add(Menu.NONE, 2, Menu.NONE, R.string.viewer_menu_report_issue);
            menu.setOnMenuItemClickListener(item -> {
                events.onNext(item.getItemId() == 1 ? new SourceInfoEvent() : new ReportIssueEvent());
                return true;
            });
            menu.show();
        });
    }

    public void setTitles(String title, String chapter) {
        titleView.setText(title);
        chapterView.setText(chapter);
    }

    /**
     * The bar reaches under the status bar, so its content starts below it.
     */
    public void setTopBarHeight(int statusBarHeight) {
        setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
    }

    /**
     * The top bar keeps its place whether or not a navigation bar is shown: the navigation bar
     * lies at the bottom or at a side, under the status bar row the bar already clears.
     */
    public void updateLayoutMargins(boolean navigationBarVisible) {
    }

    public void setLockButtonIcon(boolean locked) {
        setLockIcon(locked ? R.drawable.v3_hud_locked : R.drawable.v3_hud_unlocked);
    }

    public void setLockIcon(int drawableRes) {
        lockButton.setImageResource(drawableRes);
    }
}
