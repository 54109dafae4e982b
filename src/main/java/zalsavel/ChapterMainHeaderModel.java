/*
 * Epoxy model for the chapter section header, which has a download button and an overflow menu.
 * Chained setters for canClearUpdates, the download listener and the mark-as and clear-updates
 * actions each call onMutation before storing into ChapterMainHeaderModelBase. addTo registers the
 * model and records its state, which handlePreBind and handlePostBind check so that changes made
 * after adding, or during bind, are reported. equals and hashCode compare the flag by value and
 * each listener or action only by whether it is set.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public final class ChapterMainHeaderModel extends ChapterMainHeaderModelBase implements GeneratedModel {
    private OnModelBoundListener<ChapterMainHeaderModel, ChapterMainHeaderHolder> onModelBoundListener;
    private OnModelUnboundListener<ChapterMainHeaderModel, ChapterMainHeaderHolder> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ChapterMainHeaderModel, ChapterMainHeaderHolder> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ChapterMainHeaderModel, ChapterMainHeaderHolder> onModelVisibilityChangedListener;

    /**
     * The id overloads forward to EpoxyModel and return this model so calls can be chained.
     */
    @Override
    public final EpoxyModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public final void handlePostBind(Object obj, int i) {
        ChapterMainHeaderHolder chapterMainHeaderHolder = (ChapterMainHeaderHolder) obj;
        // Checks the state recorded at addTo against the current state; i is the position named in
        // the error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final ChapterMainHeaderHolder createNewHolder() {
        return new ChapterMainHeaderHolder();
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void unbind(ChapterMainHeaderHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Runs after super.addTo so the recorded state belongs to the model as added.
        addWithDebugValidation(epoxyController);
    }

    public final ChapterMainHeaderModel canClearUpdates(boolean canClear) {
        // onMutation comes before the store so a model already added can be rejected unchanged.
        onMutation();
        super.setCanClearUpdates(canClear);
        return this;
    }

    public final ChapterMainHeaderModel downloadClickListener(View.OnClickListener onClickListener) {
        onMutation();
        super.setDownloadClickListener(onClickListener);
        return this;
    }

    public final ChapterMainHeaderModel markAsAction(Runnable runnable) {
        onMutation();
        super.setMarkAsAction(runnable);
        return this;
    }

    public final ChapterMainHeaderModel clearUpdatesAction(Runnable runnable) {
        onMutation();
        super.setClearUpdatesAction(runnable);
        return this;
    }

    /**
     * Varargs form of id() that returns this type for chaining.
     */
    public final ChapterMainHeaderModel idNumbers(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_chapter_main_title;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChapterMainHeaderModel) || !super.equals(obj)) {
            return false;
        }
        ChapterMainHeaderModel chapterMainHeaderModel = (ChapterMainHeaderModel) obj;
        // Only whether each listener is set counts, so a new non-null listener instance does not
        // make the models unequal.
        if ((this.onModelBoundListener == null) != (chapterMainHeaderModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (chapterMainHeaderModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (chapterMainHeaderModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (chapterMainHeaderModel.onModelUnboundListener == null)) {
            return false;
        }
        // canClearUpdates is the only field compared by value, so toggling it makes the models
        // unequal and lets the header be rebound.
        if (getCanClearUpdates() != chapterMainHeaderModel.getCanClearUpdates()) {
            return false;
        }
        // The download listener and the mark-as action are compared only by presence.
        if ((getDownloadClickListener() == null) != (chapterMainHeaderModel.getDownloadClickListener() == null)) {
            return false;
        }
        if ((getMarkAsAction() == null) != (chapterMainHeaderModel.getMarkAsAction() == null)) {
            return false;
        }
        // The result is true only if both clear-updates actions are set or both are null.
        if ((getClearUpdatesAction() == null) == (chapterMainHeaderModel.getClearUpdatesAction() == null)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        // Folded as hash * 31 + part for each listener, the flag and the download and mark-as
        // presence bits, then a final * 31 before the clear-action bit.
        int hashCode = ((((((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (getCanClearUpdates() ? 1 : 0)) * 31) + (getDownloadClickListener() != null ? 1 : 0)) * 31) + (getMarkAsAction() != null ? 1 : 0)) * 31;
        // Example: two headers that differ only in whether a clear-updates action is set get
        // hashes 1 apart, because i drops from 1 to 0 when the action is null.
        if (getClearUpdatesAction() == null) {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        // Prints only the flag; listeners and actions are left out.
        return "ChapterMainHeaderEpoxyHolder_{canClearUpdates=" + getCanClearUpdates() + "}" + super.toString();
    }
}
