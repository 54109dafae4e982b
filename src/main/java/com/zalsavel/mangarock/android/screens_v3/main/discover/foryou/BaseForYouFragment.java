package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.common.lib.model.Favorite;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import zalsavel.FeatureFlagService;
import zalsavel.ForYouContainer;
import zalsavel.ForYouCursorMapper;
import zalsavel.ForYouFeaturedConsumer;
import zalsavel.ForYouLoadErrorConsumer;
import zalsavel.ForYouMangaListConsumer;
import zalsavel.ForYouPersonListConsumer;
import zalsavel.ForYouRefreshErrorConsumer;
import zalsavel.ForYouRepositoryMapper;
import zalsavel.ForYouTargetedConsumer;
import zalsavel.ForYouTargetedErrorConsumer;
import zalsavel.ForYouAccountConsumer;
import zalsavel.ForYouFragmentErrorConsumer;
import zalsavel.Injector;
import zalsavel.Logger;
import zalsavel.FeaturedMangaStore;
import zalsavel.MangaDataStore;
import zalsavel.RxComposerHolder;
import zalsavel.SeriesItem;
import zalsavel.SocialAuthService;
import zalsavel.TargetedMangaStore;
import zalsavel.TextTransformer;
import zalsavel.Workspace;
import io.reactivex.functions.Consumer;

/**
 * The For You feed's data: the sections the server lays out come in through the subclass; this
 * class fills the sections that are the user's own into them, by section type: the campaign's
 * series, collections and promotion banners picked for the user, and the favorites with new
 * chapters ("hot_update"). A section whose list comes back empty is taken off the feed.
 */
public abstract class BaseForYouFragment extends BaseFragment {
    static final Logger log = Logger.builder().tag("ForYouFragment").build();

    /** Where the feed's taps are logged from, and the key the section binders get. */
    public static final String SOURCE_NAME = "discover_for_you";
    /** The most favorites with new chapters the feed shows. */
    static final int MAX_UPDATED_FAVORITES = 20;

    @Inject
    public SocialAuthService mAccountRepository;
    @Inject
    public FeaturedMangaStore mFeaturedRepository;
    @Inject
    public MangaDataStore mMangaRepository;
    @Inject
    public FeatureFlagService mAppConfigRepository;
    @Inject
    public TargetedMangaStore mTargetedRepository;

