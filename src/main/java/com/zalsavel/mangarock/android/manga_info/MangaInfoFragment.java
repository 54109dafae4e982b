package com.zalsavel.mangarock.android.manga_info;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;
import com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.MarkAsReadChapterListFragment;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import zalsavel.BlockType;
import zalsavel.DownloadHelper;
import zalsavel.ForceUsedDialogs;
import zalsavel.LoadState;
import zalsavel.MangaBlock;
import zalsavel.MangaInfoSection;
import zalsavel.ReaderLauncher;

/**
 * Shows one title: the view model loads the title and hands the list of blocks to show; each block
 * gets its section, which loads its own data and draws its rows into the page's list. The title
 * comes from the "manga_id" argument, and can be replaced in place (source switch, a link).
 */
public class MangaInfoFragment extends BaseFragment implements MangaInfoViewModel.SourceSwitchListener {
    private static final String ARG_MANGA_ID = "manga_id";
    private static final Map<BlockType, String> SECTION_CLASSES = new EnumMap<>(BlockType.class);

    static {
        SECTION_CLASSES.put(BlockType.HEADER, "zalsavel.HeaderBlock");
        SECTION_CLASSES.put(BlockType.CONTENT_WARNING, "zalsavel.ContentWarningBlock");
        SECTION_CLASSES.put(BlockType.ALL_INFO, "zalsavel.AllInfoBlock");
        SECTION_CLASSES.put(BlockType.CHAPTER, "zalsavel.ChapterBlock");
        SECTION_CLASSES.put(BlockType.RELATED_CONTENT, "zalsavel.RelatedContentSection");
        SECTION_CLASSES.put(BlockType.SOURCE_PROMOTION, "zalsavel.MRSourcePromotionSection");
    }


    public MangaInfoViewModel viewModel;

    private int mangaId = -1;
    private int switchOfferedFor = -1;
    private final List<MangaInfoSection> sections = new ArrayList<>();
    private final SectionsController controller = new SectionsController();
    private RecyclerView recyclerView;
    private View loadingView;
    private View errorView;

    public static MangaInfoFragment newInstance(int mangaId) {
        MangaInfoFragment fragment = new MangaInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MANGA_ID, mangaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mangaId = getArguments().getInt(ARG_MANGA_ID, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_manga_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        loadingView = view.findViewById(R.id.loading);
        errorView = view.findViewById(R.id.error_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(controller.getAdapter());
        view.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loadMangaInfo(mangaId);
            }
        });

