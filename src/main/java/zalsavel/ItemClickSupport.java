/*
 * Turns taps on a RecyclerView's child views into position-based callbacks. The constructor
 * registers an attach listener. Each child attached after that gets the shared click listener,
 * which finds the view's holder and passes its adapter position to onItemClickListener.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;

/**
 * Reports taps on a RecyclerView's rows, with the row's adapter position, to onItemClickListener.
 * It keeps itself in the RecyclerView's tag item_click_support, so one is attached per list.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field is read on every click, so a listener can be set or swapped at any time;
            // taps made while it is null are dropped.
            if (onItemClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while adapter changes
                // are pending, and that value is passed on unchecked.
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Setting the listener on each attach also covers recycled views; it replaces
                    // any click listener the row set itself.
                    view.setOnClickListener(clickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }
}
