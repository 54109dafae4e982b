package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;

import zalsavel.LoadingPage;
import zalsavel.LoadingPageBinding;
import zalsavel.ViewerDimens;

/**
 * The page before the first or after the last chapter while the chapter beyond is loaded: a
 * spinner, a screen wide in the horizontal reader and half a screen tall in the others.
 */
public final class LoadingPageView extends PageView<LoadingPage, LoadingPageBinding> {
    public LoadingPageView(Context context) {
        super(context);
    }

    public LoadingPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup() {
        super.setup();
        if (!(reader instanceof HorizontalReader)) {
            setMinimumHeight(ViewerDimens.getViewerHeight() / 2);
        }
    }

    @Override
    protected void onBind(LoadingPageBinding binding) {
    }
}
