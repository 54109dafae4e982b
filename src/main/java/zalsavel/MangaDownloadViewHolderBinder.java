/*
 * DownloadViewHolder variant for picking rows. With showBadge true, a bind stores the selected
 * flag in refreshing. A click toggles that flag and reports the new state and mangaId to
 * ToggleListener, while a long click does nothing. Progress and thumbnail state stay hidden.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;

public class MangaDownloadViewHolderBinder extends DownloadViewHolder {
  ToggleListener listener;

  public MangaDownloadViewHolderBinder(CardViewBinding binding, ToggleListener listener) {
    super(binding);
    this.listener = listener;
  }

  @Override
  public final CustomClickListener createActionListener(final MangaDownloadItem item, DownloadPopupMenu.DownloadMenuListener menuListener) {
    return new CustomClickListener() {
      @Override
      public void onClick(View view, Object value) {
        // Unboxes refreshing, so a bind must come first; it sets the value because showBadge is
        // true. A null value would throw NullPointerException.
        boolean refreshing = binding.getViewModel().refreshing.value;
        LiveValue<Boolean> liveValue = binding.getViewModel().refreshing;
        Boolean toggled = !refreshing;
        if (toggled != liveValue.value) {
          liveValue.value = toggled;
          liveValue.notifyChanged();
        }
        // The listener is optional; without one, only the row's own state flips.
        if (listener != null) {
          listener.onToggle(!refreshing, item.mangaId);
        }
      }

      @Override
      public void onLongClick(View view, Object value) {
      }
    };
  }

  @Override
  public final boolean showProgress() {
    return false;
  }

  @Override
  public final boolean showBadge() {
    return true;
  }

  @Override
  public final MangaThumbItem.ThumbState getThumbState(MangaDownloadItem item) {
    return null;
  }

  public interface ToggleListener {

    /**
     * b is the new selected state; for example, tapping an unselected row passes true.
     */
    void onToggle(boolean b, int itemId);
  }
}
