/*
 * Binds a MangaDownloadItem to a card row through a SearchViewState view-model, writing status
 * text, a click listener, a retry flag, badge text, thumbnail state and visibility flags into its
 * LiveValues. bindItemWithFlag does the writing and reads the overridable hooks
 * createActionListener, showProgress, showBadge, isRetryable and getThumbState, so a subclass can
 * change a row without touching the binding code. A click opens the item's detail screen, and a
 * long click shows a popup whose entries depend on status and failure. Each LiveValue is written
 * and notified only when its new value differs by reference.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailActivity;
import com.zalsavel.mangarock.android.screens_v3.main.download.enhance.detail.DownloadDetailExtra;

import java.lang.ref.WeakReference;

public class DownloadViewHolder extends RecyclerView.ViewHolder {
  public CardViewBinding binding;

  public DownloadViewHolder(CardViewBinding binding) {
    super(binding.cardView);
    this.binding = binding;
  }

  /**
   * Builds a new listener object on every call, so the listener LiveValue changes on every bind.
   * The item and menuListener are captured, so the listener always acts on the item bound when it
   * was made.
   */
  protected CustomClickListener createActionListener(final MangaDownloadItem item, final DownloadPopupMenu.DownloadMenuListener menuListener) {
    return new CustomClickListener() {
      @Override
      public void onClick(View view, Object value) {
        // Packs mangaId, chapterId and sourceName under the "extra-info" key, then starts the
        // detail screen from the clicked view's context.
        Intent intent = new Intent(view.getContext(), DownloadDetailActivity.class);
        intent.putExtra("extra-info", new DownloadDetailExtra(item.mangaId, item.chapterId, item.sourceName));
        view.getContext().startActivity(intent);
      }

      @Override
      public void onLongClick(final View view, Object value) {

        DownloadPopupMenu downloadPopupMenu = DownloadPopupMenu.create(view.getContext());
        downloadPopupMenu.listener = menuListener;
        int mangaId = item.mangaId;
        int status = item.status;
        boolean failed = item.failed;
        DownloadPopupMenu.logger.debug("Start >> show dialog of MangaId = ", Integer.valueOf(mangaId));
        PopupMenu popupMenu = new PopupMenu(ContextUtils.resolveContext(downloadPopupMenu.context), view);
        popupMenu.setOnMenuItemClickListener(downloadPopupMenu);
        popupMenu.inflate(R.menu.v3_download_popup_manga);
        // Dismisses any popup this menu object still reaches through its weak reference before a
        // new one takes its place.
        if (downloadPopupMenu.menuRef != null && downloadPopupMenu.menuRef.get() != null) {
          downloadPopupMenu.menuRef.get().dismiss();
        }
        downloadPopupMenu.menuRef = null;
        // The menu object keeps the manga id, and keeps the item's status in its position field,
        // for when an entry is picked.
        downloadPopupMenu.itemId = mangaId;
        downloadPopupMenu.position = status;
        Menu menu = popupMenu.getMenu();
        // Retry shows for failed items, pause for status 10, and download for status 31 or 32. For
        // example, a failed item with status 32 shows both retry and download.
        if (failed) {
          menu.findItem(R.id.action_retry).setVisible(true);
        }
        if (status == 10) {
          menu.findItem(R.id.action_pause).setVisible(true);
        } else if (status == 32 || status == 31) {
          menu.findItem(R.id.action_download).setVisible(true);
        }
        popupMenu.show();
        // Held only weakly, so this reference does not keep a dismissed popup alive.
        downloadPopupMenu.menuRef = new WeakReference<>(popupMenu);
      }
    };
  }

  /**
   * Goes into vm.visible; a subclass returns false to hide progress.
   */
  protected boolean showProgress() {
    return true;
  }

  /**
   * While this is false, bindItemWithFlag leaves vm.refreshing untouched and ignores the selected
   * argument.
   */
  protected boolean showBadge() {
    return false;
  }

  /**
   * Goes into vm.loading. It is true when the item failed or downloadedCount is above zero; failed
   * false with downloadedCount 0 gives false.
   */
  protected boolean isRetryable(MangaDownloadItem item) {
    return item.failed || item.downloadedCount > 0;
  }

  /**
   * Returns "!" for a failed item or for one with downloadedCount of 0 or less. Otherwise it
   * returns the count as text; for example, not failed with downloadedCount 7 gives "7".
   */
  private static String getBadgeText(MangaDownloadItem item) {
    String res;
    if (item.failed) {
      res = "!";
    } else {
      if (item.downloadedCount > 0) {
        res = String.valueOf(item.downloadedCount);
      } else {
        res = "!";
      }
    }
    return res;
  }

  /**
   * Status 10 maps to DOWNLOADING, 31 or 32 maps to QUEUING, and any other status maps to null.
   */
  protected MangaThumbItem.ThumbState getThumbState(MangaDownloadItem item) {
    if (item.status == 10) {
      return MangaThumbItem.ThumbState.DOWNLOADING;
    } else if (item.status == 31 || item.status == 32) {
      return MangaThumbItem.ThumbState.QUEUING;
    }
    return null;
  }

  /**
   * Binds as not selected; the flag matters only when showBadge returns true.
   */
  public final void bindItem(MangaDownloadItem item, DownloadPopupMenu.DownloadMenuListener menuListener) {
    bindItemWithFlag(item, false, menuListener);
  }

  /**
   * Reuses the binding's current view-model when there is one, so unchanged LiveValues do not
   * fire. A null item returns before anything is written or set on the binding.
   */
  public final void bindItemWithFlag(MangaDownloadItem item, boolean selected, DownloadPopupMenu.DownloadMenuListener menuListener) {
    SearchViewState vm = binding.getViewModel();
    if (vm == null) {
      vm = new SearchViewState();
    }
    if (item == null) {
      return;
    }
    Context context = binding.cardView.getContext();

    if (item != vm.chapter.value) {
      vm.chapter.value = item;
      vm.chapter.notifyChanged();
    }
    String statusText;
    LiveValue<String> liveValue;
    // status codes: 10 downloading, 31 queued, 32 paused
    switch (item.status) {
      case 10:
        statusText = context.getString(R.string.download_downloading_item_Downloading);
        liveValue = vm.keyword;
        if (statusText != liveValue.value) {
          liveValue.value = statusText;
          liveValue.notifyChanged();
        }
        break;
      case 31:
        statusText = context.getString(R.string.download_downloading_item_Queuing);
        liveValue = vm.keyword;
        if (statusText != liveValue.value) {
          liveValue.value = statusText;
          liveValue.notifyChanged();
        }
        break;
      case 32:
        statusText = context.getString(R.string.download_downloading_item_Paused);
        liveValue = vm.keyword;
        if (statusText != liveValue.value) {
          liveValue.value = statusText;
          liveValue.notifyChanged();
        }
        break;
      default:
        // Any other status shows a downloaded summary formatted with pageTotal; for example,
        // status 0 with pageTotal 24 passes 24 to the format string.
        statusText = context.getString(R.string.empty_manga_d_downloaded, item.pageTotal);
        liveValue = vm.keyword;
        if (statusText != liveValue.value) {
          liveValue.value = statusText;
          liveValue.notifyChanged();
        }
        break;
    }


    // Always a fresh instance, so this reference check always passes and notifyChanged always
    // fires.
    CustomClickListener actionListener = createActionListener(item, menuListener);
    LiveValue<CustomClickListener> liveValue2 = vm.sort;
    if (actionListener != liveValue2.value) {
      liveValue2.value = actionListener;
      liveValue2.notifyChanged();
    }

    LiveValue<Boolean> liveValue3 = vm.loading;
    Boolean isRetryable = isRetryable(item);
    if (isRetryable != liveValue3.value) {
      liveValue3.value = isRetryable;
      liveValue3.notifyChanged();
    }

    LiveValue<String> liveValue4 = vm.filter;
    String badgeText = getBadgeText(item);
    if (badgeText != liveValue4.value) {
      liveValue4.value = badgeText;
      liveValue4.notifyChanged();
    }

    LiveValue<MangaThumbItem.ThumbState> liveValue5 = vm.thumbItem;
    MangaThumbItem.ThumbState thumbState = getThumbState(item);
    if (thumbState != liveValue5.value) {
      liveValue5.value = thumbState;
      liveValue5.notifyChanged();
    }

    LiveValue<Boolean> liveValue6 = vm.visible;
    Boolean showProgress = showProgress();
    if (showProgress != liveValue6.value) {
      liveValue6.value = showProgress;
      liveValue6.notifyChanged();
    }
    LiveValue<Boolean> liveValue7 = vm.enabled;
    Boolean showBadge = showBadge();
    if (showBadge != liveValue7.value) {
      liveValue7.value = showBadge;
      liveValue7.notifyChanged();
    }
    // Only rows with a badge carry a selection state, held in refreshing.
    // MangaDownloadViewHolderBinder's click handler reads and toggles it.
    if (showBadge()) {
      LiveValue<Boolean> liveValue8 = vm.refreshing;
      Boolean boxedSelected = selected;
      if (boxedSelected != liveValue8.value) {
        liveValue8.value = boxedSelected;
        liveValue8.notifyChanged();
      }
    }
    // The view-model is set even when reused. executePendingBindings applies the writes now, so
    // the row shows the new item before RecyclerView draws it.
    binding.setViewModel(vm);
    binding.executePendingBindings();
  }
}
