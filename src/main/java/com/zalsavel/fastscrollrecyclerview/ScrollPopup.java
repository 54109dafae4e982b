package com.zalsavel.fastscrollrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * The bubble shown beside the fast-scroll thumb while it is dragged, with the name of the
 * section the list is at. It is drawn left of the thumb, centred on centerY.
 */
public class ScrollPopup {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final RectF bubble = new RectF();
    private final float density;
    public int thumbWidth;
    public int centerY;
    /** Right edge of the bubble, in the scroll view's coordinates. */
    public int right;
    public String sectionName;
    private int size;

    public ScrollPopup(Context context, AttributeSet attributeSet) {
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xff2196f3);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(32 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sizes the bubble after the thumb width changed. */
    public void updateLayout() {
        size = (int) (72 * density) + thumbWidth;
    }

    public void drawPopup(Canvas canvas) {
        if (sectionName == null || sectionName.isEmpty()) {
            return;
        }
        float left = right - thumbWidth * 2 - size;
        float top = Math.max(0, centerY - size / 2f);
        bubble.set(left, top, left + size, top + size);
        float radius = size / 2f;
        canvas.drawRoundRect(bubble, radius, radius, backgroundPaint);
        textPaint.getTextBounds(sectionName, 0, sectionName.length(), textBounds);
        canvas.drawText(sectionName, bubble.centerX(), bubble.centerY() + textBounds.height() / 2f, textPaint);
    }
}
