/*
 * Epoxy model with no setters: its package-visible fields are assigned directly, bind copies them
 * into the views the holder looked up once, and equals compares every shown value plus the
 * favorite flag, so Epoxy rebinds the header whenever any of them differs from the model it
 * replaces.
 */
package zalsavel;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

/**
 * The top of the title page: cover, name, author, source and status, with the read and favorite
 * buttons.
 */
public final class InfoHeaderModel extends EpoxyModelWithHolder<InfoHeaderModel.Holder> {
    String coverUrl;
    String name;
    String author;
    String status;
    boolean favorite;
    View.OnClickListener readClickListener;
    View.OnClickListener favoriteClickListener;

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_info_header;
    }

    @Override
    protected Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public void bind(Holder holder) {
        holder.name.setText(name);
        holder.author.setText(author);
        // Visibility is set on every bind, both ways, because a reused holder may still be hidden
        // from an earlier model with no author.
        holder.author.setVisibility(author == null || author.isEmpty() ? View.GONE : View.VISIBLE);
        holder.status.setText(status);
        holder.read.setOnClickListener(readClickListener);
        // setText with a resource id; the button shows the unfavorite string while favorite is
        // true and the favorite string otherwise.
        holder.favorite.setText(favorite ? R.string.menu_unfavorite : R.string.menu_favorite);
        holder.favorite.setOnClickListener(favoriteClickListener);
        if (coverUrl != null && !coverUrl.isEmpty()) {
            Glide.with(holder.cover.getContext()).load(coverUrl).into(holder.cover);
        } else {
            // Clearing first stops a still-running load for an earlier cover from landing in this
            // reused view after it is emptied.
            Glide.clear(holder.cover);
            holder.cover.setImageDrawable(null);
        }
    }

    /**
     * The model changes with the favorite state, so the row is bound again when it flips.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InfoHeaderModel) || !super.equals(o)) {
            return false;
        }
        InfoHeaderModel other = (InfoHeaderModel) o;
        // Click listeners are not compared, so a model differing only in its listeners counts as
        // equal and the row keeps the listeners it was last bound with.
        return favorite == other.favorite && equal(coverUrl, other.coverUrl) && equal(name, other.name)
                && equal(author, other.author) && equal(status, other.status);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Only favorite, name and status feed the hash; equal models still hash equally because
        // equals checks all three.
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static final class Holder extends EpoxyHolder {
        ImageView cover;
        TextView name;
        TextView author;
        TextView status;
        Button read;
        Button favorite;

        @Override
        protected void bindView(View itemView) {
            cover = (ImageView) itemView.findViewById(R.id.cover);
            name = (TextView) itemView.findViewById(R.id.title);
            author = (TextView) itemView.findViewById(R.id.author);
            status = (TextView) itemView.findViewById(R.id.status);
            read = (Button) itemView.findViewById(R.id.btn_read);
            favorite = (Button) itemView.findViewById(R.id.btn_favorite);
        }
    }
}
