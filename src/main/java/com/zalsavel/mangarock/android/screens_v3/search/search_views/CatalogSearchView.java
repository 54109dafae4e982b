/*
 * Builds the recent-searches list in code inside a scroll view and rebuilds it on demand. The
 * constructor posts an init runnable rather than building at once; init creates the one content
 * layout, sets the scroll listener and calls update. update throws away all rows and rebuilds them
 * from RecentSearchStore, keeping the Clear row in clearButton. Clicks are routed through
 * handleClick, which tells Clear from a search row by identity and by tag. Confirming the clear
 * empties the store and posts another update.
 */
package com.zalsavel.mangarock.android.screens_v3.search.search_views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.search.across.CrossSearchActivity;

import java.util.List;

import zalsavel.CatalogSearchClickListener;
import zalsavel.CatalogSearchDialogClickListener;
import zalsavel.CatalogSearchInitRunnable;
import zalsavel.CatalogSearchScrollListener;
import zalsavel.CatalogSearchUpdateRunnable;
import zalsavel.DialogHelper;
import zalsavel.RecentSearchStore;

/**
 * The catalog's search page before a search: the recent searches (RecentSearchStore), newest
 * first, with "clear all". A tap on a recent search runs it again across the chosen sources
 * (CrossSearchActivity with "search_text"); scrolling hides the keyboard.
 */
public class CatalogSearchView extends NestedScrollView {
    /**
     * The scroll view's single child, holding the header and the rows. It is null until init runs,
     * and update expects it to exist.
     */
    LinearLayout content;
    /**
     * The Clear row of the last update, or null when there were no searches; handleClick compares
     * against it by identity.
     */
    TextView clearButton;

    public CatalogSearchView(Context context) {
        this(context, null);
    }

    public CatalogSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Posting defers building until the message queue runs it.
        post(new CatalogSearchInitRunnable(this, context));
    }

    /** Builds the header and the list, then fills the list. */
    public static void init(CatalogSearchView view, Context context) {
        view.content = new LinearLayout(context);
        view.content.setOrientation(LinearLayout.VERTICAL);
        // Full width with content height, so the scroll view can scroll a list taller than itself.
        view.addView(view.content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        view.setOnScrollChangeListener(new CatalogSearchScrollListener(view, context));
        update(view, context);
    }

    /** Shows the recent searches as they are stored now. */
    public static void update(CatalogSearchView view, Context context) {
        LinearLayout content = view.content;
        // Every update rebuilds from scratch, so repeated calls never duplicate rows.
        content.removeAllViews();
        List<String> searches = RecentSearchStore.getRecentSearches();
        // An empty store shows nothing at all, not even the header, and the stale Clear row
        // reference is dropped.
        if (searches.isEmpty()) {
            view.clearButton = null;
            return;
        }
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        TextView title = row(context, context.getString(R.string.catalog_searches_recent));
        // Zero width with weight 1 lets the title fill the spare width and pushes Clear to the
        // right end.
        header.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        view.clearButton = row(context, context.getString(R.string.common_Clear));
        view.clearButton.setOnClickListener(new CatalogSearchClickListener(view, context));
        header.addView(view.clearButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        content.addView(header);
        for (String search : searches) {
            TextView item = row(context, search);
            // The tag carries the search text, which marks the view as a search row in
            // handleClick.
            item.setTag(search);
            item.setOnClickListener(new CatalogSearchClickListener(view, context));
            content.addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        // 12 dp in pixels, truncated by the cast: at density 2 this gives 24.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(text);
        return row;
    }

    /** "Clear" asks before clearing; a recent search is run again. */
    public static void handleClick(CatalogSearchView view, Context context, View clicked) {
        // Identity check: only the Clear row from the latest update matches.
        if (clicked == view.clearButton) {
            DialogHelper.showClearSearchesDialog(context, 0, R.string.catalog_searches_clear_all_message,
                    new CatalogSearchDialogClickListener(view));
            return;
        }
        Object search = clicked.getTag();
        // Views without a String tag, such as the header title, start nothing.
        if (search instanceof String) {
            Intent intent = new Intent(context, CrossSearchActivity.class);
            intent.putExtra("search_text", (String) search);
            context.startActivity(intent);
        }
    }

    /** Clear (the dialog's negative button) empties the recent searches. */
    public static void handleDialogClick(CatalogSearchView view, DialogInterface dialog, int which) {
        // Any other button leaves the store as it is.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            RecentSearchStore.saveRecentSearches(null);
            // Posted so the list is rebuilt after the dialog callback returns.
            view.post(new CatalogSearchUpdateRunnable(view, view.getContext()));
        }
    }

    /** Scrolling the list hides the keyboard. */
    public static void onScroll(CatalogSearchView view, Context context, NestedScrollView scrollView,
                                int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only vertical movement hides the keyboard; a change of scrollX alone does nothing.
        if (scrollY != oldScrollY) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService may return null, and then nothing is hidden.
            if (imm != null) {
                imm.hideSoftInputFromWindow(scrollView.getWindowToken(), 0);
            }
        }
    }
}