    /** The section views of the feed, by section id. */
    protected ForYouContainer sections;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.instance.inject(this);
    }

    /** Starts holding the sections in the given layout. */
    protected void setSectionContainer(LinearLayout layout) {
        sections = new ForYouContainer(getContext(), layout, false, SOURCE_NAME);
    }

    /** Fills the user's own sections, from what the repositories keep. */
    public static void runLoad(BaseForYouFragment fragment) {
        fragment.loadUserSections(false);
    }

    /** Fills the user's own sections again, asking the server anew. */
    public static void runRefresh(BaseForYouFragment fragment) {
        fragment.loadUserSections(true);
    }

    void loadUserSections(boolean refresh) {
        if (sections == null) {
            return;
        }
        Consumer<Throwable> onError = refresh ? new ForYouRefreshErrorConsumer(this) : new ForYouLoadErrorConsumer(this);
        TextTransformer thumbnails = Workspace.getInstance().accountSettings;
        mMangaRepository.getFavorites(-1, false, null, true)
                .map(new ForYouCursorMapper(this, MAX_UPDATED_FAVORITES))
                .map(new ForYouRepositoryMapper(thumbnails))
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applyFlowableComposer())
                .subscribe(new ForYouMangaListConsumer(this), onError);
        if (!campaignsEnabled()) {
            return;
        }
        mTargetedRepository.getTargetedManga(refresh, false)
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applyFlowableComposer())
                .subscribe(new ForYouTargetedConsumer(this), new ForYouTargetedErrorConsumer(this));
        mTargetedRepository.getTargetedCollections(refresh)
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applyFlowableComposer())
                .subscribe(new ForYouPersonListConsumer(this), onError);
        mTargetedRepository.getRecommendations(refresh)
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applyFlowableComposer())
                .subscribe(new ForYouFeaturedConsumer(this), onError);
        // The audiences the user is in, which the campaign picks are made for.
        mTargetedRepository.getAudiences()
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new ForYouAccountConsumer(this), new ForYouFragmentErrorConsumer(this));
    }

    /** Whether the campaign's picks are shown (and so asked for). */
    protected boolean campaignsEnabled() {
        return true;
    }

    // --- the user's sections ---

    public static void onTargetedLoaded(BaseForYouFragment fragment, List list) {
        fragment.sections.refreshSection(list, "campaign_series");
    }

    public static void onPersonListLoaded(BaseForYouFragment fragment, List list) {
        fragment.sections.refreshSection(list, "campaign_collection");
    }

    public static void onFeaturedLoaded(BaseForYouFragment fragment, List list) {
        fragment.sections.refreshSection(list, "campaign_promotion");
    }

    public static void onMangaListLoaded(BaseForYouFragment fragment, List list) {
        fragment.sections.refreshSection(list, "hot_update");
    }

    /** The audiences the user is in; the campaign sections are picked for them. */
    public static void onAccountLoaded(BaseForYouFragment fragment, List audiences) {
        fragment.audiences = audiences == null ? new ArrayList<String>() : new ArrayList<String>(audiences);
        log.d("audiences %s", fragment.audiences);
    }

    List<String> audiences = new ArrayList<>();

    /**
     * The first count favorites of the cursor (the favorites with new chapters, most first) as
     * feed items: the new chapter count is the item's rank, the source its count, the last update
     * (seconds) its timestamp. The cursor is closed.
     */
    public static List<SeriesItem> mapCursor(BaseForYouFragment fragment, int count, Cursor cursor) {
        List<SeriesItem> items = new ArrayList<>();
        try {
            int id = cursor.getColumnIndex(Favorite.COLUMN_ID);
            int source = cursor.getColumnIndex(Favorite.COLUMN_SOURCE_ID);
            int name = cursor.getColumnIndex(Favorite.COLUMN_MANGA_NAME);
            int newChapters = cursor.getColumnIndex(Favorite.COLUMN_NUM_NEW_CHAPTERS);
            int lastUpdate = cursor.getColumnIndex("last_update");
            while (items.size() < count && cursor.moveToNext()) {
                SeriesItem item = new SeriesItem(cursor.getInt(id), cursor.getInt(source), cursor.getString(name), null);
                item.rank = cursor.getInt(newChapters);
                item.timestamp = lastUpdate < 0 || cursor.isNull(lastUpdate) ? 0 : cursor.getLong(lastUpdate);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    /**
     * Asks the thumbnail cache for each item's cover (source and id), so the covers are on their
     * way before the strip shows them. In restricted mode no cover is shown, so none is asked for.
     */
    public static List<SeriesItem> transformList(TextTransformer thumbnails, List list) {
        List<SeriesItem> items = (List<SeriesItem>) list;
        if (!Workspace.getInstance().isRestricted()) {
            for (SeriesItem item : items) {
                thumbnails.formatRange(item.count, item.mangaId);
            }
        }
        return items;
    }

    // --- errors: the feed keeps what it shows ---

    public static void onLoadError(BaseForYouFragment fragment, Throwable throwable) {
        log.e(throwable, "load user sections");
    }

    public static void onRefreshError(BaseForYouFragment fragment, Throwable throwable) {
        log.e(throwable, "refresh user sections");
    }

    /** The campaign's series could not be had: their section goes. */
    public static void onTargetedError(BaseForYouFragment fragment, Throwable throwable) {
        log.e(throwable, "load targeted series");
        fragment.sections.refreshSection(null, "campaign_series");
    }

    public static void onFragmentError(BaseForYouFragment fragment, Throwable throwable) {
        log.e(throwable, "load audiences");
    }

    public static void onFragmentFailure(BaseForYouFragment fragment, Throwable throwable) {
        log.e(throwable, "for you");
    }
}
