/*
 * Holds the header's state and wires it to two image buttons. bindHolder tints both icons with a
 * theme colour, attaches the download listener, and gives the overflow button a click handler that
 * builds a popup menu on each tap. The popup shows the clear-updates item only while
 * canClearUpdates is true, and it runs markAsAction or clearUpdatesAction when their items are
 * chosen. The flag and both actions are read from the bound model at tap time rather than copied
 * at bind time.
 */
package zalsavel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class ChapterMainHeaderModelBase extends EpoxyModelWithHolder<ChapterMainHeaderModelBase.ChapterMainHeaderHolder> {
    private View.OnClickListener downloadClickListener;
    /**
     * The popup handlers read the flag and both actions through ChapterMainHeaderModelBase.this
     * when the menu opens or an item is picked.
     */
    boolean canClearUpdates;
    Runnable markAsAction;
    Runnable clearUpdatesAction;

    @Override
    public final void bind(ChapterMainHeaderHolder recyclerHolder) {
        bindHolder((ChapterMainHeaderHolder) recyclerHolder);
    }

    public final boolean getCanClearUpdates() {
        return canClearUpdates;
    }

    public final void setCanClearUpdates(boolean canClear) {
        canClearUpdates = canClear;
    }

    public final View.OnClickListener getDownloadClickListener() {
        return downloadClickListener;
    }

    public final void setDownloadClickListener(View.OnClickListener onClickListener) {
        downloadClickListener = onClickListener;
    }

    public final void setMarkAsAction(Runnable runnable) {
        markAsAction = runnable;
    }

    public final Runnable getMarkAsAction() {
        return markAsAction;
    }

    public final void setClearUpdatesAction(Runnable runnable) {
        clearUpdatesAction = runnable;
    }

    public final Runnable getClearUpdatesAction() {
        return clearUpdatesAction;
    }

    private void bindHolder(final ChapterMainHeaderHolder chapterMainHeaderHolder) {
        // The context is taken once from the download button. The theme colour, both drawables and
        // the popup menu all resolve against it.
        final Context context = ((ImageView) chapterMainHeaderHolder.btnDownload.getValue(chapterMainHeaderHolder, ChapterMainHeaderHolder.properties[0])).getContext();
        // Both icons are tinted with the theme's secondary text colour.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(R.styleable.MRStyle);
        // Reads MRStyle index 35 as a colour and falls back to text_secondary_light when the theme
        // leaves it unset.
        int color = obtainStyledAttributes.getColor(35, ContextCompat.getColor(context, R.color.text_secondary_light));
        obtainStyledAttributes.recycle();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_chapter_block_download);
        // If the drawable cannot be loaded, the button keeps whatever image it already had.
        if (drawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not tint other
            // users of the same resource.
            Drawable mutate = drawable.mutate();
            // SRC_IN keeps the icon's shape and replaces its colour with the tint.
            mutate.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            ((ImageView) chapterMainHeaderHolder.btnDownload.getValue(chapterMainHeaderHolder, ChapterMainHeaderHolder.properties[0])).setImageDrawable(mutate);
        }
        // The overflow icon gets the same load, mutate and tint steps as the download icon.
        drawable = ContextCompat.getDrawable(context, R.drawable.vector_ic_chapter_block_overflow);
        if (drawable != null) {
            Drawable mutate2 = drawable.mutate();
            mutate2.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            ((ImageView) chapterMainHeaderHolder.btnMore.getValue(chapterMainHeaderHolder, ChapterMainHeaderHolder.properties[1])).setImageDrawable(mutate2);
        }
        ((ImageView) chapterMainHeaderHolder.btnDownload.getValue(chapterMainHeaderHolder, ChapterMainHeaderHolder.properties[0])).setOnClickListener(this.downloadClickListener);
        ((ImageView) chapterMainHeaderHolder.btnMore.getValue(chapterMainHeaderHolder, ChapterMainHeaderHolder.properties[1])).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A new popup is built on each tap and anchored to the tapped view.
                PopupMenu popupMenu = new PopupMenu(context, view, 8388613);
                popupMenu.inflate(R.menu.menu_chapter_mark_as_only);
                Menu menu = popupMenu.getMenu();
                if (menu != null) {
                    MenuItem findItem = menu.findItem(R.id.action_clear_update);
                    if (findItem != null) {
                        // Visibility is set on each tap from the current flag. If the menu or the
                        // item is missing, this step is skipped.
                        findItem.setVisible(ChapterMainHeaderModelBase.this.canClearUpdates);
                    }
                }
                popupMenu.show();
                // The item listener is attached after show and fires on a later selection.
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(MenuItem menuItem) {
                        Runnable run;
                        // Each action runs only if it is set; a null action or any other item id
                        // does nothing.
                        switch (menuItem.getItemId()) {
                            case R.id.action_clear_update:
                                run = ChapterMainHeaderModelBase.this.clearUpdatesAction;
                                if (run != null) {
                                    run.run();
                                    break;
                                }
                                break;
                            case R.id.action_mark_as:
                                run = ChapterMainHeaderModelBase.this.markAsAction;
                                if (run != null) {
                                    run.run();
                                    break;
                                }
                                break;
                            default:
                                break;
                        }
                        // Reports the click as not consumed.
                        return false;
                    }
                });
            }
        });
    }

    /**
     * properties[0] is btnDownload and properties[1] is btnMore, matching the indices used in
     * bindHolder.
     */
    public static final class ChapterMainHeaderHolder extends BaseViewHolder {
        // Property metadata passed to the lazy view lookups.
        static final KProperty[] properties = {
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterMainHeaderHolder.class), "btnDownload", "getBtnDownload()Landroid/widget/ImageView;")),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChapterMainHeaderHolder.class), "btnMore", "getBtnMore()Landroid/widget/ImageView;"))};
        final ReadOnlyProperty btnDownload = (ReadOnlyProperty) new LazyViewProperty(new FindViewByIdInitializer(R.id.btnDownload));
        final ReadOnlyProperty btnMore = (ReadOnlyProperty) new LazyViewProperty(new FindViewByIdInitializer(R.id.btnMore));
    }
}
