/*
 * A RecyclerView that runs an optional outside callback on every computeScroll pass, right after
 * the base class has advanced its own scrolling, so other code can react to each scroll frame.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.snap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public final class LandingPageRecyclerView extends RecyclerView
{
    private Runnable computeScrollRunnable;

    public LandingPageRecyclerView(Context paramContext)
    {
        super(paramContext);
    }

    public LandingPageRecyclerView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
    }

    public LandingPageRecyclerView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
    {
        super(paramContext, paramAttributeSet, paramInt);
    }

    public final void setComputeScrollRunnable(Runnable paramRunnable)
    {
        computeScrollRunnable = paramRunnable;
    }

    @Override
    public final void computeScroll()
    {
        super.computeScroll();
        // The field is read once into a local so the null check and the call see the same value;
        // with no callback set the view behaves like a plain RecyclerView.
        Runnable runnable = computeScrollRunnable;
        if (runnable != null)
            runnable.run();
    }
}