        viewModel = ViewModelProviders.of(this).get(MangaInfoViewModel.class);
        viewModel.items.observe(this, new Observer<List<MangaBlock>>() {
            @Override
            public void onChanged(List<MangaBlock> blocks) {
                if (blocks != null) {
                    showBlocks(blocks);
                }
            }
        });
        viewModel.loadState.observe(this, new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState state) {
                showState(state);
                controller.requestModelBuild();
            }
        });
        viewModel.isFavoriteToggled.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean favorite) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.supportInvalidateOptionsMenu();
                }
                controller.requestModelBuild();
            }
        });
        if (viewModel.items.getValue() == null) {
            viewModel.loadMangaInfo(mangaId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back (from the reader, a chapter list) brings the reading state up to date.
        if (viewModel != null && viewModel.currentManga != null) {
            viewModel.refreshItems(new ArrayList<>(sections));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_manga_info, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem favorite = menu.findItem(R.id.action_favorite);
        if (favorite != null && viewModel != null) {
            favorite.setVisible(viewModel.currentManga != null);
            favorite.setTitle(Boolean.TRUE.equals(viewModel.isFavoriteToggled.getValue())
                    ? R.string.menu_unfavorite : R.string.menu_favorite);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_favorite) {
            viewModel.toggleFavorite();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the shown title.
     */
    public void showManga(int mangaId) {
        if (mangaId < 0 || mangaId == this.mangaId) {
            return;
        }
        this.mangaId = mangaId;
        getArguments().putInt(ARG_MANGA_ID, mangaId);
        viewModel.loadMangaInfo(mangaId);
    }

    /**
     * Each list of blocks gets a new set of sections, in the list's order.
     */
    void showBlocks(List<MangaBlock> blocks) {
        sections.clear();
        // A switch or reload may bring another title.
        if (viewModel.currentManga != null) {
            mangaId = viewModel.currentManga.getId();
        }
        for (MangaBlock block : blocks) {
            MangaInfoSection section = createSection(block);
            if (section != null) {
                sections.add(section);
            }
            // The title's source is one the app steers away from: the switch is offered once per
            // title.
            if (block.type == BlockType.BROKEN_CHAPTER && switchOfferedFor != mangaId) {
                switchOfferedFor = mangaId;
                offerSourceSwitch();
            }
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.supportInvalidateOptionsMenu();
        }
        controller.requestModelBuild();
    }

    /**
     * The section of a block, made by its class name (constructor (MangaBlock, MangaInfoFragment)):
     * each section draws on many other parts of the app, and the page shows whichever sections
     * are part of the build. A block without a section is left out.
     */
    private MangaInfoSection createSection(MangaBlock block) {
        String sectionClass = SECTION_CLASSES.get(block.type);
        if (sectionClass == null) {
            return null;
        }
        try {
            return (MangaInfoSection) Class.forName(sectionClass)
                    .getConstructor(MangaBlock.class, MangaInfoFragment.class)
                    .newInstance(block, this);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("cannot show block " + block.type, e.getCause());
        } catch (ReflectiveOperationException | LinkageError e) {
            MangaInfoViewModel.LOG.warn("no section for block " + block.type + ": " + e, new Object[0]);
            return null;
        }
    }

    private void showState(LoadState state) {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(state == LoadState.LOADING ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == LoadState.ERROR ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(state == LoadState.ERROR ? View.GONE : View.VISIBLE);
    }

    private String location() {
        FragmentActivity activity = getActivity();
        return activity != null ? activity.getIntent().getStringExtra(MangaInfoActivity.EXTRA_LOCATION) : null;
    }

    /**
     * Opens the reader at the chapter; -1 continues where the user left off.
     */
    public void onReadClick(int chapterId) {
        Manga manga = viewModel.currentManga;
        ReaderLauncher.openReader(getActivity(), mangaId, manga != null ? manga.getOid() : null,
                chapterId, null, -1, location(), false);
    }

    /**
     * The full chapter list, where chapters are picked to be marked read or unread.
     */
    public void openChapterList() {
        showMarkAsReadDialog();
    }

    /**
     * The download of the title's chapters: DownloadHelper checks the account and the title's
     * download data, then opens the chapter picker; once it closes the page shows the new state.
     */
    public void showDownloadDialog(int mangaId) {
        DownloadHelper.getInstance().startDownload(getActivity(), mangaId, 0, new Runnable() {
            @Override
            public void run() {
                if (viewModel != null && viewModel.currentManga != null) {
                    viewModel.refreshItems(new ArrayList<>(sections));
                }
            }
        }, false);
    }

    /**
     * The title's full chapter list, where chapters are picked to be marked read or unread.
     */
    public void showMarkAsReadDialog() {
        Bundle args = new Bundle();
        args.putInt(MarkAsReadChapterListFragment.ARG_MANGA_ID, mangaId);
        MarkAsReadChapterListFragment fragment = new MarkAsReadChapterListFragment();
        fragment.setArguments(args);
        fragment.show(getChildFragmentManager(), "mark-as-read-chapters");
    }

    public void clearUpdateBadge() {
        viewModel.clearNewUpdates();
    }

    public void toggleFavorite() {
        viewModel.toggleFavorite();
    }

    /**
     * The title's source is one the app steers away from: offers to read the same title in the
     * app's own source instead.
     */
    public void offerSourceSwitch() {
        final Manga manga = viewModel.currentManga;
        if (manga == null || manga.getMrsSeriesMid() <= 0 || !(getActivity() instanceof BaseActivity)) {
            return;
        }
        ForceUsedDialogs.showForceUsedSwitchSource((BaseActivity) getActivity(), new Runnable() {
            @Override
            public void run() {
                viewModel.switchSource(manga.getMrsSeriesMid(), MangaInfoFragment.this);
            }
        }, null);
    }

    @Override
    public void onSwitched(int mangaId) {
        this.mangaId = mangaId;
        if (getArguments() != null) {
            getArguments().putInt(ARG_MANGA_ID, mangaId);
        }
    }

    @Override
    public void onSwitchFailed() {
        showError();
    }

    private void showError() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showToast(R.string.common_Error);
        }
    }

    /**
     * Starts a screen for a result; extras are given as key, value, key, value ...
     */
    public void startActivityWithExtras(int requestCode, Class<?> activityClass, Serializable... keyValues) {
        Intent intent = new Intent(getContext(), activityClass);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            intent.putExtra((String) keyValues[i], keyValues[i + 1]);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Draws every section's rows, in the order of the blocks.
     */
    private final class SectionsController extends EpoxyController {
        @Override
        protected void buildModels() {
            for (MangaInfoSection section : sections) {
                section.buildModels(this);
            }
        }
    }
}
