/*
 * Holds the data of one list row for an Epoxy controller and writes it into a Holder whose views
 * are looked up once per inflated row. Each setter records a change through onMutation and returns
 * the model for chaining. bind hides any text view whose value is null or empty, and loads or
 * clears the cover through Glide. equals and hashCode compare the displayed values so Epoxy can
 * tell when a row must be bound again.
 */
package zalsavel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;

/**
 * One title in a list under the title page (related, same author, similar): its cover, how it is
 * related, name, author and status, with its menu button. Lines without text are hidden.
 */
public final class MangaItemModel extends EpoxyModelWithHolder<MangaItemModel.Holder> {
    private String imageUrl;
    private String title;
    private String name;
    private String author;
    private String status;
    private View.OnClickListener moreClickListener;
    private View.OnClickListener clickListener;

    /**
     * Sets the id Epoxy uses to match rows between builds; it goes through the base id call and
     * skips onMutation.
     */
    public final MangaItemModel setIdString(CharSequence id) {
        super.id(id);
        return this;
    }

    public final MangaItemModel setImageUrl(String imageUrl) {
        // onMutation comes before the field write in each setter, so Epoxy can flag a change made
        // to a model that is already added to a controller.
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    public final MangaItemModel setTitle(String title) {
        onMutation();
        this.title = title;
        return this;
    }

    public final MangaItemModel setName(String name) {
        onMutation();
        this.name = name;
        return this;
    }

    public final MangaItemModel setAuthor(String author) {
        onMutation();
        this.author = author;
        return this;
    }

    public final MangaItemModel setStatus(String status) {
        onMutation();
        this.status = status;
        return this;
    }

    public final MangaItemModel setMoreClickListener(View.OnClickListener listener) {
        onMutation();
        this.moreClickListener = listener;
        return this;
    }

    public final MangaItemModel setClickListener(View.OnClickListener listener) {
        onMutation();
        this.clickListener = listener;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_manga;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        show(holder.title, title);
        show(holder.name, name);
        show(holder.author, author);
        show(holder.status, status);
        // The listeners are set on every bind, null included, so a reused holder keeps none from a
        // previous model.
        holder.root.setOnClickListener(clickListener);
        holder.more.setOnClickListener(moreClickListener);
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(holder.thumbnail.getContext()).load(imageUrl).into(holder.thumbnail);
        } else {
            // With no URL, loading null ends any earlier request on the reused view, and the
            // drawable is cleared, leaving the cover blank.
            Glide.with(holder.thumbnail.getContext()).load((String) null).into(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
        }
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // GONE rather than INVISIBLE, so an empty line takes no space; an empty string and null
        // both hide it.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs Epoxy's debug check on the model after it is added to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MangaItemModel) || !super.equals(o)) {
            return false;
        }
        MangaItemModel other = (MangaItemModel) o;
        // The listeners are not compared, so two models that differ only in their listeners are
        // equal.
        return equal(imageUrl, other.imageUrl) && equal(title, other.title) && equal(name, other.name)
                && equal(author, other.author) && equal(status, other.status);
    }

    @Override
    public final int hashCode() {
        // Only imageUrl, name and status are mixed in, and all three are compared by equals, so
        // equal models still hash alike. Each step is the result times 31 plus the field's hash,
        // or 0 for null.
        int result = super.hashCode();
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        return result;
    }

    private static boolean equal(Object a, Object b) {
        // Two nulls are equal, while null and a value are not.
        return a == null ? b == null : a.equals(b);
    }

    public static final class Holder extends EpoxyHolder {
        View root;
        ImageView thumbnail;
        TextView title;
        TextView name;
        TextView author;
        TextView status;
        View more;

        @Override
        protected void bindView(View itemView) {
            root = itemView;
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            title = (TextView) itemView.findViewById(R.id.tvTitle);
            name = (TextView) itemView.findViewById(R.id.tvName);
            author = (TextView) itemView.findViewById(R.id.author);
            status = (TextView) itemView.findViewById(R.id.status);
            more = itemView.findViewById(R.id.btnMore);
        }
    }
}
