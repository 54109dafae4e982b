/*
 * Feeds a strip of titles from a list of SeriesItem and shows at most the first twenty. Each bind
 * fills a MangaThumbItem with image URL, title, rank badge and subtitle. It also installs a
 * listener. For items whose count ForceUsedDialogs flags, a tap first runs a RemoteFetchCallable
 * bound to the activity lifecycle and hands the result to MangaDetailConsumer. Every other tap
 * opens the title page directly. The forceShowNewChapter flag is copied into each holder and
 * forwarded in the page intent.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.manga.MangaThumbItem;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.util.List;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;

public final class MangaStripAdapter extends RecyclerView.Adapter {

  private List<SeriesItem> items;
  private boolean forceShowNewChapter;

  @Override
  public int getItemCount() {
    // Caps the count at 20: with 35 items only positions 0 to 19 are bound, while a list of 12
    // shows all 12. A null list throws here.
    int size = items.size();
    return size > 20 ? 20 : size;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.v3_item_manga_strip, parent, false);
    return new MangaStripViewHolder(view, forceShowNewChapter);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final MangaStripViewHolder viewHolder = (MangaStripViewHolder) holder;
    final SeriesItem item = items.get(position);
    // The singleton is read on every bind, so a change to restricted mode affects rows bound after
    // it.
    Workspace workspace = Workspace.getInstance();
    // In restricted mode an empty string is passed instead of the cover URL.
    viewHolder.thumbItem.setImageUrl(workspace.isRestricted()
        ? "" : workspace.accountSettings.formatRange(item.count, item.mangaId));
    viewHolder.thumbItem.setTitle(item.title);
    // A positive rank shows the badge, with the rank as its text and a relative-time subtitle.
    // Rank 0 or below hides the badge and takes the subtitle from the item's thumbnailUrl field.
    if (item.rank > 0) {
      viewHolder.thumbItem.showBadge();
      viewHolder.thumbItem.setBadgeText(item.rank + "");
      // Age in seconds is the current millis divided by 1000, minus the timestamp. At 5000000 ms
      // (5000 s) with a timestamp of 1400, timeAgo gets 3600.
      viewHolder.thumbItem.setSubtitle(DateTimeUtils.timeAgo(viewHolder.context, System.currentTimeMillis() / 1000L - item.timestamp));
    } else {
      // Hiding the badge explicitly stops a recycled holder from keeping the badge of an earlier
      // ranked item. The null check covers thumbs that have no badge view.
      MangaThumbItem thumb = viewHolder.thumbItem;
      if (thumb.badgeView != null) {
        thumb.badgeView.setVisibility(View.GONE);
      }
      viewHolder.thumbItem.setSubtitle(item.thumbnailUrl);
    }
    // A new listener is set on every bind so it captures this position's item and holder.
    viewHolder.thumbItem.setOnCustomClickListener(new MangaStripViewHolder.ItemClickListener() {
      @Override
      public void onClick(View view, Object pos) {
        if (ForceUsedDialogs.isForceUsedSource(item.count)) {
          // The cast requires the holder's context to be a BaseActivity.
          BaseActivity activity = (BaseActivity) viewHolder.context;
          // The same runnable goes to both the success and the error consumer, so
          // MangaClickRunnable gets this listener either way.
          MangaClickRunnable runnable = new MangaClickRunnable(this, item);
          // fromCallable is lazy: nothing is fetched until subscribe, and not at all if a composer
          // check below throws first.
          Observable source = Observable.fromCallable(new RemoteFetchCallable(item.count));
          // Bind to the activity lifecycle, then apply the shared scheduler composer
          Observable lifecycleBound = Observable.wrap(ObjectHelper.requireNonNull(
              LifecycleBinder.bind(activity.lifecycle()), "composer is null").apply(source));
          // The completion action and the subscription callback are no-ops, so only a value or an
          // error reaches the handlers.
          Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null")
              .apply(lifecycleBound))
              .subscribe(new MangaDetailConsumer(activity, item.mangaId, runnable),
                  new RunnableErrorConsumer(runnable), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
          handleItem(item);
        }
      }

      /** Opens the title's page. */
      @Override
      public void handleItem(SeriesItem item) {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the title page forward
        // instead of stacking a new one.
        Intent intent = new Intent(viewHolder.context, MangaInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("manga_id", item.mangaId);
        intent.putExtra("location-tracking", "discover_for_you");
        intent.putExtra("force-show-new-chapter", viewHolder.forceShowNewChapter);
        viewHolder.context.startActivity(intent);
      }

      @Override
      public void onLongClick(View view, Object pos) {
        // With a null menu, a long press does nothing.
        if (viewHolder.mangaActions != null) {
          viewHolder.mangaActions.showMangaThumbMenu(view, item.mangaId, "discover_for_you");
        }
      }
    });
  }

  /**
   * Keeps the caller's list reference, not a copy, so later edits appear only once the adapter is
   * notified.
   */
  public MangaStripAdapter(List<SeriesItem> items, boolean forceShowNewChapter) {
    this.items = items;
    this.forceShowNewChapter = forceShowNewChapter;
  }

  /**
   * The fields are package-visible so the listener built in onBindViewHolder can read them.
   */
  public static final class MangaStripViewHolder extends RecyclerView.ViewHolder {

    Context context;
    MangaThumbItem thumbItem;
    MangaPopupMenu mangaActions;
    boolean forceShowNewChapter;

    /** What a tap on an item does once the item may open. */
    interface ItemCallback {
      void handleItem(SeriesItem item);
    }

    /**
     * Joins the click callbacks with ItemCallback so the anonymous listener can call its own
     * handleItem and pass itself to MangaClickRunnable.
     */
    abstract static class ItemClickListener implements CustomClickListener, ItemCallback {
    }

    public MangaStripViewHolder(View itemView, boolean forceShowNewChapter) {
      super(itemView);
      this.forceShowNewChapter = forceShowNewChapter;
      context = itemView.getContext();
      thumbItem = ButterKnife.findById(itemView, R.id.manga_item);
      // Each holder creates its own popup menu and wires that menu's action listener once, at
      // creation, so a long press needs no setup at bind time.
      mangaActions = MangaPopupMenu.newInstance(context);
      mangaActions.listener = new MangaPopupMenu.MangaActionListener(context, mangaActions);
    }
  }
}
