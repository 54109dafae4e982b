/*
 * Holds a row whose root view is itself the LinearLayout that GenreFilterAdapter fills with
 * toggles, plus the context used to theme them.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public final class GenreLineHolder extends RecyclerView.ViewHolder {
    Context context;
    LinearLayout container;

    public GenreLineHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.container = (LinearLayout) itemView;
    }
}
