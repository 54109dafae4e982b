/*
 * Builds a vertical story card in code, in this top-to-bottom order: title, description, a row of
 * three covers, and the action text. The order of the constructor's calls fixes that layout,
 * because each text view is added as soon as it is made. The fields are package-visible, so a
 * subclass in this package can move them. ArticleViewPerson, for example, takes the title out and
 * puts it back in a row beside an avatar. Each thumbnail setter hides or shows its own slot
 * without touching the others.
 */
package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

/**
 * A story card of a feed: a title, a line about it, the covers of up to three of its titles side
 * by side, and a call to action at the bottom.
 */
public class ArticleViewStory extends LinearLayout {
    /**
     * Package-private, not private, so subclasses in this package can remove and re-add these
     * views.
     */
    final TextView textTitle;
    final TextView textDescription;
    final TextView textAction;
    final LinearLayout thumbnails;
    final Thumbnail thumbnail1;
    final Thumbnail thumbnail2;
    final Thumbnail thumbnail3;

    public ArticleViewStory(Context context) {
        this(context, null);
    }

    public ArticleViewStory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = getResources().getDimensionPixelOffset(R.dimen.common_16dp);
        setPadding(padding, padding, padding, padding);
        // text() adds each view at once, so these calls fix the order: title, then description.
        textTitle = text(context, 16);
        textTitle.setTypeface(Typeface.DEFAULT_BOLD);
        textDescription = text(context, 13);
        // The row is made here but added only after its three covers, which places it below the
        // description and above the action.
        thumbnails = new LinearLayout(context);
        thumbnails.setOrientation(HORIZONTAL);
        // The cover row is 110dp high; the covers fill that height.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, getResources().getDisplayMetrics());
        // Each cover gets a margin of a quarter of the card padding on all sides, which leaves
        // gaps between the three.
        thumbnail1 = thumbnail(context, padding / 4);
        thumbnail2 = thumbnail(context, padding / 4);
        thumbnail3 = thumbnail(context, padding / 4);
        addView(thumbnails, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        textAction = text(context, 14);
    }

    /**
     * Package-private and adds to this layout as a side effect, so a subclass calling it gets a
     * new view at the bottom of the card.
     */
    TextView text(Context context, int sizeSp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private Thumbnail thumbnail(Context context, int margin) {
        Thumbnail view = new Thumbnail(context);
        // Zero width with weight 1 gives the three covers equal thirds of the row.
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(margin, margin, margin, margin);
        thumbnails.addView(view, params);
        return view;
    }

    public void setTextTitle(String title) {
        textTitle.setText(title);
    }

    public void setTextDescription(String description) {
        textDescription.setText(description);
    }

    public void setTextAction(String action) {
        textAction.setText(action);
    }

    /** A null URL hides the slot; an empty one shows the placeholder. */
    public void setThumnail1Url(String url) {
        setThumbnail(thumbnail1, url);
    }

    public void setThumnail2Url(String url) {
        setThumbnail(thumbnail2, url);
    }

    public void setThumnail3Url(String url) {
        setThumbnail(thumbnail3, url);
    }

    private static void setThumbnail(Thumbnail view, String url) {
        // INVISIBLE, not GONE, so a hidden slot keeps its third and the remaining covers do not
        // widen.
        view.setVisibility(url == null ? INVISIBLE : VISIBLE);
        // With a null URL the image is left as it was, only hidden.
        if (url != null) {
            view.setImageUrl(url);
        }
    }
}
