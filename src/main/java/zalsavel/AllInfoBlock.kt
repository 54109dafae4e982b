/*
 * Builds the "all info" section of a manga info screen as Epoxy models, driven by state kept in an
 * AllInfoViewModel shared through the fragment's ViewModelProviders. The init block copies fields
 * of the fragment's current manga into that view model, picks a display mode from the manga's
 * source, marks the block as column 2 and starts a load. It also observes the view model's state
 * so that each non-null LoadState calls notifyDataChanged. buildModels then reads only view-model
 * fields and emits one of three layouts according to the mode. Click listeners change the view
 * model (trimDescription, headerVisibility, extra sections), and later builds reflect those
 * changes.
 */
package zalsavel

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.text.TextUtils
import android.view.View
import com.zalsavel.mangarock.android.app.R
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment
import com.zalsavel.mangarock.android.manga_info.epoxy.all.ReadMoreTextView
import com.zalsavel.mangarock.android.manga_info.viewmodel.AllInfoErrorConsumer
import com.zalsavel.mangarock.android.manga_info.viewmodel.AllInfoLoadConsumer
import com.zalsavel.mangarock.android.manga_info.viewmodel.AllInfoViewModel
import com.airbnb.epoxy.EpoxyController

internal class AllInfoBlock(block: MangaBlock, fragment: MangaInfoFragment) : MangaInfoSection(block, fragment) {
    /**
     * Obtained from the fragment's ViewModelProviders, so it keeps its fields, mode included, for
     * as long as the fragment's view-model store does; the init logic below relies on that to tell
     * a first load from a later one.
     */
    internal val allInfoViewModel: AllInfoViewModel = ViewModelProviders.of(fragment).get(AllInfoViewModel::class.java)

    init {
        // Null states are skipped; every non-null state asks for a rebuild, which runs buildModels
        // against the current view-model fields.
        this.allInfoViewModel.stateLiveData.observe(fragment, Observer<LoadState> {
            if (it != null) {
                this.notifyDataChanged()
            }
        })
        val liveData = fragment.viewModel.currentManga
        val visibility = fragment.viewModel.headerVisibility

        // Everything below, including the column = 2 assignment that buildModels checks, runs only
        // when currentManga is non-null.
        if(liveData != null) {
            val sourceConfig = Injector.appComponent.configProvider().get("server-nab-source-config", SourceConfig::class.java) as SourceConfig
            val mangaSourceHolder = MangaSourceHolder(liveData)

            // Setup UI behaviour
            val initialLoading = (allInfoViewModel.mode == null)
            // True when the stored mode does not match the source: source id 71 with EXTERNAL, or
            // any other id (or a null source) with a non-EXTERNAL mode. For example,
            // INTERNAL_EXPAND kept from a source with id 5 gives true and is reset to EXTERNAL,
            // while INTERNAL_EXPAND with id 71 gives false and is kept.
            val restoreDefaultModeFromPreviousExternallySelectedSource =
                    (mangaSourceHolder.source?.id == 71 && allInfoViewModel.mode == AllInfoViewModel.Mode.EXTERNAL)
                    || (mangaSourceHolder.source?.id != 71 && allInfoViewModel.mode != AllInfoViewModel.Mode.EXTERNAL)

            // A null source compares unequal to 71 here, so it takes the EXTERNAL branch. Only the
            // EXTERNAL branch switches description trimming on.
            if (initialLoading || restoreDefaultModeFromPreviousExternallySelectedSource) {
                if (mangaSourceHolder.source?.id == 71) {
                    this.allInfoViewModel.mode = AllInfoViewModel.Mode.INTERNAL_MINIMIZE
                } else {
                    this.allInfoViewModel.mode = AllInfoViewModel.Mode.EXTERNAL
                    this.allInfoViewModel.trimDescription = true
                }
            }

            // Reset before each rebuild of the text, so a reused view model does not append to the
            // previous summary. Plot points ["a", "b"] become "• a\n• b".
            allInfoViewModel.summary = ""
            val plotPointList = liveData.plotPointList
            if (plotPointList != null) {
                for (i in 0 until plotPointList.size) {
                    allInfoViewModel.summary += if (i != 0) "\n• " else "• "
                    allInfoViewModel.summary += plotPointList[i]
                }
            }
            // The summary shows only when the server config allows it and at least one plot point
            // produced text.
            allInfoViewModel.showSummary = (sourceConfig.mangaSettings.showMangaInfoSummary && !allInfoViewModel.summary.isNullOrEmpty())

            val mangaDetails = MangaDetails(liveData)
            // A null description leaves the value already held by the view model unchanged.
            if (mangaDetails.description != null) {
                this.allInfoViewModel.description = mangaDetails.description
            }
            this.allInfoViewModel.stats = MangaStats(liveData)
            this.allInfoViewModel.otherTitles = MangaTitleHolder(liveData).otherTitles
            this.allInfoViewModel.source = mangaSourceHolder.source

            this.allInfoViewModel.otherNames = mangaDetails.aliases

            allInfoViewModel.lastUpdate = mangaDetails.lastUpdate
            allInfoViewModel.name = mangaDetails.name
            allInfoViewModel.categories = mangaDetails.categoriesStr

            // buildModels emits nothing unless column is 2, so this assignment enables rendering
            // for this block.
            block.column = 2
            // The final false argument is passed as is; loading uses the view model's own logic.
            allInfoViewModel.load(liveData, visibility, false)
        }
    }

