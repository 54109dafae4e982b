/*
 * Maps a clicked popup item for a manga to one of four listener calls, passing the stored itemId.
 * Callers fill the public context, itemId, position and listener fields.
 */
package zalsavel;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;

/**
 * Menu popup for download actions on manga item.
 */
public final class DownloadPopupMenu implements PopupMenu.OnMenuItemClickListener {

    public static final Logger logger = Logger.builder().tag("PopupDownloadManager").build();

    public Context context;

    public int itemId;

    public int position;

    public WeakReference<PopupMenu> menuRef;

    public DownloadMenuListener listener;

    private DownloadPopupMenu(Context context) {
        this.context = context;
    }

    public static DownloadPopupMenu create(Context context) {
        return new DownloadPopupMenu(context);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns true for download, pause, delete and retry when a listener is set. With no
        // listener, or any other item, it returns false and the click counts as unhandled.
        if (listener != null) {
            switch (item.getItemId()) {
                case R.id.action_download:
                    listener.onDownload(itemId);
                    return true;

                case R.id.action_pause:
                    listener.onPause(itemId);
                    return true;

                case R.id.action_delete:
                    listener.onDelete(itemId);
                    return true;
                case R.id.action_retry:
                    listener.onRetry(itemId);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public interface DownloadMenuListener {
        void onDownload(int positionId);

        void onPause(int positionId);

        void onDelete(int positionId);

        void onRetry(int positionId);
    }
}
