package zalsavel;

import android.databinding.ViewDataBinding;
import android.view.View;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One row of the More tab: a title resource, a click listener and the layout the row is bound
 * into. Rows are equal when they are of the same class and have the same title; subclasses add
 * their own fields to that.
 */
public abstract class MoreItem {
    private final int titleRes;
    private final View.OnClickListener listener;
    /**
     * Set by MoreAdapter before each bind; rows that follow events add their subscriptions here.
     * Null while the row is not in an adapter.
     */
    private CompositeDisposable disposables;

    public MoreItem(int titleRes, View.OnClickListener listener) {
        this.titleRes = titleRes;
        this.listener = listener;
    }

    /**
     * The constructor with defaults: bit 1 of mask gives title 0, bit 2 gives no listener.
     */
    public MoreItem(int titleRes, View.OnClickListener listener, int mask) {
        this((mask & 1) != 0 ? 0 : titleRes, (mask & 2) != 0 ? null : listener);
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getTitle() {
        return titleRes;
    }

    public final View.OnClickListener getClickListener() {
        return listener;
    }

    public final View.OnClickListener getListener() {
        return listener;
    }

    public final CompositeDisposable getDisposables() {
        return disposables;
    }

    public final void setDisposables(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    /**
     * The layout resource of the row. It is also the adapter's view type.
     */
    public abstract int getLayoutId();

    /**
     * Binds the row; the adapter calls this one. It hands over to bindItem.
     */
    public void bindView(ViewDataBinding binding) {
        bindItem(binding);
    }

    /**
     * Binds the base of the row: a tap anywhere on a row with a listener goes to it.
     */
    public void bindItem(ViewDataBinding binding) {
        if (listener != null) {
            binding.getRoot().setOnClickListener(listener);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        return ((MoreItem) other).titleRes == titleRes;
    }

    @Override
    public int hashCode() {
        return getClass().hashCode() * 31 + titleRes;
    }
}
