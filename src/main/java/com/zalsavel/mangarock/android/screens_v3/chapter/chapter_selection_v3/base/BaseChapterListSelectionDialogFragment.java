/*
 * Base for full-screen chapter-picking dialogs. onCreate reads the title id from the arguments,
 * and onCreateView builds the toolbar, the list and two action buttons, then starts loadChapters.
 * Loading chains three presenter calls: chapter groups, then their headers, then the built list.
 * When the list arrives it refills two lists: items, the flat chapters whose checked flags hold
 * the selection, and rows, which the adapter draws. picked() and selectAll() work only on items,
 * and the static handleClick and handleMenuItemClick turn button and menu taps into onAction or
 * selectAll.
 */
package com.zalsavel.mangarock.android.screens_v3.chapter.chapter_selection_v3.base;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.CatalogItem;
import zalsavel.ChapterSelectionItem;
import zalsavel.ChapterListData;
import zalsavel.ChapterListPresenter;
import zalsavel.ChapterPresenter;
import zalsavel.ChapterSelectionFragmentClickListener;
import zalsavel.ChapterSelectionMenuListener;
import zalsavel.DownloadTarget;
import zalsavel.GroupResult;
import zalsavel.MangaGroupHolder;
import zalsavel.MangaGroupItem;
import zalsavel.Mvp;
import zalsavel.RxComposerHolder;

/**
 * A title's whole chapter list, full screen, where chapters are picked (one by one or all at
 * once) for what the subclass does with them: its action buttons, under the list, act on the
 * picked chapters. The title is the "manga_id" argument. The list is sectioned by the presenter:
 * a "select all" row on top and, for long lists, a header over each block of ten chapters.
 */
public abstract class BaseChapterListSelectionDialogFragment extends BaseDialogFragment implements Mvp.Host<Mvp.View> {
    /** View type of the "select all" row the presenter puts on top. */
    static final int TYPE_SELECT_ALL = 5;

    /**
     * Key of the title id argument; onCreate reads it with -1 as the default.
     */
    public static final String ARG_MANGA_ID = "manga_id";

    protected int mangaId;
    /**
     * createPresenter runs while this field is initialised, before any subclass field or
     * constructor body, so an override must not rely on the subclass's own fields.
     */
    protected final ChapterListPresenter presenter = createPresenter();
    /**
     * Flat chapter list that picked() and selectAll() read and write; it is replaced on each load.
     */
    protected final List<ChapterSelectionItem> items = new ArrayList<>();
    /** The rows shown: headers and chapters, in order. */
    private final List<CatalogItem> rows = new ArrayList<>();
    /**
     * One adapter for the fragment's life; it reads rows directly, so any change to rows must be
     * followed by a notify call.
     */
    private final ChapterAdapter adapter = new ChapterAdapter();
    protected Button primaryButton;
    protected Button secondaryButton;

    /**
     * The presenter that loads the list (and acts on the picked chapters).
     */
    protected ChapterListPresenter createPresenter() {
        // Default presenter; a subclass that casts presenter in onAction to another type must
        // return that type here.
        return new ChapterPresenter(this);
    }

    /**
     * The dialog's title.
     */
    protected abstract int getTitle();

    /**
     * Called with the button that was tapped and the picked chapters (at least one).
     */
    protected abstract void onAction(View button, List<ChapterSelectionItem> picked);

