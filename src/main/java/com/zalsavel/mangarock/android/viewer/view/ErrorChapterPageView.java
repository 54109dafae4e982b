/*
 * Error page of a chapter whose pages failed to load: it shows a fixed failure text, the error's
 * message when there is one, and a retry button that passes the page to the listener. In every
 * reader except the horizontal one, the page is at least as tall as the viewer.
 */
package com.zalsavel.mangarock.android.viewer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.viewer.reader.recyclerview.horizontal.HorizontalReader;

import zalsavel.ErrorChapterPageBinding;
import zalsavel.ErrorPage;
import zalsavel.ViewerDimens;

/**
 * The page of a chapter whose pages could not be loaded: the error, and a retry that loads the
 * chapter again.
 */
public final class ErrorChapterPageView extends PageView<ErrorPage, ErrorChapterPageBinding> {
    public ErrorChapterPageView(Context context) {
        super(context);
    }

    public ErrorChapterPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorChapterPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setup() {
        super.setup();
        // Outside the horizontal reader the pages stack vertically. The minimum height stops this
        // page from shrinking to the height of its text.
        if (!(reader instanceof HorizontalReader)) {
            setMinimumHeight(ViewerDimens.getViewerHeight());
        }
    }

    @Override
    protected void onBind(ErrorChapterPageBinding binding) {
        if (viewModel != null) {
            binding.setLoading(viewModel.isAnimating);
            binding.setPageState(viewModel.animatedPage);
            binding.setProgress(viewModel.alpha);
        }
        binding.setCurrentPageState(page);
        binding.errorView.setTextStatus(getContext().getString(R.string.photoviewer_download_failed));
        Throwable error = page.error;
        // A null error and a null message both give an empty subtext rather than the word null.
        binding.errorView.setSubText(error != null && error.getMessage() != null ? error.getMessage() : "");
        binding.errorView.setOnTryAgainClickListener(v -> {
            // listener is null when the activity does not implement PageView.Listener, and the tap
            // then does nothing.
            if (listener != null) {
                listener.onRetry(page);
            }
        });
    }
}
