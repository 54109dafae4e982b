/*
 * Binds a strip of targeted collections, each shown as either a person card or a story card.
 * getItemViewType maps each item's type to a view type, and onCreateViewHolder inflates the
 * matching layout. onBindViewHolder then hands the item plus the adapter's location, source and
 * section info to the holder's bind. Both holders fill their views in the same way: text from
 * location-keyed getters, up to three thumbnails from the item's id list, and a click listener
 * that opens the collection's detail screen.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewPerson;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewStory;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;

import java.util.List;

/**
 * The list is held by reference, so callers that change it must notify the adapter themselves; the
 * other three fields are passed unchanged to every bind.
 */
public final class StripAdapter extends RecyclerView.Adapter {
    private List<TargetedCollection> items;
    private String                   location;
    private String                   source;
    private Section                  trackingInfo;

    public StripAdapter(List<TargetedCollection> items, String location, String source, Section trackingInfo) {
        this.items = items;
        this.location = location;
        this.source = source;
        this.trackingInfo = trackingInfo;
    }

    /**
     * Common parent, so onBindViewHolder can bind either card kind with one cast and one call.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) { super(itemView); }

        public abstract void bind(TargetedCollection item, String location, String source, Section trackingInfo);
    }

    /**
     * Card for items whose type is person, backed by the ArticleViewPerson found in the person
     * layout.
     */
    public static final class PersonViewHolder extends BaseViewHolder {
        private ArticleViewPerson personView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain item_strip_person, or the field stays null and
            // every bind call on it fails.
            personView = (ArticleViewPerson) ButterKnife.findById(itemView, R.id.item_strip_person);
        }

        @Override
        public final void bind(final TargetedCollection item, String location, String source, Section trackingInfo) {
            personView.setAvatarUrl(item.getAvatarUrl());
            personView.setTextTitle(item.getPersonName(location));
            String subTitle = item.getCTA(location);
            // A null or empty call-to-action falls back to the literal Check it out.
            if (subTitle == null || "".equals(subTitle)) subTitle = "Check it out";
            personView.setTextAction(subTitle);
            personView.setTextDescription(item.getBadge(location));
            // Thumbnails are resolved against source id 71
            Integer[] images = item.getListItem();
            // Each of the three thumbnail slots shows the id at the same index, or null when the
            // list is null or too short; for example, two ids fill slots one and two and clear
            // slot three.
            if (images != null) {
                int imagesLength = images.length;
                if (imagesLength > 0) {
                    Workspace workspace = Workspace.getInstance();
                    int imageId = images[0];
                    // A restricted workspace yields an empty string rather than null, so the slot
                    // is set but gets no formatted url.
                    String thumbnailUrl = (workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(71, imageId));
                    personView.setThumnail1Url(thumbnailUrl);
                } else {
                    personView.setThumnail1Url(null);
                }
                if (imagesLength > 1) {
                    Workspace workspace = Workspace.getInstance();
                    int imageId = images[1];
                    String thumbnailUrl = (workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(71, imageId));
                    personView.setThumnail2Url(thumbnailUrl);
                } else {
                    personView.setThumnail2Url(null);
                }
                if (imagesLength > 2) {
                    Workspace workspace = Workspace.getInstance();
                    int imageId = images[2];
                    String thumbnailUrl = (workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(71, imageId));
                    personView.setThumnail3Url(thumbnailUrl);
                } else {
                    personView.setThumnail3Url(null);
                }
            } else {
                personView.setThumnail1Url(null);
                personView.setThumnail2Url(null);
                personView.setThumnail3Url(null);
            }

            // The adapter's source is passed where the listener expects a location, and this
            // bind's location is not passed on.
            personView.setOnClickListener(new PersonClickListener(this, source, trackingInfo, item));
        }
    }

    /**
     * Card for story items and for any other type, showing a title and description instead of an
     * avatar and name.
     */
    public static final class StoryViewHolder extends BaseViewHolder {
        private ArticleViewStory storyView;

        public StoryViewHolder(View itemView) {
            super(itemView);
            storyView = (ArticleViewStory) ButterKnife.findById(itemView, R.id.item_strip_story);
        }

        @Override
        public final void bind(final TargetedCollection item, String location, String source, Section trackingInfo) {
            storyView.setTextTitle(item.getTitle(location));
            storyView.setTextDescription(item.getSubTitle(location));
            String subTitle = item.getCTA(location);
            // Same fallback text as the person card.
            if (subTitle == null || "".equals(subTitle)) subTitle = "Check it out";
            storyView.setTextAction(subTitle);

            // Thumbnails are resolved against source id 71
            Integer[] images = item.getListItem();
            // Thumbnail rules match the person card: ids by index, null for absent ones, and an
            // empty string when restricted.
            if (images != null) {
                int imagesLength = images.length;
                if (imagesLength > 0) {
                    Workspace workspace = Workspace.getInstance();
                    int imageId = images[0];
                    String thumbnailUrl = (workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(71, imageId));
                    storyView.setThumnail1Url(thumbnailUrl);
                } else {
                    storyView.setThumnail1Url(null);
                }
                if (imagesLength > 1) {
                    Workspace workspace = Workspace.getInstance();
                    int imageId = images[1];
                    String thumbnailUrl = (workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(71, imageId));
                    storyView.setThumnail2Url(thumbnailUrl);
                } else {
                    storyView.setThumnail2Url(null);
                }
                if (imagesLength > 2) {
                    Workspace workspace = Workspace.getInstance();
                    int imageId = images[2];
                    String thumbnailUrl = (workspace.isRestricted() ? "" : workspace.accountSettings.formatRange(71, imageId));
                    storyView.setThumnail3Url(thumbnailUrl);
                } else {
                    storyView.setThumnail3Url(null);
                }
            } else {
                storyView.setThumnail1Url(null);
                storyView.setThumnail2Url(null);
                storyView.setThumnail3Url(null);
            }

            // As with person cards, source goes into the listener's location slot.
            storyView.setOnClickListener(new StoryClickListener(this, source, trackingInfo, item));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        TargetedCollection collection = items.get(position);
        switch (collection.getType()) {
            case "person":
                return 1;
            case "story":
            default:
                return 2;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder, which builds only BaseViewHolder subclasses,
        // so this cast holds.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final TargetedCollection item = items.get(position);
        viewHolder.bind(item, location, source, trackingInfo);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 1 builds a person card and any other value builds a story card, mirroring
        // getItemViewType.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_strip_person, parent, false);
            holder = new PersonViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_strip_story, parent, false);
            holder = new StoryViewHolder(view);
        }
        return holder;
    }
}
