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
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ChapterItem2;
import zalsavel.ChapterSelectionFragmentClickListener;
import zalsavel.ChapterSelectionMenuListener;
import zalsavel.Injector;
import zalsavel.MangaChapterStore;
import zalsavel.RxComposerHolder;

/**
 * A title's whole chapter list, full screen, where chapters are picked (one by one or all at
 * once) for what the subclass does with them: its action buttons, under the list, act on the
 * picked chapters. The title is the "manga_id" argument.
 */
public abstract class BaseChapterListSelectionDialogFragment extends BaseDialogFragment {
    public static final String ARG_MANGA_ID = "manga_id";

    protected final MangaChapterStore chapterStore = Injector.instance.component.repositoryManager().chapterRepository;
    protected int mangaId;
    protected final List<ChapterItem2> items = new ArrayList<>();
    private final ChapterAdapter adapter = new ChapterAdapter();
    protected Button primaryButton;
    protected Button secondaryButton;

    /**
     * The dialog's title.
     */
    protected abstract int getTitle();

    /**
     * Called with the button that was tapped and the picked chapters (at least one).
     */
    protected abstract void onAction(View button, List<ChapterItem2> picked);

    /**
     * Sets the action buttons up (text, visibility).
     */
    protected abstract void setupButtons(Button primary, Button secondary);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme);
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
        primaryButton.setOnClickListener(new ChapterSelectionFragmentClickListener(this));
        secondaryButton.setOnClickListener(new ChapterSelectionFragmentClickListener(this));
        setupButtons(primaryButton, secondaryButton);
        loadChapters();
        return view;
    }

    /**
     * Loads the chapters in order, each with whether it was read; nothing is picked.
     */
    protected void loadChapters() {
        Observable<List<ChapterItem2>> chapters = chapterStore.loadChapters(mangaId, true)
                .map(new Function<List<MangaChapter>, List<ChapterItem2>>() {
                    @Override
                    public List<ChapterItem2> apply(List<MangaChapter> loaded) {
                        List<ChapterItem2> result = new ArrayList<>();
                        for (MangaChapter chapter : loaded) {
                            result.add(new ChapterItem2(mangaId, chapter.getId(), false,
                                    chapterStore.isChapterRead(chapter.getId()), chapter.getTitle(), false));
                        }
                        return result;
                    }
                });
        Observable.wrap(ObjectHelper.requireNonNull(RxComposerHolder.<List<ChapterItem2>>getComposer(), "composer is null").apply(chapters))
                .compose(this.<List<ChapterItem2>>bindToLifecycle())
                .subscribe(new Consumer<List<ChapterItem2>>() {
                    @Override
                    public void accept(List<ChapterItem2> loaded) {
                        items.clear();
                        items.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        showMessage(R.string.common_Error);
                    }
                });
    }

    protected final List<ChapterItem2> picked() {
        List<ChapterItem2> picked = new ArrayList<>();
        for (ChapterItem2 item : items) {
            if (item.checked) {
                picked.add(item);
            }
        }
        return picked;
    }

    protected final void showMessage(int messageRes) {
        if (getContext() != null) {
            Toast.makeText(getContext(), messageRes, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An action button was tapped: the subclass acts on the picked chapters (none picked does
     * nothing).
     */
    public static void handleClick(BaseChapterListSelectionDialogFragment fragment, View view) {
        List<ChapterItem2> picked = fragment.picked();
        if (!picked.isEmpty()) {
            fragment.onAction(view, picked);
        }
    }

    /**
     * "Select all" picks every chapter, or none when all are picked already.
     */
    public static boolean handleMenuItemClick(BaseChapterListSelectionDialogFragment fragment, MenuItem item) {
        if (item.getItemId() != R.id.action_select_all) {
            return false;
        }
        boolean all = fragment.picked().size() == fragment.items.size();
        for (ChapterItem2 chapter : fragment.items) {
            chapter.checked = !all;
        }
        fragment.adapter.notifyDataSetChanged();
        return true;
    }

    private final class ChapterAdapter extends RecyclerView.Adapter<ChapterHolder> {
        @Override
        public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_selection, parent, false));
        }

        @Override
        public void onBindViewHolder(final ChapterHolder holder, int position) {
            final ChapterItem2 item = items.get(position);
            holder.chapter.setChapterName(item.title);
            holder.chapter.setUnreadChapter(!item.read);
            holder.check.setOnCheckedChangeListener(null);
            holder.check.setChecked(item.checked);
            holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean checked) {
                    item.checked = checked;
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.check.toggle();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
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