    /**
     * Models are added in layout order. Each section's ids are fixed strings, so the same section
     * keeps its identity across rebuilds.
     */
    public override fun buildModels(controller: EpoxyController) {
        // Only an unpinned block in column 2 renders. The column == 1 test adds nothing beyond
        // column != 2.
        if (block.pinned || block.column == 1 || block.column != 2) {
            return
        }

        val showSummary = allInfoViewModel.showSummary
        when (allInfoViewModel.mode) {
            // The full layout: summary, genres, description, artwork, sub-genres, stats, authors,
            // characters and facts. Each list section is skipped when its list is null or empty.
            AllInfoViewModel.Mode.INTERNAL_EXPAND -> {
                if (showSummary) {
                    this.addSummary(controller)
                }
                this.addGenres(controller, showSummary)
                this.addDescription(controller)

                if (!allInfoViewModel.artworks.isNullOrEmpty()) {
                    //artwork
                    ArtworkSection()
                        .idText("ARTWORK")
                        .setArtworks(allInfoViewModel.artworks)
                        .artworkClickCallback(ArtworkClickListener(this))
                        .addTo(controller)

                    SpaceBetweenSectionModel().setLabel("ARTWORK-BREAK").addTo(controller)
                }

                if (!allInfoViewModel.subGenres.isNullOrEmpty()) {
                    //sub-genres
                    SectionHeader().idText("SUB-GENRES").collapsible(false)
                        .title(getString(R.string.manga_info_all_sub_genres)).addTo(controller)
                    GenresModel().withId("SUB-GENRES-CONTENT").genres(allInfoViewModel.subGenres).addTo(controller)
                    SpaceBetweenSectionModel().setLabel("SUB-GENRES-BREAK").addTo(controller)
                }

                this.addStats(controller)

                if (!allInfoViewModel.authors.isNullOrEmpty()) {
                    //authors
                    SectionHeader()
                        .idText("AUTHORS")
                        .title(getString(R.string.manga_info_Authors))
                        .collapsible(allInfoViewModel.authors!!.size > 10)
                        .onMoreClick(AuthorListClickListener(allInfoViewModel.authors, this, controller))
                        .addTo(controller)
                    AuthorsModel().withId("AUTHORS-CONTENT").authors(allInfoViewModel.authors).addTo(controller)
                    SpaceBetweenSectionModel().setLabel("AUTHORS-BREAK").addTo(controller)
                }

                if (!allInfoViewModel.characters.isNullOrEmpty()) {
                    //characters
                    SectionHeader()
                        .idText("CHARACTERS")
                        .title(getString(R.string.manga_info_Characters))
                        .collapsible(allInfoViewModel.characters!!.size > 10)
                        .onMoreClick(CharacterListClickListener(allInfoViewModel.characters, this, controller))
                        .addTo(controller)
                    CharactersSection().idText("CHARACTERS-CONTENT")
                        .characters(allInfoViewModel.characters)
                        .addTo(controller)
                    SpaceBetweenSectionModel().setLabel("CHARACTERS-BREAK").addTo(controller)
                }

                this.addFacts(controller)
            }

            // This layout takes genres from the categories string as plain text, not from the
            // genres list used by the internal modes.
            AllInfoViewModel.Mode.EXTERNAL -> {
                this.addDescription(controller)

                //genres
                if (!TextUtils.isEmpty(allInfoViewModel.categories)) {
                    SectionHeader().idText("GENRES-TITLE").title(getString(R.string.manga_filter_section_Genres)).addTo(controller)
                    TextFullWidthModel()
                            .setLabel("GENRES")
                            .setText(allInfoViewModel.categories!!)
                            .addTo(controller)
                    SpaceBetweenSectionModel().setLabel("GENRES-CONTENT").addTo(controller)
                }

                this.addStats(controller)
                this.addFacts(controller)
            }

            // The compact layout shows the description only when there is no summary, and ends
            // with a "More info" popup that loads the remaining sections.
            AllInfoViewModel.Mode.INTERNAL_MINIMIZE -> {
                if (showSummary) {
                    this.addSummary(controller)
                }
                this.addGenres(controller, showSummary)
                if (!showSummary) {
                    this.addDescription(controller)
                }

                // The id is derived from the hash of "MORE_INFO" plus one, a number, rather than
                // from a string label like the other models.
                MoreInfoPopup(fragment, fragment.viewModel.headerVisibility)
                        .id("MORE_INFO".hashCode() + 1)
                        .clickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Posted first so headerVisibility observers see LOADING before
                                // the background request starts.
                                fragment.viewModel.headerVisibility.postValue(VisibilityState.LOADING)

                                // expand description
                                val description = fragment.view?.findViewById<View>(R.id.tvDescription)
                                // The description view is looked up directly and un-trimmed in
                                // place, so the full text appears before any rebuild.
                                if(description != null && description is ReadMoreTextView) {
                                    description.setTrimMode(ReadMoreTextView.TrimMode.NONE)
                                    description.text = allInfoViewModel.description
                                }

                                // load more information
                                val moreState = fragment.viewModel.headerVisibility
                                // Requests sub-genres, artworks, characters and author for this
                                // block's id on the background scheduler; the consumers receive
                                // the same headerVisibility object to report success or failure.
                                val disposable = allInfoViewModel.repository
                                        .loadMangaWithSections(block.id, listOf(MangaSection.SUB_GENRES, MangaSection.ARTWORKS, MangaSection.CHARACTERS, MangaSection.AUTHOR))
                                        .subscribeOn(SchedulerProvider.background())
                                        .subscribe(
                                                AllInfoLoadConsumer(allInfoViewModel, moreState),
                                                AllInfoErrorConsumer(moreState))
                                // The subscription is held in the view model's disposables.
                                allInfoViewModel.disposables.add(disposable)
                            }
                        })
                        .title(getString(R.string.recent_menu_popup_More_info))
                        .closeOnSelect(true)
                        .addTo(controller)
            }
        }
    }

    /**
     * Called only when showSummary is true, so the summary text is non-empty here.
     */
    private fun addSummary(controller: EpoxyController) {
        //summary
        SectionHeader()
                .idText("SUMMARY")
                .collapsible(false)
                .title(getString(R.string.manga_info_all_summary))
                .addTo(controller)
        TextFullWidthModel()
                .setLabel("SUMMARY-CONTENT")
                .setText(allInfoViewModel.summary)
                .addTo(controller)
        SpaceBetweenSectionModel().setLabel("SUMMARY-BREAK").addTo(controller)
    }

    //addGenres
    private fun addGenres(controller: EpoxyController, showSummary: Boolean) {
        if (!allInfoViewModel.genres.isNullOrEmpty()) {
            // The header reuses the id "SUMMARY" only when the summary section, which carries that
            // id, is absent, so the two ids never appear together; with a summary, the genres
            // follow it without their own header.
            if (!showSummary) {
                SectionHeader().idText("SUMMARY")
                        .collapsible(false)
                        .title(getString(R.string.manga_filter_section_Genres))
                        .addTo(controller)
            }
            GenresModel().withId("GENRES").genres(allInfoViewModel.genres).addTo(controller)
            SpaceBetweenSectionModel().setLabel("GENRES-CONTENT").addTo(controller)
        }
    }

    //addDescription
    private fun addDescription(controller: EpoxyController) {
        // TextUtils.isEmpty covers both null and "", so neither produces a section.
        if (!TextUtils.isEmpty(allInfoViewModel.description)) {
            SectionHeader()
                    .idText("DESCRIPTION-TITLE")
                    .collapsible(false)
                    .title(getString(R.string.manga_info_Description))
                    .addTo(controller)
            DescriptionModel()
                    .withId("DESCRIPTION-CONTENT")
                    .text(allInfoViewModel.description)
                    .enableTrim(allInfoViewModel.trimDescription)
                    .clickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // This changes only the view-model flag, so the trim state persists
                            // into later builds.
                            allInfoViewModel.trimDescription = false
                        }
                    })
                    .enableTrimDefaultEnd(allInfoViewModel.mode == AllInfoViewModel.Mode.INTERNAL_MINIMIZE)
                    .addTo(controller)
            SpaceBetweenSectionModel().setLabel("DESCRIPTION-BREAK").addTo(controller)
        }
    }

    //addStats
    private fun addStats(controller: EpoxyController) {
        // Shown when either count is positive: 0 ratings and 3 views still shows the section, but
        // 0 and 0 hides it.
        if (allInfoViewModel.stats != null && (allInfoViewModel.stats!!.ratingCount > 0 || allInfoViewModel.stats!!.viewCount > 0)) {
            SectionHeader()
                    .idText("STATS")
                    .collapsible(false)
                    .title(getString(R.string.manga_info_all_stats))
                    .addTo(controller)
            StatsSection()
                    .idText("STATS-CONTENT")
                    .ratingCount(allInfoViewModel.stats!!.ratingCount)
                    .viewCount(allInfoViewModel.stats!!.viewCount)
                    .addTo(controller)
            SpaceBetweenSectionModel().setLabel("STATS-BREAK").addTo(controller)
        }
    }

    //addFacts
    private fun addFacts(controller: EpoxyController) {
        // The facts header and the update row are always added, even when every optional fact
        // below is absent.
        SectionHeader()
                .idText("FACTS")
                .collapsible(false)
                .title(getString(R.string.manga_info_Other_Facts))
                .addTo(controller)

        var model: OtherFactModel

        //source
        if (allInfoViewModel.source != null) {
            model = OtherFactModel()
            model.withId("SOURCE")
            model.key(getString(R.string.manga_info_Source))
            model.description(allInfoViewModel.source!!.sourceName)
            model.addTo(controller)
        }

        //update
        model = OtherFactModel()
        model.withId("UPDATE")
        model.key(getString(R.string.sort_by_Latest_Update))
        // lastUpdate is taken as epoch seconds, and the elapsed seconds are passed on: with now at
        // 1000 s and lastUpdate 400, timeAgo receives 600.
        model.description(DateTimeUtils.timeAgo(appContext, System.currentTimeMillis() / 1000 - allInfoViewModel.lastUpdate))
        model.addTo(controller)

        //other titles
        if (allInfoViewModel.otherTitles != null) {
            // Entries are destructured as (key, value) pairs; a pair is skipped when either side
            // is null or empty, and the key also serves as the model id.
            allInfoViewModel.otherTitles!!.forEach { (s, s2) ->
                if (!s.isNullOrEmpty() && !s2.isNullOrEmpty()) {
                    OtherFactModel()
                            .withId(s)
                            .key(s)
                            .description(s2)
                            .addTo(controller)
                }
            }
        }

        //other name
        if (allInfoViewModel.otherNames != null && allInfoViewModel.otherNames!!.isNotEmpty()) {
            model = OtherFactModel()
            model.withId("OTHER-NAME")
            model.key(getString(R.string.manga_info_section_other_name))
            // The names are joined with commas, so ["A", "B"] shows as "A, B".
            model.description(TextUtils.join(", ", allInfoViewModel.otherNames!!))
            model.addTo(controller)
        }

        FactsDivider().setLabel("FACTS-BREAK").addTo(controller)
    }
}
