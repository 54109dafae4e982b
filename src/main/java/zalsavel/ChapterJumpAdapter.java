/*
 * Lists a title's chapters so the user can jump to one. The row of the current chapter shows its
 * icon, and read or current chapters get the muted text colour. The constructor copies the given
 * list and finds the current chapter's index by id. Each bind attaches a ChapterJumpClickListener
 * holding the adapter and that row's chapter. itemHeight is measured once, from the first row
 * inflated.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import io.reactivex.subjects.Subject;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterJumpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Subject<ItemBase> eventSubject;
    private final ArrayList<MangaChapter> chapters = new ArrayList<>();
    /**
     * -1 means not yet measured; onCreateViewHolder fills it on the first inflation.
     */
    public int itemHeight = -1;
    /**
     * Stays 0 when no chapter has the given id, so the first row is then marked as current.
     */
    public int currentIndex;

    public static final class ChapterViewHolder extends RecyclerView.ViewHolder {
        View icon;
        TextView title;

        public ChapterViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            View findViewById = view.findViewById(R.id.iconId);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.findViewById(R.id.iconId)");
            this.icon = findViewById;
            View findViewById2 = view.findViewById(R.id.chapterNameId);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "itemView.findViewById(R.id.chapterNameId)");
            this.title = (TextView) findViewById2;
        }
    }

    public ChapterJumpAdapter(List<? extends MangaChapter> list, int chapterId, Subject<ItemBase> subject) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        Intrinsics.checkParameterIsNotNull(subject, "eventSubject");
        this.eventSubject = subject;
        this.chapters.clear();
        this.chapters.addAll(list);
        this.currentIndex = 0;
        // Stops at the first chapter whose id matches; example: ids 10, 11, 12 with chapterId 11
        // give currentIndex 1.
        Iterator<MangaChapter> it = this.chapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            MangaChapter next = it.next();
            Intrinsics.checkExpressionValueIsNotNull(next, "c");
            if (next.getId() == chapterId) {
                this.currentIndex = this.chapters.indexOf(next);
                break;
            }
        }
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        ChapterViewHolder chapterViewHolder = (ChapterViewHolder) viewHolder;
        // The row is looked up by the holder's adapter position, not by the passed index i.
        int adapterPosition = chapterViewHolder.getAdapterPosition();
        MangaChapter mangaChapter = this.chapters.get(adapterPosition);
        Intrinsics.checkExpressionValueIsNotNull(mangaChapter, "chapters[pos]");
        // A row is muted when its chapter is read or is the current one; otherwise it takes the
        // primary colour.
        boolean dimmed = false;
        boolean current = adapterPosition == this.currentIndex;
        if (mangaChapter.isRead || current) {
            dimmed = true;
        }
        String title = mangaChapter.getTitle();
        Intrinsics.checkExpressionValueIsNotNull(title, "chapter.title");
        int textColor = 0;
        Intrinsics.checkParameterIsNotNull(title, "text");
        Context context = chapterViewHolder.title.getContext();
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so rows that are not current keep the icon's
        // space and the titles stay aligned.
        chapterViewHolder.icon.setVisibility(current ? 0 : 4);
        chapterViewHolder.title.setText(title);
        if (!dimmed) {
            // Reads MRStyle index 34, falling back to the text_primary_light colour when the theme
            // leaves it unset; the TypedArray is recycled right after.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRStyle);
            textColor = obtainStyledAttributes.getColor(34, ContextCompat.getColor(context, R.color.text_primary_light));
            obtainStyledAttributes.recycle();
        } else {
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(R.styleable.MRStyle);
            // Index 33, with text_muted_light as the fallback.
            textColor = obtainStyledAttributes2.getColor(33, ContextCompat.getColor(context, R.color.text_muted_light));
            obtainStyledAttributes2.recycle();
        }
        chapterViewHolder.title.setTextColor(textColor);
        // A fresh listener on every bind makes a recycled row's click refer to the chapter it now
        // shows.
        chapterViewHolder.itemView.setOnClickListener(new ChapterJumpClickListener(this, mangaChapter));
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // The view type is the layout resource id that getItemViewType returns, so it can be
        // inflated directly.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        if (-1 == this.itemHeight) {
            Intrinsics.checkExpressionValueIsNotNull(inflate, "v");
            // Measuring with UNSPECIFIED specs gives the row's natural height, whatever the
            // parent's size.
            inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            this.itemHeight = inflate.getMeasuredHeight();
        }
        Intrinsics.checkExpressionValueIsNotNull(inflate, "v");
        return new ChapterViewHolder(inflate);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // All rows share this one type.
        return R.layout.photoviewer_jump_to_chapter_item;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.chapters.size();
    }
}
