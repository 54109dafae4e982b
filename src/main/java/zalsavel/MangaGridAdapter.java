/*
 * Feeds a RecyclerView grid from the mixed item list kept by MangaAdapter. getItemViewType picks a
 * row kind from each item's class, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the item to that kind and fills the holder. getSpanSize lets title cells
 * share a row while the other kinds fill it. Taps on title cells go to the MangaItemListener given
 * at construction, and the change-sources button goes to gridListener; both are checked for null
 * at tap time.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;

import java.util.List;

/**
 * Grid of title cells grouped under full-width source headers. Rows are Manga (a title cell),
 * SourceHeader (a source's name and how many titles were found there) and SourcesRow (the sources
 * searched, with the button that changes them).
 */
public class MangaGridAdapter extends MangaAdapter {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    static final int TYPE_MANGA = 0;
    static final int TYPE_SOURCE_HEADER = 1;
    static final int TYPE_SOURCES = 2;

    /**
     * Read when the button is tapped, not when the row is bound, so it may be set or replaced
     * after rows are bound; null makes the tap do nothing.
     */
    public GridListener gridListener;

    public MangaGridAdapter(Context context, List<Object> items, MangaItemListener itemListener) {
        super(context, items, itemListener);
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof SourceHeader) {
            return TYPE_SOURCE_HEADER;
        }
        if (item instanceof SourcesRow) {
            return TYPE_SOURCES;
        }
        // Every other item falls through to the title type and is later cast to Manga, so the list
        // may hold only Manga, SourceHeader and SourcesRow objects.
        return TYPE_MANGA;
    }

    @Override
    public int getSpanSize(int position, int spanCount) {
        // With a span count of 3, a title cell takes 1 column, so three share a row, while a
        // header or the sources row takes all 3.
        return getItemViewType(position) == TYPE_MANGA ? 1 : spanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_SOURCE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.v3_item_search_source_header, parent, false));
            case TYPE_SOURCES:
                return new SourcesHolder(inflater.inflate(R.layout.v3_item_search_sources, parent, false));
            // Unknown view types also get a title cell, matching the fallback in getItemViewType.
            default:
                return new MangaHolder(inflater.inflate(R.layout.v3_item_search_manga, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = getItem(position);
        if (holder instanceof HeaderHolder) {
            // The plural form is chosen by count, and count is also the format argument, so 1 and
            // 5 pick different wording.
            SourceHeader header = (SourceHeader) item;
            ((HeaderHolder) holder).name.setText(header.name);
            ((HeaderHolder) holder).count.setText(context.getResources()
                    .getQuantityString(R.plurals.search_across_result_count, header.count, header.count));
        } else if (holder instanceof SourcesHolder) {
            // The names are joined with a comma and a space, so the names A and B show as "A, B".
            SourcesRow row = (SourcesRow) item;
            ((SourcesHolder) holder).names.setText(TextUtils.join(", ", row.names));
            ((SourcesHolder) holder).change.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridListener != null) {
                        gridListener.onChangeSourcesClick();
                    }
                }
            });
        } else {
            // The listeners below capture this item, so each bind replaces the ones left by
            // whatever item the reused holder showed before.
            final Manga manga = (Manga) item;
            final MangaHolder mangaHolder = (MangaHolder) holder;
            mangaHolder.name.setText(manga.getName());
            // A title without a source sets null text, which clears a source name that a reused
            // holder may still show.
            mangaHolder.source.setText(manga.getSource() != null ? manga.getSource().getSourceName() : null);
            String thumbnail = manga.getThumbnailUrl();
            if (!TextUtils.isEmpty(thumbnail)) {
                Glide.with(context).load(thumbnail).into(mangaHolder.thumbnail);
            } else {
                // Loading null ends any earlier request on this reused view so an old cover cannot
                // arrive late, and the drawable is then cleared so the cell shows no image.
                Glide.with(context).load((String) null).into(mangaHolder.thumbnail);
                mangaHolder.thumbnail.setImageDrawable(null);
            }
            mangaHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemClick(manga);
                    }
                }
            });
            mangaHolder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onMoreButtonClick(v, manga);
                    }
                }
            });
        }
    }

    /**
     * Told when the user asks to change the sources searched.
     */
    public interface GridListener {
        void onChangeSourcesClick();
    }

    /** Header row of one source's results. */
    public static final class SourceHeader {
        public final int sourceId;
        public final String name;
        public final int count;

        public SourceHeader(int sourceId, String name, int count) {
            this.sourceId = sourceId;
            this.name = name;
            this.count = count;
        }
    }

    /** Row naming the sources searched. */
    public static final class SourcesRow {
        public final List<String> names;

        public SourcesRow(List<String> names) {
            this.names = names;
        }
    }

    static final class MangaHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;
        final TextView source;
        final View more;

        MangaHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            name = (TextView) view.findViewById(R.id.text1);
            source = (TextView) view.findViewById(R.id.text2);
            more = view.findViewById(R.id.btn_more);
        }
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView count;

        HeaderHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.text1);
            count = (TextView) view.findViewById(R.id.text2);
        }
    }

    static final class SourcesHolder extends RecyclerView.ViewHolder {
        final TextView names;
        final View change;

        SourcesHolder(View view) {
            super(view);
            names = (TextView) view.findViewById(R.id.text1);
            // The change button is the layout's text2 view, which onBindViewHolder gives its click
            // listener.
            change = view.findViewById(R.id.text2);
        }
    }
}
