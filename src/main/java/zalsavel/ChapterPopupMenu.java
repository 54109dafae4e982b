/*
 * Shows a chapter action popup whose extra items depend on the download status, and sends the
 * chosen action with the chapter id to a listener. show builds a new popup, closes any earlier
 * one, records the chapter id and keeps a weak reference to the popup. onMenuItemClick later reads
 * that id. A listener must be set on the public field before a click, or the click goes unhandled.
 */
package zalsavel;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;

import java.lang.ref.WeakReference;

/**
 * Menu popup for chapter actions
 */
public final class ChapterPopupMenu implements PopupMenu.OnMenuItemClickListener {

    private static final Logger logger = Logger.builder().tag("PopupChapterManager").build();

    /**
     * Weak, so this object does not keep a closed popup alive; dismissMenu dismisses the popup it
     * holds and clears it.
     */
    private WeakReference<PopupMenu> menuRef;

    public ChapterMenuListener listener;

    /**
     * Written only by show and read by onMenuItemClick, so clicks report the chapter from the
     * latest show call.
     */
    private int chapterId;

    private Context context;

    private ChapterPopupMenu(Context context) {
        this.context = context;
    }

    public static ChapterPopupMenu create(Context context) {
        return new ChapterPopupMenu(context);
    }

    public final void show(View view, int chapterId, int sourceType, int downloadStatus) {
        logger.debug("Start >> show pop up chapter id = " + chapterId);

        PopupMenu popup = new PopupMenu(context, view);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.v3_download_popup_chapter);

        // Closes the previous popup before the new one opens. The new popup is not stored in
        // menuRef yet, so this call cannot dismiss it.
        dismissMenu();

        this.chapterId = chapterId;

        Menu mMenu = popup.getMenu();
        // Each status only turns extra items on. Status 12 adds retry, and also identify problem
        // unless the source is a custom one. Status 10 adds queue, 31 or 32 add download, and 22
        // adds mark as unread. Any other status adds nothing.
        if (downloadStatus == 12) {
            MenuItem itemIdentifyProblem = mMenu.findItem(R.id.action_identify_problem);
            boolean showIdentifyProblem = !SourceCategoryFilter.getInstance().isCustomSource(sourceType);
            itemIdentifyProblem.setVisible(showIdentifyProblem);
            mMenu.findItem(R.id.action_retry).setVisible(true);
        } else if (downloadStatus == 10) {
            mMenu.findItem(R.id.action_queue).setVisible(true);
        } else if (downloadStatus == 32 || downloadStatus == 31) {
            mMenu.findItem(R.id.action_download).setVisible(true);
        } else if (22 == downloadStatus) {
            mMenu.findItem(R.id.action_mark_as_unread).setVisible(true);
        }
        popup.show();
        // Stored after show so that the next show call can close this popup.
        menuRef = new WeakReference<>(popup);
    }

    private void dismissMenu() {
        if (menuRef != null && menuRef.get() != null) {
            menuRef.get().dismiss();
        }

        menuRef = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns true only when a listener is set and the item is one of the six handled actions.
        // Identify problem is the only action sent without the chapter id.
        if (listener != null) {
            switch (item.getItemId()) {
                case R.id.action_download:
                    listener.onDownload(chapterId);
                    return true;
                case R.id.action_queue:
                    listener.onQueue(chapterId);
                    return true;
                case R.id.action_mark_as_unread:
                    listener.onMarkAsUnread(chapterId);
                    return true;
                case R.id.action_delete:
                    listener.onDelete(chapterId);
                    return true;
                case R.id.action_retry:
                    listener.onRetry(chapterId);
                    return true;
                case R.id.action_identify_problem:
                    listener.onIdentifyProblem();
                    return true;
                default:
                    break;
            }

        }
        return false;
    }

    public interface ChapterMenuListener {
        void onQueue(int chapterId);

        void onDelete(int chapterId);

        void onDownload(int chapterId);

        void onIdentifyProblem();

        void onRetry(int chapterId);

        void onMarkAsUnread(int chapterId);
    }

    /**
     * Does nothing for every action. onDelete and onMarkAsUnread are not final, so a subclass can
     * override just those two.
     */
    public static class EmptyChapterMenuListener implements ChapterMenuListener {

        @Override
        public final void onQueue(int chapterId) {

        }

        @Override
        public void onDelete(int chapterId) {

        }

        @Override
        public final void onDownload(int chapterId) {

        }

        @Override
        public final void onIdentifyProblem() {

        }

        @Override
        public final void onRetry(int chapterId) {

        }

        @Override
        public void onMarkAsUnread(int chapterId) {

        }
    }
}
