/*
 * RecyclerView adapter that renders each BannerItem as a story card with localized title,
 * description and call-to-action text, up to three thumbnails and a click handler. Text is
 * localized by the banner using the adapter's title value. Thumbnail URLs come from the workspace
 * account settings unless the workspace is restricted. A null item list is shown as an empty
 * strip.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ArticleViewStory;

import java.util.List;

public final class StoryStripAdapter extends RecyclerView.Adapter {
    private List<BannerItem> items;
    private String title;
    private String source;
    private Section section;

    public StoryStripAdapter(List<BannerItem> bannerItems, String title, String source, Section section) {
        this.items = bannerItems;
        this.title = title;
        this.source = source;
        this.section = section;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder storyHolder = (StoryViewHolder) holder;
        BannerItem item = items.get(position);
        String title = this.title;
        String source = this.source;
        Section section = this.section;
        // The adapter-wide title is the argument to every localized getter, so all rows share it.
        storyHolder.story.setTextTitle(item.getLocalizedTitle(title));
        storyHolder.story.setTextDescription(item.getLocalizedSubtitle(title));
        String actionText = item.getLocalizedCta(title);
        // A null or empty call-to-action falls back to 'Check it out'.
        if (actionText == null || "".equals(actionText)) {
            actionText = "Check it out";
        }
        storyHolder.story.setTextAction(actionText);
        // Only the first three ids are used, and slots with no id are set to null so a recycled
        // card keeps no old image. For example, two ids fill slots 1 and 2 and clear slot 3.
        Integer[] thumnail = item.items;
        if (thumnail != null) {
            int n = thumnail.length;
            if (n > 0) {
                ArticleViewStory articleViewStory = storyHolder.story;
                Workspace instance = Workspace.getInstance();
                int intValue = thumnail[0].intValue();
                // Each URL passes the fixed first argument 71 together with the id, and a
                // restricted workspace gets an empty string instead.
                String thumbnailUrl = instance.isRestricted() ? "" : instance.accountSettings.formatRange(71, intValue);
                articleViewStory.setThumnail1Url(thumbnailUrl);
            } else {
                storyHolder.story.setThumnail1Url(null);
            }
            if (n > 1) {
                ArticleViewStory articleViewStory = storyHolder.story;
                Workspace instance = Workspace.getInstance();
                int intValue = thumnail[1].intValue();
                String thumbnailUrl = instance.isRestricted() ? "" : instance.accountSettings.formatRange(71, intValue);
                articleViewStory.setThumnail2Url(thumbnailUrl);
            } else {
                storyHolder.story.setThumnail2Url(null);
            }
            if (n > 2) {
                ArticleViewStory articleViewStory = storyHolder.story;
                Workspace instance = Workspace.getInstance();
                int intValue = thumnail[2].intValue();
                String thumbnailUrl = instance.isRestricted() ? "" : instance.accountSettings.formatRange(71, intValue);
                articleViewStory.setThumnail3Url(thumbnailUrl);
            } else {
                storyHolder.story.setThumnail3Url(null);
            }
        } else {
            // A null id array clears all three thumbnails.
            storyHolder.story.setThumnail1Url(null);
            storyHolder.story.setThumnail2Url(null);
            storyHolder.story.setThumnail3Url(null);
        }
        storyHolder.story.setOnClickListener(new StoryCollectionClickListener(storyHolder, source, section, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_strip_story, parent, false));
    }

    @Override
    public final int getItemCount() {
        // Guards against a null list, which the constructor stores without checking.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    public static final class StoryViewHolder extends RecyclerView.ViewHolder {
        ArticleViewStory story;

        public StoryViewHolder(View view) {
            super(view);
            // The inflated layout must contain item_strip_story.
            this.story = ButterKnife.findById(view, R.id.item_strip_story);
        }
    }
}
