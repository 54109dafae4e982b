/*
 * Shows the related-content area of a manga info screen. The constructor starts up to four
 * background loads into a RelatedContentViewModel scoped to the fragment, and buildModels turns
 * that view model's loaded lists into Epoxy models. The two halves are linked by the view model's
 * loadState LiveData: each non-null state calls notifyDataChanged, so the section rebuilds as
 * results arrive. buildModels renders up to five lists in a fixed order: best to read, related
 * series, same author, collections, then similar. Each list appears only when it has items and has
 * a header, one row per item, and an optional "more" row driven by that loader's moreState.
 * Clicking a row opens that manga's info screen or a collection's detail screen, tagged with a
 * string naming the list it came from.
 */
package zalsavel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaCollection;
import com.zalsavel.mangarock.android.common.lib.model.MangaSource;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$BestToReadFallback;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$BestToReadMapper;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$CollectionMapper;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$RelatedSeriesExtractor;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$RelatedSeriesMapper;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$SameAuthorMapper;
import com.zalsavel.mangarock.android.manga_info.viewmodel.RelatedContentViewModel$SeriesSelector;
import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import com.airbnb.epoxy.EpoxyController;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class RelatedContentSection extends MangaInfoSection {
    /**
     * Obtained from ViewModelProviders with the fragment as scope, so every section built on the
     * same fragment shares this instance and its loaders. Its loaders are bestToRead, related,
     * sameAuthor, collections and similar; buildModels reads each one, and any of them may be
     * null.
     */
    private final RelatedContentViewModel relatedViewModel;

    /**
     * Shared click target for manga rows in every list. The str argument becomes the
     * "location-tracking" extra, so each list passes its own tag, for example
     * "manga_info_same_author" or "manga_info_similar".
     */
    public static final void openMangaInfo(RelatedContentSection section, int i, String str) {
        // The trailing arguments alternate key and value, giving the extras manga_id mapped to i
        // and location-tracking mapped to str. Best-to-read rows pass the item's mid as i; the
        // other lists pass getId() or mangaId.
        section.fragment.startActivityWithExtras(1, MangaInfoActivity.class, (Serializable) "manga_id", (Serializable) Integer.valueOf(i), (Serializable) "location-tracking", (Serializable) str);
    }

    /**
     * Expects mangaInfoFragment.viewModel to already hold the current manga. If it does not, only
     * the loadState observer is registered, no load starts, and every list stays unset.
     */
    public RelatedContentSection(MangaBlock mangaBlock, MangaInfoFragment mangaInfoFragment) {
        super(mangaBlock, mangaInfoFragment);
        ViewModel model = ViewModelProviders.of((Fragment) mangaInfoFragment).get(RelatedContentViewModel.class);
        this.relatedViewModel = (RelatedContentViewModel) model;
        // The observer is registered before any load is attached, so states produced by the loads
        // started below reach it. It uses the fragment as lifecycle owner, so delivery follows the
        // fragment's lifecycle.
        this.relatedViewModel.loadState.observe((LifecycleOwner) mangaInfoFragment, (Observer) new Observer() {
            @Override
            public final void onChanged(Object obj) {
                // Null states are ignored. Any other state asks the host to rebuild, which runs
                // buildModels again against the loaders' current results.
                if ((LoadState) obj != null) {
                    RelatedContentSection.this.notifyDataChanged();
                }
            }
        });
        RelatedContentViewModel relatedContentViewModel = this.relatedViewModel;
        // The current manga is read from the fragment's own info view model, not from the
        // related-content view model. It is also handed to every mapper below.
        MangaInfoViewModel mangaInfoViewModel = mangaInfoFragment.viewModel;
        // Row of this block relative to the first row handled by the view model
        int relativeRow = mangaBlock.row - relatedContentViewModel.rowOffset;
        Manga manga = mangaInfoViewModel.currentManga;
        // Returning here skips all four loads but keeps the observer registered above.
        if (manga == null) {
            return;
        }
        // Handed only to the related-series extractor below. The other loads do not use it.
        MangaInfoSelector selector = (MangaInfoSelector) RelatedContentViewModel$SeriesSelector.INSTANCE;
        MangaSource mangaSource = manga.getSource();
        // The best-to-read call needs the source id, so a manga without a source never loads that
        // list. The related, same-author and collection loads below still start.
        if (mangaSource != null) {
            // RxJava flatMap arguments: delayErrors is false, so the first inner error ends the
            // stream. Concurrency is Integer.MAX_VALUE, so all inner streams may run at once, and
            // the buffer size is the library default. The three loads below use the same settings.
            Observable flatMap = relatedContentViewModel.repository.getBestToRead(manga.getOid(), Integer.valueOf(mangaSource.getId()))
                    .flatMap((Function) new RelatedContentViewModel$BestToReadMapper(manga, relatedContentViewModel, mangaBlock, relativeRow, mangaInfoViewModel), false,
                    Integer.MAX_VALUE, Observable.bufferSize());
            // Only this load gets a fallback Runnable, built from the same source, manga, block,
            // relative row and info view model. The three loads below pass null in that slot.
            relatedContentViewModel.attachLoad(mangaBlock, flatMap, (Runnable) new RelatedContentViewModel$BestToReadFallback(mangaSource, manga, relatedContentViewModel, mangaBlock, relativeRow, mangaInfoViewModel));
        }
        // Related series takes two stages. The extractor pulls the related-series data out of the
        // loaded manga using the selector, then the mapper turns it into results for the view
        // model. Only the RELATED_SERIES section is requested.
        Observable flatMap2 = relatedContentViewModel.repository.loadMangaWithSections(mangaBlock.id, MangaSection.listOf(MangaSection.RELATED_SERIES))
                .flatMap((Function) new RelatedContentViewModel$RelatedSeriesExtractor(selector), false, Integer.MAX_VALUE, Observable.bufferSize())
                .flatMap((Function) new RelatedContentViewModel$RelatedSeriesMapper(manga, relatedContentViewModel, mangaBlock, relativeRow, mangaInfoViewModel), false, Integer.MAX_VALUE,
                Observable.bufferSize());
        // Registers the related-series stream with the view model under this block, with no
        // fallback.
        RelatedContentViewModel.attachLoad$default(relatedContentViewModel, mangaBlock, flatMap2, null, 4);
        // Same-author data needs one mapping stage. It requests only the SAME_AUTHOR section, for
        // the same block id.
        Observable flatMap3 = relatedContentViewModel.repository.loadMangaWithSections(mangaBlock.id, MangaSection.listOf(MangaSection.SAME_AUTHOR))
                .flatMap((Function) new RelatedContentViewModel$SameAuthorMapper(manga, relatedContentViewModel, mangaBlock, relativeRow, mangaInfoViewModel), false, Integer.MAX_VALUE,
                Observable.bufferSize());
        RelatedContentViewModel.attachLoad$default(relatedContentViewModel, mangaBlock, flatMap3, null, 4);
        // Feature collections are requested as their own section and mapped by CollectionMapper.
        // All three section loads use mangaBlock.id, while best to read uses the current manga's
        // oid.
        Observable flatMap4 = relatedContentViewModel.repository.loadMangaWithSections(mangaBlock.id, MangaSection.listOf(MangaSection.FEATURE_COLLECTION))
                .flatMap((Function) new RelatedContentViewModel$CollectionMapper(manga, relatedContentViewModel, mangaBlock, relativeRow, mangaInfoViewModel), false, Integer.MAX_VALUE,
                Observable.bufferSize());
        RelatedContentViewModel.attachLoad$default(relatedContentViewModel, mangaBlock, flatMap4, null, 4);
    }

    @Override
    public final void buildModels(EpoxyController epoxyController) {
        // Pinned blocks and blocks in column 1 render nothing here, even though the constructor
        // still started their loads.
        if (!getBlock().pinned && getBlock().column != 1) {
            // Read afresh on every build, so a loader the view model creates after the first build
            // is picked up by the next rebuild.
            final BestToReadPagedLoader bestToReadLoader = this.relatedViewModel.bestToRead;
            if (bestToReadLoader != null) {
                // Copying results into a new ArrayList fixes the size and indexes for this loop.
                // Later changes to the loader's collection do not shift the rows while they are
                // built.
                ArrayList list = new ArrayList((Collection) bestToReadLoader.results);
                if (list.size() > 0) {
                    // The header is added only when at least one item exists, so an empty or
                    // unloaded list adds no models at all.
                    new SectionHeader().idText("BEST-TO-READ").dividerVisible(false).title(getString2(R.string.manga_info_best_to_read_next)).addTo(epoxyController);
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        final TargetedManga targetedManga = (TargetedManga) list.get(i);
                        if (targetedManga != null) {
                            // Each row id joins the list name and the oid. The same manga can
                            // appear in two lists and still give distinct model ids. The subtitle
                            // is built from isCompleted and totalChapters via getStatusText.
                            new BestToReadModel().setLabel((CharSequence) ("BEST-TO-READ" + targetedManga.oid)).withManga(targetedManga).withSubtitle(getStatusText(targetedManga.isCompleted, targetedManga.totalChapters)).withClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    RelatedContentSection.openMangaInfo(RelatedContentSection.this, targetedManga.mid, "manga_info_read_next");
                                }
                            }).addTo(epoxyController);
                        }
                    }
                    // moreState is a LiveData. Any value other than HIDE shows the row, including
                    // null before a value is set.
                    if (bestToReadLoader.moreState.getValue() != VisibilityState.HIDE) {
                        new MoreInfoPopup(fragment, bestToReadLoader.moreState)
                                .id(new Number[]{(Number) Integer.valueOf("BEST-TO-READ-MORE".hashCode() + list.size())})
                                .clickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        // Best to read reveals more items through showMore(3) on
                                        // its own loader. The related, same-author and collection
                                        // lists call loadMore instead.
                                        bestToReadLoader.showMore(3);
                                    }
                                }).title(getString2(R.string.manga_info_see_more)).closeOnSelect(true)
                                .addTo(epoxyController);
                    }
                }
            }
            // Related rows are MangaHolder objects. Both a null holder and a holder with a null
            // manga are skipped without leaving a gap model.
            final RelatedPagedLoader relatedPagedLoader = this.relatedViewModel.related;
            if (relatedPagedLoader != null) {
                // Same snapshot copy as for best to read, which protects the index loop below.
                final ArrayList relatedResults = new ArrayList((Collection) relatedPagedLoader.results);
                if (relatedResults.size() > 0) {
                    new SectionHeader().idText("RELATED").dividerVisible(false).title(getString2(R.string.manga_info_related_manga)).addTo(epoxyController);
                    int size = relatedResults.size();
                    for (int i = 0; i < size; i++) {
                        MangaHolder mangaHolder = (MangaHolder) relatedResults.get(i);
                        if (mangaHolder != null) {
                            final Manga manga = mangaHolder.manga;
                            if (manga != null) {
                                String author = manga.getAuthor();
                                // The author line is formatted only for a non-null, non-empty
                                // author; otherwise setAuthor receives null. For example, an
                                // author of "X" fills the related-author string with "X".
                                String string = (author != null && !"".equals(author)) ? getFormattedString(R.string.manga_info_related_author, manga.getAuthor()) : null;
                                Workspace workspace = Workspace.getInstance();
                                String oid = manga.getOid();
                                // In restricted workspace mode, no normalized image address is
                                // built from the oid. Otherwise the account settings derive it
                                // from the oid.
                                String imageUrl = workspace.isRestricted() ? "" : workspace.accountSettings.normalize(oid);
                                MangaItemModel status = new MangaItemModel().setIdString((CharSequence) ("RELATED" + manga.getOid())).setImageUrl(imageUrl);
                                // Related rows are the only ones given a title, taken from the
                                // holder rather than the manga.
                                status.setTitle(mangaHolder.title).setName(manga.getName()).setAuthor(string).setStatus(getStatusText(manga.completed, manga.getTotalChapters())).setMoreClickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        MangaPopupMenu popupManager = MangaPopupMenu.newInstanceWithListener(view.getContext());
                                        // The overflow button opens the related-content popup menu
                                        // for this manga id. It uses the same tracking tag as the
                                        // row click, so both paths report the same origin.
                                        popupManager.showMenu(view, -1, manga.getId(), R.menu.popup_info_related_content, "manga_info_related_serie", false);
                                    }
                                }).setClickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        RelatedContentSection.openMangaInfo(RelatedContentSection.this, manga.getId(), "manga_info_related_serie");
                                    }
                                }).addTo(epoxyController);
                                // A spacer follows each related row. Its label is keyed by the
                                // manga id, unlike the row itself, which is keyed by oid.
                                new SpaceBetweenSectionModel().setLabel((CharSequence) ("RELATED-SPACE" + manga.getId())).addTo(epoxyController);
                            }
                        }
                    }
                    // Same visibility rule as the best-to-read "more" row. The id again changes
                    // with the list size.
                    if ((VisibilityState) relatedPagedLoader.moreState.getValue() != VisibilityState.HIDE) {
                        new MoreInfoPopup(fragment, relatedPagedLoader.moreState)
                                .id(new Number[]{(Number) Integer.valueOf("RELATED-MORE".hashCode() + relatedResults.size())})
                                .clickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        // Asks the related loader for its next page. The popup is
                                        // created with closeOnSelect(true), so it closes after the
                                        // tap.
                                        PagedLoader.loadMore$default(relatedPagedLoader, 0, 1, null);
                                    }
                                }).title(getString2(R.string.manga_info_see_more)).closeOnSelect(true)
                                .addTo(epoxyController);
                    }
                }
            }
            // Same-author results are plain Manga objects, not holders, so each row reads its
            // fields directly from the manga.
            final SameAuthorPagedLoader sameAuthorPagedLoader = this.relatedViewModel.sameAuthor;
            if (sameAuthorPagedLoader != null) {
                final ArrayList sameAuthorResults = new ArrayList((Collection) sameAuthorPagedLoader.results);
                if (sameAuthorResults.size() > 0) {
                    new SectionHeader().idText("SAME-AUTHOR").dividerVisible(false).title(getString2(R.string.manga_info_from_the_same_author)).addTo(epoxyController);
                    int size = sameAuthorResults.size();
                    for (int i = 0; i < size; i++) {
                        final Manga manga = (Manga) sameAuthorResults.get(i);
                        if (manga != null) {
                            Workspace workspace = Workspace.getInstance();
                            String oid = manga.getOid();
                            String imageUrl = workspace.isRestricted() ? "" : workspace.accountSettings.normalize(oid);
                            // Same-author rows set no author line and no title, unlike related
                            // rows. The image, name and status follow the same rules as above.
                            new MangaItemModel().setIdString((CharSequence) ("SAME-AUTHOR" + manga.getOid())).setImageUrl(imageUrl).setName(manga.getName()).setStatus(getStatusText(manga.completed, manga.getTotalChapters())).setMoreClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    MangaPopupMenu popupManager = MangaPopupMenu.newInstanceWithListener(view.getContext());
                                    popupManager.showMenu(view, -1, manga.getId(), R.menu.popup_info_related_content, "manga_info_same_author", false);
                                }
                            }).setClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    RelatedContentSection.openMangaInfo(RelatedContentSection.this, manga.getId(), "manga_info_same_author");
                                }
                            }).addTo(epoxyController);
                            // The spacer label is keyed by manga id, matching the related list's
                            // pattern.
                            new SpaceBetweenSectionModel().setLabel((CharSequence) ("SAME-AUTHOR-SPACE" + manga.getId())).addTo(epoxyController);
                        }
                    }
                    // Its "more" row requests the next page from the same-author loader.
                    if ((VisibilityState) sameAuthorPagedLoader.moreState.getValue() != VisibilityState.HIDE) {
                        new MoreInfoPopup(fragment, sameAuthorPagedLoader.moreState)
                                .id(new Number[]{(Number) Integer.valueOf("SAME-AUTHOR-MORE".hashCode() + sameAuthorResults.size())})
                                .clickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        PagedLoader.loadMore$default(sameAuthorPagedLoader, 0, 1, null);
                                    }
                                }).title(getString2(R.string.manga_info_see_more)).closeOnSelect(true)
                                .addTo(epoxyController);
                    }
                }
            }
            final CollectionPagedLoader collectionPagedLoader = this.relatedViewModel.collections;
            if (collectionPagedLoader != null) {
                // Collection results are MangaCollection objects; their rows open the collection
                // detail screen instead of a manga info screen.
                AbstractCollection arrayList = new ArrayList((Collection) collectionPagedLoader.results);
                if (arrayList.size() > 0) {
                    new SectionHeader().idText("IN-THESE-COLLECTION").dividerVisible(false).title(getString2(R.string.manga_info_in_these_collection)).addTo(epoxyController);
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        final MangaCollection mangaCollection = (MangaCollection) new ArrayList((Collection) collectionPagedLoader.results).get(i);
                        if (mangaCollection != null) {
                            // A click opens CollectionDetailActivity for this collection's oid
                            // through the host fragment, with "manga_info" as the source tag.
                            new CollectionItemEpoxyModel().setLabel((CharSequence) ("IN-THESE-COLLECTION" + mangaCollection.getOid())).collection(mangaCollection).clickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    Fragment fragment = RelatedContentSection.this.fragment;
                                    Context context = view.getContext();
                                    fragment.startActivity(CollectionDetailActivity.newIntent(context, null, mangaCollection.getOid(), "manga_info", false));
                                }
                            }).addTo(epoxyController);
                            new SpaceBetweenSectionModel().setLabel((CharSequence) ("IN-THESE-COLLECTION-SPACE" + mangaCollection.getOid())).addTo(epoxyController);
                        }
                    }
                    // The id prefix "IN-THESE-MORE" differs from the header's
                    // "IN-THESE-COLLECTION". The id still grows with the snapshot size.
                    if ((VisibilityState) collectionPagedLoader.moreState.getValue() != VisibilityState.HIDE) {
                        new MoreInfoPopup(fragment, collectionPagedLoader.moreState)
                                .id(new Number[]{(Number) Integer.valueOf("IN-THESE-MORE".hashCode() + arrayList.size())})
                                .clickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        PagedLoader.loadMore$default(collectionPagedLoader, 0, 1, null);
                                    }
                                }).title(getString2(R.string.manga_info_see_more)).closeOnSelect(true)
                                .addTo(epoxyController);
                    }
                }
            }
            // Similar items carry their own oid, name, author, completion flag, chapter count and
            // mangaId, so no Manga lookup is needed to render them.
            final PassthroughPagedLoader passthroughPagedLoader = this.relatedViewModel.similar;
            if (passthroughPagedLoader != null) {
                ArrayList similarResults = new ArrayList((Collection) passthroughPagedLoader.results);
                if (similarResults.size() > 0) {
                    // Unlike the other four headers, this one does not hide its divider.
                    new SectionHeader().idText("SIMILAR").title(getString2(R.string.manga_info_in_similar_manga)).addTo(epoxyController);
                    int size = similarResults.size();
                    for (int i = 0; i < size; i++) {
                        final SimilarMangaItem similarMangaItem = (SimilarMangaItem) similarResults.get(i);
                        if (similarMangaItem != null) {
                            Workspace workspace = Workspace.getInstance();
                            String oid = similarMangaItem.oid;
                            String imageUrl = workspace.isRestricted() ? "" : workspace.accountSettings.normalize(oid);
                            String author = similarMangaItem.author;
                            String authorText;
                            if (author != null && !"".equals(author)) {
                                // Uses the same related-author format string as the related list,
                                // under the same non-null, non-empty rule.
                                authorText = getFormattedString(R.string.manga_info_related_author, similarMangaItem.author);
                            } else {
                                authorText = null;
                            }
                            new MangaItemModel().setIdString((CharSequence) ("SIMILAR" + similarMangaItem.oid)).setImageUrl(imageUrl).setName(similarMangaItem.name).setAuthor(authorText).setStatus(getStatusText(similarMangaItem.completed, similarMangaItem.totalChapters)).setMoreClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    MangaPopupMenu popupManager = MangaPopupMenu.newInstanceWithListener(view.getContext());
                                    popupManager.showMenu(view, -1, similarMangaItem.mangaId, R.menu.popup_info_related_content, "manga_info_similar", false);
                                }
                            }).setClickListener(new View.OnClickListener() {
                                public final void onClick(View view) {
                                    RelatedContentSection.openMangaInfo(RelatedContentSection.this, similarMangaItem.mangaId, "manga_info_similar");
                                }
                            }).addTo(epoxyController);
                            // The spacer id here is numeric: the hashCode of "SIMILAR-SPACE" plus
                            // the item's mangaId, not a string label as in the other lists.
                            new SpaceBetweenSectionModel().setNumbers(new Number[]{(Number) Integer.valueOf("SIMILAR-SPACE".hashCode() + similarMangaItem.mangaId)}).addTo(epoxyController);
                        }
                    }
                    // For this list, the "more" row opens a full listing screen instead of loading
                    // another page in place.
                    if ((VisibilityState) passthroughPagedLoader.moreState.getValue() != VisibilityState.HIDE) {
                        new MoreInfoPopup(fragment, passthroughPagedLoader.moreState)
                                .id(new Number[]{(Number) Integer.valueOf("SIMILAR-MORE".hashCode() + similarResults.size())})
                                .clickListener(new View.OnClickListener() {
                                    public final void onClick(View view) {
                                        // The id list is built from passthroughPagedLoader.ids
                                        // rather than results, so the listing can include items
                                        // not yet shown here. Each element is cast to
                                        // SimilarMangaItem to read its mangaId.
                                        ArrayList<Integer> arrayList = new ArrayList<>();
                                        for (Iterator iterator = passthroughPagedLoader.ids.iterator(); iterator.hasNext();) {
                                            SimilarMangaItem item = (SimilarMangaItem) iterator.next();
                                            arrayList.add(item.mangaId);
                                        }
                                        // The listing screen receives every collected id, the
                                        // similar-manga title, the "manga_info_similar" tag and
                                        // "manga_info" as its source.
                                        view.getContext().startActivity(MangaListingActivity.createIntent(view.getContext(), arrayList, RelatedContentSection.this.getString2(R.string.manga_info_in_similar_manga), "manga_info_similar", "manga_info"));
                                    }
                                }).title(getString2(R.string.view_all)).closeOnSelect(false)
                                .addTo(epoxyController);
                    }
                }
            }
        }
    }

    /**
     * Builds "<status> • <chapter count>" from the completed flag and the chapter count. Counts 0
     * and 1 have their own strings. Any other value, including negatives, uses the
     * formatted "many" string; for example, (true, 12) gives the completed text, a bullet, then
     * the many-chapters string filled with 12.
     */
    private final String getStatusText(boolean completed, int chapterCount) {
        String chapterText;
        switch (chapterCount) {
            case 0:
                chapterText = getString2(R.string.manga_info_number_chapter_zero);
                break;
            case 1:
                chapterText = getString2(R.string.manga_info_number_chapter_one);
                break;
            default:
                chapterText = getFormattedString(R.string.manga_info_number_chapter_many, Integer.valueOf(chapterCount));
                break;
        }
        // The completed and ongoing texts share the same bullet joiner; only the status word
        // before it differs.
        if (completed) {
            return getString2(R.string.radio_status_completed) + " \u2022 " + chapterText;
        }
        return getString2(R.string.manga_info_status_On_Going) + " \u2022 " + chapterText;
    }
}
