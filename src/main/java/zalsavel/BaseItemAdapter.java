package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A downloads list whose titles can be checked: selectedIds holds the manga ids checked (each id
 * as key and value), and onSelectionChanged runs after each change.
 */
public abstract class BaseItemAdapter extends DownloadAdapter {
    public final Map<Integer, Integer> selectedIds = new LinkedHashMap<>();
    public final Runnable onSelectionChanged;
    public DownloadPopupMenu.DownloadMenuListener thumbAction;

    public BaseItemAdapter(Runnable onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    @Override
    protected final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    /** The ids checked, in the order they were checked. */
    public List<Integer> getSelectedIds() {
        return new ArrayList<>(selectedIds.keySet());
    }
}
