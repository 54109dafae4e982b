/*
 * setItems copies the given models in and redraws every row. Each row's type comes from its
 * model's class: a NewsHeaderModel is a header, anything else an announcement. onCreateViewHolder
 * inflates the layout for that type and onBindViewHolder casts the model to match. Header taps go
 * through a NewsHeaderActionCallback built from this adapter and the header.
 */
package zalsavel;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.image.Thumbnail;
import com.zalsavel.mangarock.android.screens_v3.news.holders.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of News: section headers and announcements (unread ones in bold with a dot).
 */
public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_HEADER = 0;
    static final int TYPE_ANNOUNCEMENT = 1;

    /** Told when a header's action is tapped. */
    public interface Listener {
        void onHeaderAction(NewsHeaderModel header);
    }

    public Listener listener;
    private final List<BaseSettingsModel> items = new ArrayList<>();

    public void setItems(List<BaseSettingsModel> items) {
        // The models are copied into the adapter's own list, so later edits to the caller's list
        // do not show; a null argument throws.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public BaseSettingsModel getItem(int position) {
        // Out-of-range positions give null instead of throwing, for example -1 or getItemCount().
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<BaseSettingsModel> getItems() {
        // The live list: edits made through it are not announced to the RecyclerView.
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is not a header must be a NewsAnnouncementModel, since binding casts it
        // to one.
        return items.get(position) instanceof NewsHeaderModel ? TYPE_HEADER : TYPE_ANNOUNCEMENT;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.v3_item_news_header, parent, false));
        }
        return new AnnouncementViewHolder(inflater.inflate(R.layout.v3_item_news_announcement, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseSettingsModel item = items.get(position);
        // The holder's class, fixed by getItemViewType when it was created, decides which cast is
        // made.
        if (holder instanceof HeaderViewHolder) {
            NewsHeaderModel header = (NewsHeaderModel) item;
            ((HeaderViewHolder) holder).bind(header, new NewsHeaderActionCallback(this, header));
        } else {
            ((AnnouncementViewHolder) holder).bind((NewsAnnouncementModel) item);
        }
    }

    static final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView subtitleView;
        final TextView dateView;
        final View unreadView;
        final Thumbnail imageView;

        AnnouncementViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.news_title);
            subtitleView = (TextView) itemView.findViewById(R.id.news_subtitle);
            dateView = (TextView) itemView.findViewById(R.id.news_date);
            unreadView = itemView.findViewById(R.id.news_unread);
            imageView = (Thumbnail) itemView.findViewById(R.id.news_image);
        }

        void bind(NewsAnnouncementModel announcement) {
            titleView.setText(announcement.title);
            titleView.setTypeface(announcement.isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            // With no subtitle the body is shown instead; when both are empty the line is hidden.
            String subtitle = TextUtils.isEmpty(announcement.subtitle) ? announcement.body : announcement.subtitle;
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            dateView.setText(announcement.date);
            // INVISIBLE rather than GONE, so a read row keeps the dot's space.
            unreadView.setVisibility(announcement.isRead ? View.INVISIBLE : View.VISIBLE);
            // With an empty URL a recycled holder keeps its old image but stays hidden; an image
            // is loaded only when a URL is present.
            imageView.setVisibility(TextUtils.isEmpty(announcement.imageUrl) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(announcement.imageUrl)) {
                imageView.setImageUrl(announcement.imageUrl);
            }
        }
    }
}
