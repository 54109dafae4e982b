package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.zalsavel.mangarock.android.app.R;

/**
 * The theme's background shape for a chapter block row of the given status, with the same
 * MRShape indexes as the chapter rows use (UP_NEXT 20, NEW_CHAPTER 19, COMING_SOON 18). Null
 * when the theme does not set it.
 */
final class ChapterStatusShapes {
    private ChapterStatusShapes() {
    }

    static Drawable background(Context context, ChapterStatus status) {
        int index;
        switch (status) {
            case NEW_CHAPTER:
                index = 19;
                break;
            case COMING_SOON:
                index = 18;
                break;
            case UP_NEXT:
            default:
                index = 20;
                break;
        }
        TypedArray attributes = context.obtainStyledAttributes(R.styleable.MRShape);
        Drawable drawable = attributes.getDrawable(index);
        attributes.recycle();
        return drawable;
    }
}
