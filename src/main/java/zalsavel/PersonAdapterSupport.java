/*
 * create inflates the person card layout and wraps it in a holder that looks up its name view
 * once.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * The card of one person (author, character) in a side-scrolling list.
 */
final class PersonAdapterSupport {
    private PersonAdapterSupport() {
    }

    static PersonHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; passing the
        // parent still gives the card its layout params.
        return new PersonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_person, parent, false));
    }

    static final class PersonHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PersonHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
