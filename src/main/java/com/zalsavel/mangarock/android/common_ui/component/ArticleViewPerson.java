package com.zalsavel.mangarock.android.common_ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;

/**
 * A person's card of a feed (e.g. an author's picks): the person's avatar beside their name and a
 * badge line, then the covers of up to three titles and a call to action.
 */
public class ArticleViewPerson extends ArticleViewStory {
    private final Thumbnail avatar;

    public ArticleViewPerson(Context context) {
        this(context, null);
    }

    public ArticleViewPerson(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The avatar goes in front of the name, on one row with it.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        avatar = new Thumbnail(context);
        row.addView(avatar, new LayoutParams(size, size));
        removeView(textTitle);
        LayoutParams nameParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        nameParams.leftMargin = size / 4;
        row.addView(textTitle, nameParams);
        addView(row, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAvatarUrl(String url) {
        avatar.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
        avatar.setImageUrl(url);
    }
}
