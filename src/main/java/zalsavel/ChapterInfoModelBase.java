/*
 * Holds the state of a chapter-info row and paints it onto a view holder. Setters store the
 * chapter name, update text, status and a click listener. bind hands the holder to bindHolder,
 * which attaches the listener to the root view, picks its background from the theme's MRShape
 * attributes according to status, and fills the two text views. The holder resolves its three
 * views lazily, each paired with the matching entry of its properties array.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterInfoModelBase extends EpoxyModelWithHolder<ChapterInfoModelBase.ChapterInfoHolder> {
    private String chapterName;
    /**
     * Defaults to UP_NEXT, so a model whose status is never set still binds with a background.
     */
    private ChapterStatus chapterStatus = ChapterStatus.UP_NEXT;
    private View.OnClickListener rootClickListener;
    private String updateAt;

    @Override
    public final void bind(ChapterInfoHolder recyclerHolder) {
        bindHolder((ChapterInfoHolder) recyclerHolder);
    }

    public final String getChapterName2() {
        return this.chapterName;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public final String getUpdateAt2() {
        return this.updateAt;
    }

    public final ChapterStatus getChapterStatus() {
        return this.chapterStatus;
    }

    public final void setChapterStatus(ChapterStatus chapterStatus) {
        this.chapterStatus = chapterStatus;
    }

    public final void setRootClickListener(View.OnClickListener onClickListener) {
        this.rootClickListener = onClickListener;
    }

    public final View.OnClickListener getRootClickListener() {
        return this.rootClickListener;
    }

    /**
     * The listener is set on every bind, even when it is null, so a reused holder drops the
     * handler left by a previous model.
     */
    private void bindHolder(final ChapterInfoHolder chapterInfoHolder) {
        ((View) chapterInfoHolder.root.getValue(chapterInfoHolder, ChapterInfoHolder.properties[0])).setOnClickListener(this.rootClickListener);
        Context context = ((View) chapterInfoHolder.root.getValue(chapterInfoHolder, ChapterInfoHolder.properties[0])).getContext();
        View view = (View) chapterInfoHolder.root.getValue(chapterInfoHolder, ChapterInfoHolder.properties[0]);
        ChapterStatus chapterStatus = this.chapterStatus;
        Drawable drawable;
        // The background shape depends on the chapter's status.
        switch (chapterStatus) {
            // UP_NEXT, NEW_CHAPTER and COMING_SOON each read a different MRShape index, resolved
            // against the view's theme. A null status throws NullPointerException at the switch,
            // and any other constant reaches default and throws.
            case UP_NEXT: {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = obtainStyledAttributes.getDrawable(20);
                // recycle hands the TypedArray back once the drawable is read; the array must not
                // be used after this.
                obtainStyledAttributes.recycle();
                break;
            }
            case NEW_CHAPTER: {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = obtainStyledAttributes.getDrawable(19);
                obtainStyledAttributes.recycle();
                break;
            }
            case COMING_SOON: {
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRShape);
                drawable = obtainStyledAttributes.getDrawable(18);
                obtainStyledAttributes.recycle();
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        // If the theme leaves the chosen attribute unset, getDrawable returns null and the
        // background is cleared.
        view.setBackground(drawable);
        ((TextView) chapterInfoHolder.chapterName.getValue(chapterInfoHolder, ChapterInfoHolder.properties[1])).setText(this.chapterName);
        ((TextView) chapterInfoHolder.updateAt.getValue(chapterInfoHolder, ChapterInfoHolder.properties[2])).setText(this.updateAt);
    }

    /**
     * Each properties index must line up with its field as bindHolder uses it: 0 is root, 1 is
     * chapterName and 2 is updateAt. Reordering one without the other passes the wrong metadata.
     */
    public static final class ChapterInfoHolder extends BaseViewHolder {
        // Property metadata passed to the lazy view lookups.
        static final KProperty[] properties = {
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterInfoHolder.class), "root", "getRoot()Landroid/view/View;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterInfoHolder.class), "chapterName", "getChapterName()Landroid/widget/TextView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterInfoHolder.class), "updateAt", "getUpdateAt()Landroid/widget/TextView;"))};
        final ReadOnlyProperty root = (ReadOnlyProperty) new LazyViewProperty(new FindViewByIdInitializer(R.id.root));
        final ReadOnlyProperty chapterName = (ReadOnlyProperty) new LazyViewProperty(new FindViewByIdInitializer(R.id.chapterName));
        final ReadOnlyProperty updateAt = (ReadOnlyProperty) new LazyViewProperty(new FindViewByIdInitializer(R.id.updateAt));
    }
}
