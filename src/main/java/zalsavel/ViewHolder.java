package zalsavel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder of the page grid showing an item of type T; its target view shows the page image.
 */
public abstract class ViewHolder<T> extends RecyclerView.ViewHolder {
    public T item;

    protected ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract View getTargetView();

    /**
     * Where the page image is on the screen, as a rect of the proportions of boundToFit centred in
     * the image view; null while the view is not laid out.
     */
    public Rect computeFitRect(Rect boundToFit) {
        View target = getTargetView();
        if (target == null || target.getWidth() == 0 || target.getHeight() == 0) {
            return null;
        }
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        int width = target.getWidth();
        int height = target.getHeight();
        if (boundToFit != null && !boundToFit.isEmpty()) {
            float scale = Math.min((float) width / boundToFit.width(), (float) height / boundToFit.height());
            int fitWidth = Math.round(boundToFit.width() * scale);
            int fitHeight = Math.round(boundToFit.height() * scale);
            int left = location[0] + (width - fitWidth) / 2;
            int top = location[1] + (height - fitHeight) / 2;
            return new Rect(left, top, left + fitWidth, top + fitHeight);
        }
        return new Rect(location[0], location[1], location[0] + width, location[1] + height);
    }

    /**
     * Lets go of what the holder shows when it is recycled or the grid goes.
     */
    public void releaseResources() {
    }
}
