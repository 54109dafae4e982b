/*
 * Epoxy model for a horizontal row of artwork images. Its builder-style setters record the URL
 * list and the click callback. bind hands both to a fresh adapter on the holder's RecyclerView,
 * and a tap on an image reports that image's current adapter position through the callback.
 * Equality and hashing cover the base model and the artwork list only.
 */
package zalsavel;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

import java.util.List;

/**
 * The artwork row of the all-info section: the title's artworks side by side; a tap on one is
 * handed to the click callback with its position.
 */
public final class ArtworkSection extends EpoxyModelWithHolder<ArtworkSection.Holder> {
    private List<String> artworks;
    private ArtworkClickCallback artworkClickCallback;

    public final ArtworkSection idText(CharSequence id) {
        super.id(id);
        return this;
    }

    public final ArtworkSection setArtworks(List<String> artworks) {
        // onMutation runs before the field is written, so Epoxy can reject changes to a model that
        // a controller already holds.
        onMutation();
        this.artworks = artworks;
        return this;
    }

    public final ArtworkSection artworkClickCallback(ArtworkClickCallback callback) {
        onMutation();
        this.artworkClickCallback = callback;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_artworks;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        // A new adapter on each bind means a recycled holder shows this model's list and callback,
        // not those of the model it last held.
        holder.recyclerView.setAdapter(new ArtworkAdapter(artworks, artworkClickCallback));
    }

    @Override
    public final boolean equals(Object o) {
        // The callback is left out, so Epoxy's equals-based diffing sees no change when only the
        // callback differs, and it does not rebind for that.
        return o instanceof ArtworkSection && super.equals(o)
                && (artworks != null ? artworks.equals(((ArtworkSection) o).artworks) : ((ArtworkSection) o).artworks == null);
    }

    @Override
    public final int hashCode() {
        // Each part is weighted by 31, and the callback is left out, so the hash matches equals:
        // models that are equal always hash alike.
        return super.hashCode() * 31 + (artworks != null ? artworks.hashCode() : 0);
    }

    public static final class Holder extends EpoxyHolder {
        RecyclerView recyclerView;

        @Override
        protected void bindView(View itemView) {
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            // A horizontal, non-reversed layout, so the artworks scroll side by side from the
            // start edge.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Tells RecyclerView that the row's size does not depend on the adapter's contents, so
            // item changes do not force a relayout of the row.
            recyclerView.setHasFixedSize(true);
        }
    }

    private static final class ArtworkAdapter extends RecyclerView.Adapter<ArtworkAdapter.ArtworkHolder> {
        private final List<String> urls;
        private final ArtworkClickCallback callback;

        ArtworkAdapter(List<String> urls, ArtworkClickCallback callback) {
            this.urls = urls;
            this.callback = callback;
        }

        @Override
        public ArtworkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArtworkHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_artwork, parent, false));
        }

        @Override
        public void onBindViewHolder(final ArtworkHolder holder, int position) {
            // Glide loads the URL at this position into the image, with the request tied to the
            // image's context.
            Glide.with(holder.image.getContext()).load(urls.get(position)).into(holder.image);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // The position is read at tap time, not captured at bind, because the item
                        // may have moved since binding. While the item is being removed or a
                        // layout is pending, it is RecyclerView.NO_POSITION (-1), and that value
                        // is passed on as is.
                        callback.onArtworkClicked(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so a model bound before setArtworks shows no images,
            // and onBindViewHolder never runs for it.
            return urls == null ? 0 : urls.size();
        }

        static final class ArtworkHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            ArtworkHolder(View itemView) {
                super(itemView);
                image = (ImageView) itemView.findViewById(R.id.image);
            }
        }
    }
}
