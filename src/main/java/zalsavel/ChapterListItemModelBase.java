/*
 * Holds the state of one chapter-list row and applies it to a single ChapterListItem view. Setters
 * store the name, click listener, status and the new-chapter and unread flags. bind passes the
 * holder to bindHolder, which sets the click listener and a status-dependent background from the
 * theme's MRShape attributes, then pushes the name and both flags to the view. The holder finds
 * that one view lazily by the chapter_list_item id.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.chapter.ChapterListItem;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterListItemModelBase extends EpoxyModelWithHolder<ChapterListItemModelBase.ChapterListItemHolder> {
    private String chapterName;
    private View.OnClickListener clickListener;
    private boolean newChapter;
    /**
     * The UP_NEXT default gives bindHolder a matching case unless status is later set to another
     * value.
     */
    private ChapterStatus status = ChapterStatus.UP_NEXT;
    private boolean unread;

    @Override
    public final void bind(ChapterListItemHolder recyclerHolder) {
        bindHolder((ChapterListItemHolder) recyclerHolder);
    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public final void setChapterName2(String str) {
        this.chapterName = str;
    }

    public final String getChapterName() {
        return this.chapterName;
    }

    public final boolean isNewChapter() {
        return this.newChapter;
    }

    public final void setNewChapter(boolean newChapter) {
        this.newChapter = newChapter;
    }

    public final void setUnread(boolean unread) {
        this.unread = unread;
    }

    public final boolean isUnread() {
        return this.unread;
    }

    public final ChapterStatus getStatus() {
        return this.status;
    }

    public final void setStatus(ChapterStatus chapterStatus) {
        this.status = chapterStatus;
    }

    private void bindHolder(final ChapterListItemHolder chapterListItemHolder) {
        ((ChapterListItem) chapterListItemHolder.chapterView.getValue(chapterListItemHolder, ChapterListItemHolder.properties[0])).setOnClickListener(this.clickListener);
        Context context = ((ChapterListItem) chapterListItemHolder.chapterView.getValue(chapterListItemHolder, ChapterListItemHolder.properties[0])).getContext();
        ChapterListItem chapterListItem = (ChapterListItem) chapterListItemHolder.chapterView.getValue(chapterListItemHolder, ChapterListItemHolder.properties[0]);
        ChapterStatus chapterStatus = this.status;
        Drawable drawable;
        // The background shape depends on the chapter's status.
        switch (chapterStatus) {
            // COMING_SOON, NEW_CHAPTER and UP_NEXT each read their own MRShape index. The
            // TypedArray variable is declared in the first case and reused by the later ones,
            // which share the switch's scope. A null status throws NullPointerException at the
            // switch.
            case COMING_SOON:
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = obtainStyledAttributes.getDrawable(18);
                // The drawable is taken before recycle; the TypedArray must not be touched
                // afterwards.
                obtainStyledAttributes.recycle();
                break;
            case NEW_CHAPTER:
                obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = obtainStyledAttributes.getDrawable(19);
                obtainStyledAttributes.recycle();
                break;
            case UP_NEXT:
                obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = obtainStyledAttributes.getDrawable(20);
                obtainStyledAttributes.recycle();
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The background goes onto the same view that the name and flags are pushed to below.
        chapterListItem.setBackground(drawable);
        ((ChapterListItem) chapterListItemHolder.chapterView.getValue(chapterListItemHolder, ChapterListItemHolder.properties[0])).setIsNewChapter(this.newChapter);
        ((ChapterListItem) chapterListItemHolder.chapterView.getValue(chapterListItemHolder, ChapterListItemHolder.properties[0])).setChapterName(this.chapterName);
        ((ChapterListItem) chapterListItemHolder.chapterView.getValue(chapterListItemHolder, ChapterListItemHolder.properties[0])).setUnreadChapter(!this.unread);
    }

    /**
     * properties[0] is the chapterView metadata; every getValue call in bindHolder passes this
     * same entry.
     */
    public static final class ChapterListItemHolder extends BaseViewHolder {
        // Property metadata passed to the lazy view lookup.
        static final KProperty[] properties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterListItemHolder.class), "chapterView", "getChapterView()Lcom/zalsavel/mangarock/android/common_ui/chapter/ChapterListItem;"))};
        final ReadOnlyProperty chapterView = (ReadOnlyProperty) new LazyViewProperty(new FindViewByIdInitializer(R.id.chapter_list_item));
    }
}
