/*
 * Binds each kind of For You section into a shared item layout that holds a loading view and a
 * horizontal section list. Each bind method parses the section's items into its own model type and
 * fills a SectionViewState with texts, adapter, spacing and snap mode. It then calls apply once to
 * push that state onto the views. A null parsed list means loading in every binder.
 * createSectionView builds a standalone strip for the "because you read" container.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.strip.SectionListItem;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;

import java.util.ArrayList;
import java.util.List;

public final class ForYouViews {

    /**
     * Collects the manga ids in list order and opens the listing screen with the source
     * "discover_for_you". The items list must be non-null.
     */
    static void openListing(final Context context,
                            final List<SeriesItem> items,
                            final String title,
                            final String campaignKey) {
        final ArrayList<Integer> ids = new ArrayList<>();
        for (final SeriesItem item : items) {
            ids.add(item.mangaId);
        }
        context.startActivity(MangaListingActivity.createIntent(context, ids, title, "discover_for_you", campaignKey));
    }

    /**
     * Inflates a fresh holder without SectionViewState, so it sets up the recycler, snap and
     * spacing itself. The title argument becomes the subtitle, and the section's own title becomes
     * the heading.
     */
    static View createSectionView(final Context context,
                           final String title,
                           final ViewGroup root,
                           final ForYouSection section) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.v3_item_for_you_holder, root, false);
        final SectionListItem sectionList = ButterKnife.findById(inflate, R.id.item_section_list);
        sectionList.setVisibility(View.VISIBLE);
        sectionList.setSnap(SnapMode.START);
        ButterKnife.findById(inflate, R.id.loading).setVisibility(View.GONE);
        final RecyclerView recyclerView = sectionList.recyclerView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(context));
        final List<SeriesItem> alternateItems = section.alternateItems;
        // View all appears only above twenty alternate items: 21 shows it and 20 does not. The
        // strip itself always shows section.items.
        if (alternateItems != null && alternateItems.size() > 20) {
            sectionList.setTextAction(context.getString(R.string.view_all));
            sectionList.setOnActionClickListener(new ViewAllListener(context, alternateItems, title));
        }
        sectionList.setTextSubTitle(title);
        sectionList.setTextTitle(section.title);
        recyclerView.setAdapter(new MangaStripAdapter(section.items, false));
        return inflate;
    }

    static void bindMangaSection(final Context context,
                                 final View view,
                                 final Section section,
                                 final String campaignKey,
                                 final boolean showChapterNumber) {
        // The same language code localizes the texts now and, through ViewAllWithTitleListener,
        // the listing title when tapped.
        final String cc = ForYouSectionDispatcher.getLanguageCode();
        SectionViewState state = new SectionViewState(context, view);
        final List<SeriesItem> items = section.items.getDataList(SeriesItem[].class);
        if (items != null) {
            state.loading = false;
            state.headerVisible = true;
            state.title = section.getLocalizedTitle(cc);
            state.subtitle = section.getLocalizedSubtitle(cc);
            state.adapter = new MangaStripAdapter(items, showChapterNumber);
            state.itemDecoration = new ItemSpacingDecoration(context);
            state.snapMode = SnapMode.START;
            // This uses the same threshold of more than twenty. The listing opens with every
            // parsed item, not just those visible in the strip.
            if (items.size() > 20) {
                state.actionText = context.getString(R.string.view_all);
                state.actionListener = new ViewAllWithTitleListener(context, items, section, cc, campaignKey);
            }
        } else {
            // On a null list the header, adapter and decoration stay at their defaults, so apply
            // clears whatever an earlier bind left.
            state.loading = true;
        }
        state.apply();
    }

    static void bindTargetedMangaSection(final Context context,
                                         final View view,
                                         final Section section,
                                         final String key) {
        final SectionViewState state = new SectionViewState(context, view);
        final List<TargetedManga> items = section.items.getDataList(TargetedManga[].class);
        if (items != null) {
            final String cc = ForYouSectionDispatcher.getLanguageCode();
            state.loading = false;
            // Unlike bindMangaSection, a null list here hides the whole root view instead of
            // showing the loading view.
            state.visible = true;
            state.headerVisible = true;
            state.title = section.getLocalizedTitle(cc);
            state.subtitle = section.getLocalizedSubtitle(cc);
            state.adapter = new TargetedMangaStripAdapter(items, section, key);
            // The spacing flag is true only for exactly one item.
            state.itemDecoration = new SpacingDecoration(context, items.size() == 1);
            state.snapMode = SnapMode.START;
        } else {
            state.loading = true;
            state.visible = false;
        }
        state.apply();
    }

    static void bindTargetedCollectionSection(final Context context,
                                              final View view,
                                              final Section section,
                                              final String key) {
        final SectionViewState state = new SectionViewState(context, view);
        final List<TargetedCollection> items = section.items.getDataList(TargetedCollection[].class);
        if (items == null) {
            state.loading = true;
            state.visible = false;
        } else {
            final String cc = ForYouSectionDispatcher.getLanguageCode();
            state.loading = false;
            state.headerVisible = true;
            state.visible = true;
            state.title = section.getLocalizedTitle(cc);
            state.subtitle = section.getLocalizedSubtitle(cc);
            // An empty list counts as 0, so the flag is true only for a single collection.
            state.itemDecoration = new SpacingDecoration(context, (items == null
                    || items.isEmpty() ? 0 : items.size()) == 1);
            state.adapter = new StripAdapter(items, cc, key, section);
        }
        state.apply();
    }

    /**
     * A null list keeps the loading state; otherwise the parsed list is handed to CardListAdapter,
     * which copies it. The runnable may fire during construction, when no cards remain after
     * filtering.
     */
    static void bindCardSection(final Context context,
                                final View view,
                                final Section section,
                                final String key,
                                final Runnable r) {
        final String cc = ForYouSectionDispatcher.getLanguageCode();
        final SectionViewState state = new SectionViewState(context, view);
        // The header and texts are set before parsing. On a null list the loading state hides the
        // section list, so they are not seen.
        state.loading = false;
        state.headerVisible = true;
        state.title = section.getLocalizedTitle(cc);
        state.subtitle = section.getLocalizedSubtitle(cc);
        // This decoration takes a pixel offset from the swipe_refresh_distance dimension instead
        // of a one-item flag.
        state.itemDecoration = new SpacingDecoration(context, context.getResources()
                .getDimensionPixelOffset(R.dimen.swipe_refresh_distance));
        final List<CardItem> items = section.items.getDataList(CardItem[].class);
        if (items == null) {
            state.loading = true;
            state.apply();
            return;
        }
        // The constructor may run r before apply, so the owner can remove this view while this
        // method still updates it.
        state.adapter = new CardListAdapter(items, cc, key, section, r);
        state.apply();
    }

    static void bindCollectionSection(final Context context,
                                      final View view,
                                      final Section section,
                                      final String key) {
        final String cc = ForYouSectionDispatcher.getLanguageCode();
        final List<PersonItem> items = section.items.getDataList(PersonItem[].class);
        final SectionViewState state = new SectionViewState(context, view);
        state.loading = false;
        state.headerVisible = true;
        state.title = section.getLocalizedTitle(cc);
        state.subtitle = section.getLocalizedSubtitle(cc);
        // Null and empty lists both pass false, and a single item passes true.
        state.itemDecoration = new SpacingDecoration(context, items == null
                || items.isEmpty() ? false : (items.size() == 1));
        if (items == null) {
            state.loading = true;
        } else {
            state.adapter = new PersonStripAdapter(items, cc, key, section);
        }
        state.apply();
    }

    static void bindPromotionSection(final Context context,
                                     final View view,
                                     final Section section,
                                     final boolean showSubtitle,
                                     final String key,
                                     final boolean doNull,
                                     final Runnable r) {
        final List<AppLinkBanner> items = section.items.getDataList(AppLinkBanner[].class);
        final SectionViewState state = new SectionViewState(context, view);
        if (items == null) {
            state.loading = true;
            // With doNull set, a null list also hides the root. Without it, the loading view stays
            // on screen.
            if (doNull) {
                state.visible = false;
            }
        } else {
            final PromotionStripAdapter adapter = new PromotionStripAdapter(items, showSubtitle, key, section, r, doNull);
            state.loading = false;
            state.visible = true;
            // Promotion strips show no header in either call path.
            state.headerVisible = false;
            // The one-item flag is computed after the adapter is built, from getItemCount rather
            // than from the list size.
            state.itemDecoration = new SpacingDecoration(context, adapter.getItemCount() == 1);
            state.adapter = adapter;
        }
        state.apply();
    }

    static void bindStorySection(final Context context,
                                 final View view,
                                 final Section section,
                                 final String key) {
        final List<BannerItem> items = section.items.getDataList(BannerItem[].class);
        if (items == null) {
            final SectionViewState loadingState = new SectionViewState(context, view);
            loadingState.loading = true;
            loadingState.apply();
            return;
        }
        // One banner with a null or empty URL is enough to choose the story layout. For example,
        // three banners where the second has no URL bind StoryStripAdapter, while three banners
        // that all have URLs use the promotion strip.
        boolean b = false;
        for (final BannerItem item : items) {
            if (TextUtils.isEmpty(item.bannerUrl)) {
                b = true;
                break;
            }
        }
        final String cc = ForYouSectionDispatcher.getLanguageCode();
        final SectionViewState state = new SectionViewState(context, view);
        state.loading = false;
        state.headerVisible = true;
        state.title = section.getLocalizedTitle(cc);
        state.subtitle = section.getLocalizedSubtitle(cc);
        if (b) {
            state.itemDecoration = new SpacingDecoration(context, (items == null
                    || items.isEmpty() ? 0 : items.size()) == 1);
            state.adapter = new StoryStripAdapter(items, cc, key, section);
        } else {
            PromotionStripAdapter adapter = new PromotionStripAdapter(items, key, section);
            state.itemDecoration = new SpacingDecoration(context, adapter.getItemCount() == 1);
            state.adapter = adapter;
        }
        state.apply();
    }

    /**
     * Collects the display settings for one section and applies them together. The constructor
     * finds the loading view and section list under the root. It sets up the recycler as a
     * horizontal, fixed-size list without nested scrolling. The defaults are a visible root, no
     * header, no texts or adapter, and centered snapping.
     */
    static final class SectionViewState {

        boolean headerVisible;

        RecyclerView.ItemDecoration itemDecoration;

        boolean loading;

        RecyclerView.Adapter adapter;

        String actionText;

        String subtitle;

        String title;

        View.OnClickListener actionListener;

        SnapMode snapMode;

        boolean visible;

        RecyclerView recyclerView;

        SectionListItem sectionList;

        View loadingView;

        View rootView;

        public SectionViewState(final Context context, final View v) {
            adapter = null;
            // Binders that set no snap mode get centered snapping.
            snapMode = SnapMode.CENTER;
            itemDecoration = null;
            actionListener = null;
            loading = false;
            headerVisible = false;
            visible = true;
            title = null;
            subtitle = null;
            actionText = null;
            rootView = v;
            loadingView = ButterKnife.findById(v, R.id.loading);
            sectionList = ButterKnife.findById(v, R.id.item_section_list);

            recyclerView = sectionList.recyclerView;
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        public final void apply() {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
            // 0 is View.VISIBLE. The loading view and the section list are never shown together.
            loadingView.setVisibility(loading ? 0 : View.GONE);
            sectionList.setVisibility(loading ? View.GONE : View.VISIBLE);
            sectionList.setHeaderVisible(headerVisible);
            sectionList.setTextTitle(title);
            // A null action text and listener are applied as well, which clears a view-all action
            // left by an earlier bind.
            sectionList.setTextAction(actionText);
            sectionList.setOnActionClickListener(actionListener);
            sectionList.setTextSubTitle(subtitle);
            sectionList.setSnap(snapMode);
            // The decoration from an earlier apply is removed before the new one is added, so
            // binding the same view again does not stack them.
            final Object previous = recyclerView.getTag(R.id.item_section_list);
            if (previous instanceof RecyclerView.ItemDecoration) {
                recyclerView.removeItemDecoration((RecyclerView.ItemDecoration) previous);
            }
            // The tag stores the decoration, which may be null, so the next apply knows what to
            // remove.
            recyclerView.setTag(R.id.item_section_list, itemDecoration);
            if (itemDecoration != null) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            // A null adapter empties the list.
            recyclerView.setAdapter(adapter);
        }
    }
}
