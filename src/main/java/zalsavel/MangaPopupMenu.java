/*
 * Shows a popup menu for one manga item and routes the chosen action to a MangaActionCallbacks
 * listener. showMenu records the referrer and positions, closes any menu this instance still
 * holds, then subscribes to the store's favorite flag for mangaPosition and hands the flag to
 * ToggleMenuCallback. showPopup builds the PopupMenu from such a flag, registers this object as
 * its item listener and keeps only a weak reference to it. onMenuItemClick passes the cached manga
 * when one is set, and otherwise passes mangaPosition where the callbacks expect a manga id.
 * MangaActionListener is the default callbacks implementation: it toggles favorites through the
 * data store, opens the reader or starts downloads, and reports the outcome through the activity's
 * HUD or toast, event logging and the event bus.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.lang.ref.WeakReference;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableMap;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public final class MangaPopupMenu implements PopupMenu.OnMenuItemClickListener {

    /**
     * Receives every menu action; while it is null, onMenuItemClick ignores all clicks.
     * newInstanceWithListener sets it, and callers may assign their own.
     */
    public MangaActionCallbacks listener;

    /**
     * When non-null, actions pass this manga or its id; when null, they fall back to
     * mangaPosition. showMenu resets it to null on every call.
     */
    private Manga manga;
    private int mangaPosition;
    private int chapterPosition;
    /**
     * Resolved from the injector when the menu is constructed; showMenu reads the favorite flag
     * through it.
     */
    private MangaDataStore mangaRepository = Injector.instance.component.repositoryManager().mangaDataStore;
    private Context context;
    private String referrer;

    /**
     * Weak, so this object does not keep a closed menu alive; it is null whenever dismissMenu has
     * run and no popup has been shown since.
     */
    WeakReference<PopupMenu> popupMenuRef;
    /**
     * Fixed by the factory method; when true, showPopup anchors the menu with end gravity instead
     * of the default.
     */
    boolean alignEnd = false;

    static final Logger logger = Logger.builder().tag("POPUP").build();

    /** HUD icon for the favorite state, matching the current app theme. */
    static int getFavoriteHudIcon(Boolean isFavorite) {
        int darkIcon = isFavorite.booleanValue() ? R.drawable.vector_ic_hud_favorite_added_dark
                : R.drawable.vector_ic_hud_favorite_removed_dark;
        int lightIcon = isFavorite.booleanValue() ? R.drawable.vector_ic_hud_favorite_added_light
                : R.drawable.vector_ic_hud_favorite_removed_light;
        // Only a stored theme value of 1 selects the dark icon; any other value, including the
        // default 0, selects the light one. Example: value 1 with isFavorite true gives
        // favorite_added_dark.
        return (AppPreferences.getInt("app-theme-config-value", 0) != 1 ? 0 : 1) == 0 ? lightIcon : darkIcon;
    }

    /**
     * Private, so the factories' null-context checks always run before a menu is created.
     */
    private MangaPopupMenu(Context context, boolean alignEnd) {
        this.context = context;
        this.alignEnd = alignEnd;
    }

    /**
     * Throws IllegalArgumentException on a null context; no listener is attached, so clicks do
     * nothing until one is assigned.
     */
    public static MangaPopupMenu newInstance(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        return new MangaPopupMenu(context, false);
    }

    public static MangaPopupMenu newInstanceAligned(Context context, boolean alignEnd) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }
        return new MangaPopupMenu(context, alignEnd);
    }

    /**
     * The MangaActionListener keeps this menu so that it can read the referrer that showMenu
     * stored.
     */
    public static MangaPopupMenu newInstanceWithListener(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must be not null");
        }

        MangaPopupMenu mMenu = new MangaPopupMenu(context, false);
        mMenu.listener = new MangaActionListener(context, mMenu);
        return mMenu;
    }

    /**
     * Convenience method for the manga thumbnail menu.
     */
    public final void showMangaThumbMenu(View v, int mangaPosition, String referrer) {
        // Passes chapterPosition -1 and false for the remove-from-library flag.
        showMenu(v, -1, mangaPosition, R.menu.popup_manga_thumb_item, referrer, false);
    }

    public final void showMenu(final View v, final int chapterPosition, final int mangaPosition,
                               final int menuRes, String referrer, boolean showRemoveFromLibraryItem) {
        // Without a view or its context there is nothing to anchor a menu to, so the call returns
        // before any state changes.
        if (v == null || v.getContext() == null) {
            return;
        }
        // Stored first because MangaActionListener.openReader and openReaderAt read menu.referrer
        // when an item is clicked.
        this.referrer = referrer;

        // Closes a popup left open by an earlier call, so at most one popup from this instance is
        // tracked.
        dismissMenu();

        manga = null;

        this.mangaPosition = mangaPosition;
        this.chapterPosition = chapterPosition;

        Flowable<Boolean> isFavoriteObs = mangaRepository.isFavorite(mangaPosition);
        // Applies the shared scheduler transformer; requireNonNull fails fast if the holder
        // returns no composer.
        Flowable scheduled = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>applySchedulers(), "composer is null")
                .apply(isFavoriteObs));
        // Only BaseActivity contexts get lifecycle binding; with any other context the
        // subscription lasts until the flag stream ends or fails.
        if (context instanceof BaseActivity) {
            // the subscription below is bound to the activity lifecycle
            scheduled = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()),
                    "composer is null").apply(scheduled));
        }
        // Subscribes with an unbounded request and an empty completion action; errors go to
        // ToggleMenuErrorHandler.
        scheduled.subscribe(new ToggleMenuCallback(this, v, menuRes, showRemoveFromLibraryItem),
                ToggleMenuErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
    }

    public final void dismissMenu() {
        // Works when no menu was ever shown or when the popup has already been collected, and
        // always leaves the reference null.
        if (popupMenuRef != null && popupMenuRef.get() != null) {
            popupMenuRef.get().dismiss();
        }
        popupMenuRef = null;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Each action needs a listener and either a cached manga or a non-negative mangaPosition,
        // and the manga wins when both exist. Example: manga null, mangaPosition 5 and
        // action_download call downloadById(5).
        int itemId = item.getItemId();
        switch (itemId) {
            case R.id.action_remove:
            case R.id.action_delete:
                if ((manga != null || mangaPosition >= 0) && listener != null) {
                    if (manga == null) {
                        listener.removeFromLibrary(mangaPosition);
                    } else {
                        listener.removeFromLibrary(manga.getId());
                    }
                }
                break;

            case R.id.action_clear:
                if ((manga != null || mangaPosition >= 0) && listener != null) {
                    if (manga == null) {
                        listener.clearHistory(mangaPosition);
                    } else {
                        listener.clearHistory(manga.getId());
                    }
                }
                break;

            case R.id.action_read_now:
                if ((manga != null || mangaPosition >= 0) && listener != null) {
                    if (manga == null) {
                        listener.openReaderAt(chapterPosition, mangaPosition);
                    } else {
                        listener.openReader(chapterPosition, manga);
                    }
                }
                break;

            case R.id.action_download:
                if ((manga != null || mangaPosition >= 0) && listener != null) {
                    if (manga == null) {
                        listener.downloadById(mangaPosition);
                    } else {
                        listener.download(chapterPosition, manga);
                    }
                }
                break;

            case R.id.action_favorite:
                if ((manga != null || mangaPosition >= 0) && listener != null) {
                    if (manga == null) {
                        listener.toggleFavoriteById(mangaPosition);
                    } else {
                        listener.toggleFavorite(manga);
                    }
                }
                break;

            case R.id.action_more_info:
                if ((manga != null || mangaPosition >= 0) && listener != null) {
                    if (manga == null) {
                        listener.showMoreInfo(mangaPosition);
                    } else {
                        listener.showMoreInfo(manga.getId());
                    }
                }
                break;
        }
        // Returns false for every item, handled or not, so the click is never reported as
        // consumed.
        return false;
    }

    static void showPopup(MangaPopupMenu popupMenu, View v, int menuRes, boolean showClearItem, Boolean isFavorite) {
        // Unboxing means a null flag throws NullPointerException here, before any menu is built.
        boolean favorite = isFavorite;
        PopupMenu menu;
        if (popupMenu.alignEnd) {
            menu = new PopupMenu(v.getContext(), v, 8388613); // Gravity.END
        } else {
            menu = new PopupMenu(v.getContext(), v);
        }
        menu.setOnMenuItemClickListener(popupMenu);
        menu.inflate(menuRes);
        // Items missing from menuRes are skipped, so one method serves several menu resources. The
        // favorite title offers the opposite action: a favorited manga shows the unfavorite title.
        MenuItem favoriteItem = menu.getMenu().findItem(R.id.action_favorite);
        if (favoriteItem != null) {
            favoriteItem.setTitle(favorite ? R.string.menu_unfavorite : R.string.menu_favorite);
        }
        MenuItem clearItem = menu.getMenu().findItem(R.id.action_clear);
        if (clearItem != null) {
            clearItem.setVisible(showClearItem);
        }
        menu.show();
        // Saved after show() so that a later dismissMenu can close this popup.
        popupMenu.popupMenuRef = new WeakReference<>(menu);
    }

    static void logLoadError(Throwable e) {
        logger.error(e, "load data error");
    }

    /**
     * Methods taking an int receive mangaPosition from onMenuItemClick whenever no manga is
     * cached.
     */
    public interface MangaActionCallbacks {
        void toggleFavorite(Manga manga);

        void toggleFavoriteById(int mangaId);

        void download(int chapterPosition, Manga manga);

        void downloadById(int mangaId);

        void showMoreInfo(int mangaId);

        void openReader(int chapterPosition, Manga manga);

        void openReaderAt(int chapterPosition, int mangaId);

        void clearHistory(int mangaId);

        void removeFromLibrary(int mangaId);
    }

    /**
     * Default callbacks. showMoreInfo, clearHistory and removeFromLibrary have empty bodies, so
     * those items do nothing unless a subclass overrides them.
     */
    public static class MangaActionListener implements MangaActionCallbacks {
        MangaDataStore mangaDataStore = Injector.instance.component.repositoryManager().mangaDataStore;
        protected MangaPopupMenu menu;
        public Context context;

        public MangaActionListener(Context context, MangaPopupMenu menu) {
            this.context = context;
            this.menu = menu;
        }

        @SuppressLint("CheckResult")
        @Override
        public void toggleFavorite(final Manga manga) {
            // Optimistic update: the local favorite is flipped before the store call, and
            // doOnError restores the saved object. Example: null becomes a new Favorite,
            // setFavorite(id, true) runs, and a failure puts null back.
            final Favorite previousFavorite = manga.favorite;
            if (manga.favorite != null) {
                manga.setFavorite(null);
            } else {
                manga.setFavorite(new Favorite());
            }

            Flowable<Boolean> resultObs = mangaDataStore.setFavorite(manga.getId(), manga.favorite != null)
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            manga.setFavorite(previousFavorite);
                        }
                    });
            // The result goes to MangaFlagCallback with this manga, and the failure goes to
            // FavoriteToggleErrorCallback.
            MangaFlagCallback resultCallback = new MangaFlagCallback(this, manga);
            FavoriteToggleErrorCallback errorCallback = new FavoriteToggleErrorCallback(this);
            // Uses the same scheduler and lifecycle binding as showMenu, with the binding only for
            // BaseActivity contexts.
            Flowable scheduled = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>applySchedulers(), "composer is null")
                    .apply(resultObs));
            (context instanceof BaseActivity
                    ? Flowable.fromPublisher(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()),
                            "composer is null").apply(scheduled))
                    : scheduled).subscribe(resultCallback, errorCallback, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
        }

        @SuppressLint("CheckResult")
        @Override
        public void toggleFavoriteById(final int mangaId) {
            // Looks the manga up by id and flatMaps it through MangaLookupFunction without
            // delaying errors and with unbounded concurrency.
            Flowable replay = mangaDataStore.getMangaById(mangaId)
                    .flatMap(new MangaLookupFunction(this, mangaId),
                            false, Integer.MAX_VALUE, Flowable.bufferSize());

            // inlined map() with the result mapper
            FavoriteResultMapper mapper = new FavoriteResultMapper(this, mangaId);
            ObjectHelper.requireNonNull(mapper, "mapper is null");
            FlowableMap mapped = new FlowableMap<>(replay, mapper);
            Function onAssembly = RxJavaPlugins.getOnFlowableAssembly();
            // Passes through the RxJavaPlugins assembly hook only when one is installed, so
            // installed plugins still see the mapped stream.
            Flowable result = onAssembly != null ? (Flowable) RxJavaPlugins.onAssembly(mapped) : mapped;

            // Both callbacks keep mangaId, so the result and failure handlers can post events for
            // that id.
            FlagApplyCallback resultCallback = new FlagApplyCallback(this, mangaId);
            ThrowableCallback errorCallback = new ThrowableCallback(this, mangaId);

            Flowable scheduled = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.applySchedulers(), "composer is null")
                    .apply(result));
            (context instanceof BaseActivity
                    ? Flowable.fromPublisher(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(((BaseActivity) context).lifecycle()),
                            "composer is null").apply(scheduled))
                    : scheduled).subscribe(resultCallback, errorCallback, Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
        }

        @Override
        public void openReader(int chapterPosition, Manga manga) {
            // Passes the manga's id and oid together with the referrer stored by the last
            // showMenu; -1 and null fill the remaining reader arguments.
            ReaderLauncher.openReader(context, manga.getId(), manga.getOid(), -1, null, -1, menu.referrer, false);
        }

        @Override
        public void openReaderAt(int chapterPosition, int mangaPosition) {
            // Same launch as openReader, but only the id is known, so null takes the place of the
            // oid.
            ReaderLauncher.openReader(context, mangaPosition, null, -1, null, -1, menu.referrer, false);
        }

        @Override
        public final void download(int chapterPosition, Manga manga) {
            // A null manga is ignored instead of starting a download.
            if (manga != null) {
                int mangaId = manga.getId();
                DownloadHelper.getInstance().startDownload(context, mangaId, 0, null, false);
            }
        }

        @Override
        public final void downloadById(int mangaId) {
            DownloadHelper.getInstance().startDownload(context, mangaId, 0, null, false);
        }

        @Override
        public void showMoreInfo(int mangaId) {}

        @Override
        public void clearHistory(int mangaId) {}

        @Override
        public void removeFromLibrary(int mangaId) {}

        /**
         * The HUD appears only for BaseActivity contexts, but the bookmark event is always logged;
         * it calls manga.getSource().getId(), so a manga without a source throws.
         */
        static void onFavoriteToggled(MangaActionListener actionListener, Manga manga, Boolean isFavorite) {
            if (actionListener.context instanceof BaseActivity) {
                int icon = MangaPopupMenu.getFavoriteHudIcon(isFavorite);
                int text = isFavorite.booleanValue() ? R.string.hud_added_to_favorites : R.string.hud_removed_to_favorites;
                ((BaseActivity) actionListener.context).showHud(icon, text);
            }
            FirebaseEventLogger.logMangaBookmark(manga.getSource().getId(), manga.getId(), isFavorite.booleanValue(), false);
        }

        /**
         * Only BaseActivity contexts get the toast, and the error itself is neither logged nor
         * rethrown.
         */
        static void onFavoriteToggleFailed(MangaActionListener actionListener, Throwable e) {
            if (actionListener.context instanceof BaseActivity) {
                ((BaseActivity) actionListener.context).showToast(R.string.toast_cannot_save_favorite_manga);
            }
        }

        /**
         * Unlike onFavoriteToggled, it shows the HUD with its option flag set to true and posts a
         * FavoriteChangedEvent carrying the new state on the default bus.
         */
        static void onFavoriteByIdToggled(MangaActionListener actionListener, int mangaId, Boolean isFavorite) {
            if (actionListener.context instanceof BaseActivity) {
                int icon = MangaPopupMenu.getFavoriteHudIcon(isFavorite);
                int text = isFavorite.booleanValue() ? R.string.hud_added_to_favorites : R.string.hud_removed_to_favorites;
                ((BaseActivity) actionListener.context).showHudWithOption(icon, text, true);
            }
            EventBus eventBus = EventBus.INSTANCE;
            EventBus.getDefault().post(new FavoriteChangedEvent(mangaId, isFavorite));
        }

        /**
         * Logs a warning, shows a toast when possible, and posts a FavoriteChangedEvent with a
         * null state for this id.
         */
        static void onFavoriteByIdToggleFailed(MangaActionListener actionListener, int mangaId, Throwable e) {
            MangaPopupMenu.logger.warn("Failed to toggle favorite!", new Object[0]);
            if (actionListener.context instanceof BaseActivity) {
                ((BaseActivity) actionListener.context).showToast(R.string.toast_cannot_save_favorite_manga);
            }
            EventBus eventBus = EventBus.INSTANCE;
            EventBus.getDefault().post(new FavoriteChangedEvent(mangaId, null));
        }
    }
}
