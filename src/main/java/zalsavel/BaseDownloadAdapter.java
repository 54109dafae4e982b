package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * A downloads list whose titles open their detail on a tap and their actions (download, pause,
 * delete, retry) on a long press; menuListener is the presenter, when it handles them.
 */
public abstract class BaseDownloadAdapter extends DownloadAdapter {
    public DownloadPopupMenu.DownloadMenuListener menuListener;

    public BaseDownloadAdapter(DownloadItems source) {
        this.dataSource = source;
    }

    @Override
    public void setPresenter(DownloadPresenter presenter) {
        super.setPresenter(presenter);
        if (presenter instanceof DownloadPopupMenu.DownloadMenuListener) {
            menuListener = (DownloadPopupMenu.DownloadMenuListener) presenter;
        }
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    protected final RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }
}