    /**
     * Sets the action buttons up (text, visibility).
     */
    protected abstract void setupButtons(Button primary, Button secondary);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NORMAL with the app theme gives a full-screen dialog instead of a floating one.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        // -1 marks "no title" when there are no arguments or the key is absent.
        mangaId = getArguments() != null ? getArguments().getInt(ARG_MANGA_ID, -1) : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_chapter_selection, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.inflateMenu(R.menu.menu_chapter_selection);
        toolbar.setOnMenuItemClickListener(new ChapterSelectionMenuListener(this));
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        primaryButton = (Button) view.findViewById(R.id.btn_primary);
        secondaryButton = (Button) view.findViewById(R.id.btn_secondary);
        // Each button gets its own listener bound to this fragment; onAction tells the buttons
        // apart by the view it receives.
        primaryButton.setOnClickListener(new ChapterSelectionFragmentClickListener(this));
        secondaryButton.setOnClickListener(new ChapterSelectionFragmentClickListener(this));
        // Subclasses adjust text and visibility only after the buttons are found and have
        // listeners.
        setupButtons(primaryButton, secondaryButton);
        // Loading starts on each view creation, so a recreated view loads the list again.
        loadChapters();
        return view;
    }

    /**
     * Loads the chapters in the user's sort order with their block headers, through the
     * presenter: the chapters, then the headers of their blocks, then the rows together.
     */
    protected void loadChapters() {
        // The presenter is given the title before any load call.
        presenter.setMangaId(mangaId);
        Observable<ChapterListData> list = presenter.loadChapterGroups()
                .flatMap(new Function<GroupResult, ObservableSource<ChapterListData>>() {
                    @Override
                    public ObservableSource<ChapterListData> apply(final GroupResult result) {
                        // result is final so the inner function can still use its groups when it
                        // builds the list with the headers.
                        return presenter.loadHeaders(result.groups)
                                .flatMap(new Function<List<DownloadTarget>, ObservableSource<ChapterListData>>() {
                                    @Override
                                    public ObservableSource<ChapterListData> apply(List<DownloadTarget> headers) {
                                        return presenter.buildList(result.groups, headers);
                                    }
                                });
                    }
                });
        // The shared composer must not be null; it is applied to the chain and the result is
        // wrapped back into an Observable. bindToLifecycle then ends the subscription with the
        // fragment's lifecycle.
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<ChapterListData>getComposer(), "composer is null").apply(list))
                .compose(this.<ChapterListData>bindToLifecycle())
                .subscribe(new Consumer<ChapterListData>() {
                    @Override
                    public void accept(ChapterListData loaded) {
                        // Both lists are cleared before refilling, so a reload replaces the old
                        // chapters and selection rather than adding to them.
                        items.clear();
                        for (MangaGroupItem group : loaded.groups) {
                            // Each group is cast to a holder of ChapterSelectionItem. items keeps
                            // the chapters in group order, without headers.
                            items.addAll(((MangaGroupHolder<ChapterSelectionItem>) group).items);
                        }
                        rows.clear();
                        rows.addAll(loaded.toItems());
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // A failed load only shows a toast; the list keeps whatever rows it had.
                        showMessage(R.string.common_Error);
                    }
                });
    }

    /**
     * Returns the chapters whose checked flag is set, in list order; the list is empty when
     * nothing is picked.
     */
    protected final List<ChapterSelectionItem> picked() {
        List<ChapterSelectionItem> picked = new ArrayList<>();
        for (ChapterSelectionItem item : items) {
            if (item.checked) {
                picked.add(item);
            }
        }
        return picked;
    }

    protected final void showMessage(int messageRes) {
        // No toast is shown once the fragment has no context (detached).
        if (getContext() != null) {
            Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An action button was tapped: the subclass acts on the picked chapters (none picked does
     * nothing).
     */
    public static void handleClick(BaseChapterListSelectionDialogFragment fragment, View view) {
        List<ChapterSelectionItem> picked = fragment.picked();
        // An empty selection is ignored, so onAction always gets at least one chapter.
        if (!picked.isEmpty()) {
            fragment.onAction(view, picked);
        }
    }

    /**
     * "Select all" picks every chapter, or none when all are picked already.
     */
    public static boolean handleMenuItemClick(BaseChapterListSelectionDialogFragment fragment, MenuItem item) {
        // Returning false leaves other menu items to other handlers.
        if (item.getItemId() != R.id.action_select_all) {
            return false;
        }
        fragment.selectAll();
        return true;
    }

    final void selectAll() {
        // This acts as a toggle. If every chapter is already picked, including the case of no
        // chapters (0 == 0), all are cleared; otherwise all are picked. For example, with 3 of 10
        // picked, all 10 become picked.
        boolean all = picked().size() == items.size();
        for (ChapterSelectionItem chapter : items) {
            chapter.checked = !all;
        }
        // A full rebind makes every visible check box show the new flags.
        adapter.notifyDataSetChanged();
    }

    private final class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            CatalogItem row = rows.get(position);
            // The select-all row is a header whose DownloadTarget type is TYPE_SELECT_ALL. It gets
            // its own view type so that it inflates a different layout.
            if (row.viewType == CatalogItem.TYPE_HEADER && ((DownloadTarget) row.data).type == TYPE_SELECT_ALL) {
                return TYPE_SELECT_ALL;
            }
            return row.viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_SELECT_ALL) {
                // Both header kinds use HeaderHolder, which casts the root view to TextView, so
                // both layouts need a TextView root.
                return new HeaderHolder(inflater.inflate(R.layout.v3_section_select_all, parent, false));
            }
            if (viewType == CatalogItem.TYPE_HEADER) {
                return new HeaderHolder(inflater.inflate(R.layout.v3_item_header_chapter, parent, false));
            }
            // Any view type other than the two headers is treated as a chapter row.
            return new ChapterHolder(inflater.inflate(R.layout.item_chapter_selection, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CatalogItem row = rows.get(position);
            if (viewHolder instanceof HeaderHolder) {
                HeaderHolder header = (HeaderHolder) viewHolder;
                // The select-all row gets no text here; a tap on it runs selectAll.
                if (getItemViewType(position) == TYPE_SELECT_ALL) {
                    header.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectAll();
                        }
                    });
                } else {
                    // A block header shows its DownloadTarget's title.
                    header.text.setText(((DownloadTarget) row.data).title);
                }
                return;
            }
            final ChapterHolder holder = (ChapterHolder) viewHolder;
            final ChapterSelectionItem item = (ChapterSelectionItem) row.data;
            holder.chapter.setChapterName(item.title);
            holder.chapter.setUnreadChapter(!item.read);
            // The old listener is removed first. Otherwise setChecked on a recycled holder would
            // write this item's state into the item the holder showed before.
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(item.checked);
            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    // The box writes straight into the bound item, which is where picked() later
                    // reads the selection from.
                    item.checked = checked;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row toggles the box, and the box's listener updates
                    // the item.
                    holder.check.toggle();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    static final class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView text;

        HeaderHolder(View itemView) {
            super(itemView);
            // The whole header view is the text view.
            text = (TextView) itemView;
        }
    }

    static final class ChapterHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ChapterListItem chapter;

        ChapterHolder(View itemView) {
            super(itemView);
            check = (CheckBox) itemView.findViewById(R.id.check);
            chapter = (ChapterListItem) itemView.findViewById(R.id.chapter_list_item);
        }
    }
}
