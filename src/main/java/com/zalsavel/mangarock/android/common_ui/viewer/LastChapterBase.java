/*
 * Builds a block in code: a title, two rows of three equal-width thumbnails, each 140dp tall, and
 * a full-width button. A "+n more" label lies over the sixth thumbnail and starts hidden. Callers
 * fill the images through listImage and set the title, the button text, the button listener and
 * the label with the setters.
 */
package com.zalsavel.mangarock.android.common_ui.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The block shown after a title's chapters: a title, six thumbnails in two rows of three (the last
 * one can carry a "+n more" label) and an action button below them.
 */
public class LastChapterBase extends LinearLayout {
    /**
     * Holds six images in row-major order, so index 5 is the bottom-right cell with the label over
     * it.
     */
    public final List<ImageView> listImage = new ArrayList<>();
    private final TextView textTitle;
    private final TextView textMore;
    private final Button buttonAction;

    public LastChapterBase(Context context) {
        this(context, null);
    }

    public LastChapterBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastChapterBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Both sizes are truncated to whole pixels. For example, 8dp at density 1.5 gives 12px,
        // and 140dp gives 210px.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        int thumbHeight = (int) (140 * getResources().getDisplayMetrics().density);

        textTitle = new TextView(context);
        textTitle.setPadding(padding, padding, padding, padding);
        addView(textTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Created before the grid so the loop can add it to the last cell, over that cell's image.
        textMore = new TextView(context);
        textMore.setGravity(Gravity.CENTER);
        textMore.setTextColor(0xFFFFFFFF);
        textMore.setBackgroundColor(0x99000000);
        textMore.setVisibility(GONE);

        for (int row = 0; row < 2; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int column = 0; column < 3; column++) {
                FrameLayout cell = new FrameLayout(context);
                cell.setPadding(padding / 2, padding / 2, padding / 2, padding / 2);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // Row 1, column 2 is the sixth and last cell. The label is added after the image,
                // so it draws on top.
                if (row == 1 && column == 2) {
                    cell.addView(textMore, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
                listImage.add(image);
                // Zero width with weight 1 splits each row into three equal columns of fixed
                // height.
                line.addView(cell, new LayoutParams(0, thumbHeight, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        buttonAction = new Button(context);
        // The button gets a fixed id from the app's resources.
        buttonAction.setId(R.id.last_button_action);
        addView(buttonAction, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextTitle(String title) {
        textTitle.setText(title);
    }

    public void setButtonActionTitle(String title) {
        buttonAction.setText(title);
    }

    public void setOnButtonActionClickListener(View.OnClickListener listener) {
        buttonAction.setOnClickListener(listener);
    }

    /**
     * Shows or hides the "+n more" label over the last thumbnail.
     */
    public void setVisibleMore(boolean visible) {
        textMore.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextMore(String text) {
        textMore.setText(text);
    }
}
