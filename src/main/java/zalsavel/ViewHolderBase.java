/*
 * Abstract recyclable holder that tracks selection, expansion and position. It leaves lifecycle
 * hooks, title, view, enabled state and click handling to subclasses.
 */
package zalsavel;

import android.view.View;

public abstract class ViewHolderBase implements Recyclable {

    public boolean selected;

    public boolean expanded;

    public int position;

    protected int viewType;

    public final int getViewType() {
        return viewType;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        expanded = false;
    }

    public boolean isSelected() {
        return selected;
    }

    public final int getPosition() {
        return position;
    }

    /**
     * Sets position back to 0, the same value the field starts with.
     */
    public final void resetPosition() {
        position = 0;
    }

    public abstract void onStart();

    public abstract void onReset();

    public abstract void onStop();

    public abstract void onRecycle();

    public abstract String getTitle();

    public abstract View getView();

    public abstract boolean isEnabled();

    public abstract void onClick();
}
