/*
 * Epoxy model for one chapter-info row. Callers chain the chapterName, updateAt, chapterStatus and
 * rootClickListener setters; each calls onMutation and then stores the value in
 * ChapterInfoModelBase. addTo registers the model and records its state, and handlePreBind and
 * handlePostBind check against that record so a change after adding, or during bind, is reported.
 * equals and hashCode feed Epoxy's diffing and so decide whether a row is rebound, while
 * createNewHolder and getDefaultLayout supply the holder and layout.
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

public final class ChapterInfoModel extends ChapterInfoModelBase implements GeneratedModel {
    private OnModelBoundListener<ChapterInfoModel, ChapterInfoHolder> onModelBoundListener;
    private OnModelUnboundListener<ChapterInfoModel, ChapterInfoHolder> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ChapterInfoModel, ChapterInfoHolder> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ChapterInfoModel, ChapterInfoHolder> onModelVisibilityChangedListener;

    /**
     * The id overloads forward to EpoxyModel and return this, so the id is set on this same model
     * and the call can be chained.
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
        ChapterInfoHolder chapterInfoHolder = (ChapterInfoHolder) obj;
        // Compares the model's current state with what addWithDebugValidation recorded; i is the
        // adapter position named in the error.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final ChapterInfoHolder createNewHolder() {
        return new ChapterInfoHolder();
    }

    @Override
    public final EpoxyModel id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override
    public final void unbind(ChapterInfoHolder obj) {
        super.unbind(obj);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Must run after super.addTo: it records the state of the now-added model that the pre-
        // and post-bind checks compare against.
        addWithDebugValidation(epoxyController);
    }

    public final ChapterInfoModel chapterName(String chapterName) {
        // onMutation runs before the store, so a model already added to a controller can be
        // rejected before its state changes.
        onMutation();
        super.setChapterName(chapterName);
        return this;
    }

    public final ChapterInfoModel updateAt(String updateAt) {
        onMutation();
        super.setUpdateAt(updateAt);
        return this;
    }

    public final ChapterInfoModel chapterStatus(ChapterStatus chapterStatus) {
        onMutation();
        super.setChapterStatus(chapterStatus);
        return this;
    }

    public final ChapterInfoModel rootClickListener(View.OnClickListener onClickListener) {
        onMutation();
        super.setRootClickListener(onClickListener);
        return this;
    }

    public final ChapterInfoModel stringId(CharSequence charSequence) {
        // Same effect as id(), but returns ChapterInfoModel so calls can keep chaining.
        super.id(charSequence);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_chapter_info;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChapterInfoModel) || !super.equals(obj)) {
            return false;
        }
        ChapterInfoModel chapterInfoModel = (ChapterInfoModel) obj;
        // Listeners are compared only by whether they are set, so replacing one non-null listener
        // with another keeps the models equal and does not by itself cause a rebind.
        if ((this.onModelBoundListener == null) != (chapterInfoModel.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (chapterInfoModel.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (chapterInfoModel.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (chapterInfoModel.onModelUnboundListener == null)) {
            return false;
        }
        // Null-safe comparison: two nulls match, a null and a non-null do not, otherwise String
        // equals decides. Update text and status follow the same pattern.
        if (getChapterName2() != null) {
            if (!getChapterName2().equals(chapterInfoModel.getChapterName2())) {
                return false;
            }
        } else if (chapterInfoModel.getChapterName2() != null) {
            return false;
        }
        if (getUpdateAt2() != null) {
            if (!getUpdateAt2().equals(chapterInfoModel.getUpdateAt2())) {
                return false;
            }
        } else if (chapterInfoModel.getUpdateAt2() != null) {
            return false;
        }
        if (getChapterStatus() != null) {
            if (!getChapterStatus().equals(chapterInfoModel.getChapterStatus())) {
                return false;
            }
        } else if (chapterInfoModel.getChapterStatus() != null) {
            return false;
        }
        // The result is true only if both root click listeners are set or both are null.
        if ((getRootClickListener() == null) == (chapterInfoModel.getRootClickListener() == null)) {
            equal = true;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        // Each part is folded in as hash * 31 + part, with a final * 31 before the root-listener
        // bit. Listeners add 1 when set, and the other fields add their hashCode, or 0 when null.
        int hashCode2 = ((((((((((((((super.hashCode() * 31) + (this.onModelBoundListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.onModelUnboundListener != null ? 1 : 0)) * 31) + (getChapterName2() != null ? getChapterName2().hashCode() : 0)) * 31) + (getUpdateAt2() != null ? getUpdateAt2().hashCode() : 0)) * 31) + (getChapterStatus() != null ? getChapterStatus().hashCode() : 0)) * 31;
        if (getRootClickListener() != null) {
            hashCode = 1;
        }
        // Example: two models that differ only in whether a root click listener is set get hashes
        // exactly 1 apart.
        return hashCode2 + hashCode;
    }

    @Override
    public final String toString() {
        // Prints only name, update text and status, followed by EpoxyModel's own description.
        return "ChapterInfoEpoxyHolder_{title=" + getChapterName2() + ", updateAt=" + getUpdateAt2() + ", type=" + getChapterStatus() + "}" + super.toString();
    }
}
