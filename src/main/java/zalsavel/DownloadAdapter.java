package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a downloads list: section headers (a source or a letter, with its count), the list
 * header (the number of titles and the sort order, or the range of a range pick) and the titles,
 * whose views the subclass makes and binds.
 */
public abstract class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_ITEM = 1;
    static final int TYPE_SECTION = 3;
    /** Rows that take the whole width and are not sections: the list header. */
    public static final int TYPE_HEADER = 4;
    /** A card of the list (SearchItemsHolder): the chapters to be auto-deleted, or the titles left empty. */
    public static final int TYPE_CARD = 5;
    /** A header of this type explains the list (the titles left empty); its text is in its layout. */
    static final int TYPE_EXPLAIN = 6;

    public DownloadItems dataSource = new DownloadItems();
    protected DownloadPresenter presenter;

    public void setPresenter(DownloadPresenter presenter) {
        this.presenter = presenter;
    }

    public DownloadItems getData() {
        return dataSource;
    }

    public void setItems(DownloadItems items) {
        this.dataSource = items != null ? items : new DownloadItems();
        notifyDataSetChanged();
    }

    /**
     * Shows a loaded list: its rows, followed by its titles when the rows hold none of them (a list
     * without sections).
     */
    public void setData(DownloadListResult result) {
        List<Object> rows = new ArrayList<Object>(result.items);
        boolean hasTitles = false;
        for (Object row : rows) {
            if (!(row instanceof DownloadHeaderItem)) {
                hasTitles = true;
                break;
            }
        }
        if (!hasTitles) {
            rows.addAll(result.localItems);
        }
        setItems(new DownloadItems(rows));
    }

    public void clear() {
        setItems(new DownloadItems());
    }

    public boolean isSectionHeader(int position) {
        Object item = dataSource.items.get(position);
        return item instanceof DownloadHeaderItem && ((DownloadHeaderItem) item).data == null;
    }

    @Override
    public int getItemCount() {
        return dataSource.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = dataSource.items.get(position);
        if (item instanceof DownloadHeaderItem && ((DownloadHeaderItem) item).type == TYPE_EXPLAIN) {
            return TYPE_EXPLAIN;
        }
        if (isSectionHeader(position)) {
            return TYPE_SECTION;
        }
        if (dataSource.items.get(position) instanceof SearchItemsHolder) {
            return TYPE_CARD;
        }
        return dataSource.items.get(position) instanceof DownloadHeaderItem ? TYPE_HEADER : TYPE_ITEM;
    }

    /** The view of a title row. */
    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_section_header, parent, false));
        }
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_list_header, parent, false));
        }
        if (viewType == TYPE_EXPLAIN) {
            return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_download_empty_explain, parent, false));
        }
        if (viewType == TYPE_CARD) {
            return new CardHolder(new DownloadCardBinding(null,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_download_card, parent, false)));
        }
        return createItemViewHolder(parent);
    }

    /**
     * Header rows are bound here; title rows go to the subclass's onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof HeaderHolder) {
            bindHeader((HeaderHolder) holder, (DownloadHeaderItem) dataSource.items.get(position));
        } else if (holder instanceof CardHolder) {
            ((CardHolder) holder).binding.setDownloadInfo((SearchItemsHolder) dataSource.items.get(position));
            ((CardHolder) holder).binding.executePendingBindings();
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    void bindHeader(HeaderHolder holder, DownloadHeaderItem header) {
        Context context = holder.itemView.getContext();
        if (header.type == TYPE_EXPLAIN) {
            return;
        }
        if (header.data == null) {
            holder.text1.setText(header.title);
            return;
        }
        if (header.data instanceof IntRange) {
            IntRange range = (IntRange) header.data;
            holder.text1.setText(context.getString(R.string.download_range_header, range.start, range.end));
            holder.text2.setText(null);
            return;
        }
        holder.text1.setText(context.getString(R.string.common_number_of_manga, header.data));
        holder.text2.setText(context.getString(R.string.sort_by_prefix, context.getString(sortLabel(header.loaded))));
        holder.text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null && presenter.view instanceof DownloadSortListener) {
                    ((DownloadSortListener) presenter.view).showSortDialog();
                }
            }
        });
    }

    /**
     * The label of the sort order kept for downloads, or for the titles left empty (a loaded
     * header): 0 name, 1 last read, 2 last modified.
     */
    static int sortLabel(boolean empty) {
        switch (Injector.instance.appPreferences().getInt(empty ? "empty-manga-sort-by-option" : DownloadItemsCallable.KEY_SORT_BY)) {
            case 0:
                return R.string.sort_by_Name;
            case 1:
                return R.string.sort_by_last_read;
            default:
                return R.string.download_sort_by_last_modified;
        }
    }

    static final class CardHolder extends RecyclerView.ViewHolder {
        final DownloadCardBinding binding;

        CardHolder(DownloadCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView text1;
        final TextView text2;

        HeaderHolder(View itemView) {
            super(itemView);
            text1 = (TextView) itemView.findViewById(R.id.text1);
            text2 = (TextView) itemView.findViewById(R.id.text2);
        }
    }
}
