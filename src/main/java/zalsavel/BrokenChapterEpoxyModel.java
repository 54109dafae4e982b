/*
 * Epoxy model for a broken-chapter list row that adds generated plumbing to the holder base class.
 * Setters call validateMutability first, which Epoxy uses to reject changes after the model is
 * added. addTo records the controller, and the pre- and post-bind hooks check that the model's
 * state still matches what was added. equals and hashCode compare the same facts: the nullness of
 * each listener, plus subtitle and action by value.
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

public final class BrokenChapterEpoxyModel extends BrokenChapterEpoxyHolder implements GeneratedModel {
    /**
     * equals and hashCode look only at whether each of these listeners is null, never at which
     * listener it is.
     */
    private OnModelBoundListener<BrokenChapterEpoxyModel, ModelHolders.BrokenChapterHolder> boundListener;
    private OnModelUnboundListener<BrokenChapterEpoxyModel, ModelHolders.BrokenChapterHolder> unboundListener;
    private OnModelVisibilityChangedListener<BrokenChapterEpoxyModel, ModelHolders.BrokenChapterHolder> visibilityChangedListener;
    private OnModelVisibilityStateChangedListener<BrokenChapterEpoxyModel, ModelHolders.BrokenChapterHolder> visibilityStateChangedListener;

    @Override
    public final ModelBuilder id(CharSequence key) {
        super.id(key);
        return (ModelBuilder) this;
    }

    @Override
    public final void handlePostBind(Object object, int position) {
        ModelHolders.BrokenChapterHolder holder = (ModelHolders.BrokenChapterHolder) object;
        // Runs after bind. Epoxy compares the current state with the state recorded when the model
        // was added, and fails with this message if they differ.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, Object object, int position) {
        // Same check before binding, which catches changes made between addTo and bind, such as a
        // setter called after the model was added.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final ModelBuilder id(Number[] ids) {
        super.id(ids);
        return (ModelBuilder) this;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // Adds through the parent first; validateAddedTo then checks that add against the same
        // controller.
        super.addTo(controller);
        this.validateAddedTo(controller);
    }

    @Override
    public final ModelBuilder id(long id) {
        super.id(id);
        return (ModelBuilder) this;
    }

    @Override
    public final void unbind(RecyclerHolder holder) {
        // Generic unbind entry: casts to BrokenChapterHolder and forwards, so any other holder
        // type throws ClassCastException.
        super.unbind((ModelHolders.BrokenChapterHolder) holder);
    }

    public final BrokenChapterEpoxyModel setTitle(String title) {
        // validateMutability runs before the value is stored, so a change after the model is added
        // fails instead of silently altering a bound row. The other two setters follow the same
        // rule.
        this.validateMutability();
        super.setTitle(title);
        return this;
    }

    public final BrokenChapterEpoxyModel setSubtitle(String subtitle) {
        this.validateMutability();
        super.setSubtitle(subtitle);
        return this;
    }

    public final BrokenChapterEpoxyModel setOnRetryClickListener(View.OnClickListener listener) {
        this.validateMutability();
        super.setOnRetryClickListener(listener);
        return this;
    }

    public final BrokenChapterEpoxyModel withId(CharSequence key) {
        // Sets the id like id(CharSequence) but returns this class's own type, so setTitle and the
        // other setters can follow in a chain.
        super.id(key);
        return this;
    }

    @Override
    public final void unbind(ModelHolders.BrokenChapterHolder holder) {
        super.unbind(holder);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.item_info_broken_chapter;
    }

    @Override
    public final boolean equals(Object o) {
        boolean matches = true;
        if (o == this) {
            return true;
        } else if (!(o instanceof BrokenChapterEpoxyModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            // Past identity, type and parent equality, each listener is compared only by nullness.
            // A model with a listener set never equals one without, but two different listeners
            // compare equal.
            BrokenChapterEpoxyModel other = (BrokenChapterEpoxyModel) o;
            boolean thisNull;
            if (this.boundListener == null) {
                thisNull = true;
            } else {
                thisNull = false;
            }
            boolean otherNull;
            if (other.boundListener == null) {
                otherNull = true;
            } else {
                otherNull = false;
            }
            if (thisNull != otherNull) {
                return false;
            } else if (this.visibilityChangedListener == null) {
                thisNull = true;
            } else {
                thisNull = false;
            }

            if (other.visibilityChangedListener == null) {
                otherNull = true;
            } else {
                otherNull = false;
            }
            if (thisNull != otherNull) {
                return false;
            } else if (this.visibilityStateChangedListener == null) {
                thisNull = true;
            } else {
                thisNull = false;
            }

            if (other.visibilityStateChangedListener == null) {
                otherNull = true;
            } else {
                otherNull = false;
            }
            if (thisNull != otherNull) {
                return false;
            } else if (this.unboundListener == null) {
                thisNull = true;
            } else {
                thisNull = false;
            }

            if (other.unboundListener == null) {
                otherNull = true;
            } else {
                otherNull = false;
            }
            if (thisNull != otherNull) {
                return false;
            } else {
                // Subtitle and action compare by value, and null equals only null. The click
                // listener then compares by nullness alone, like the listeners above.
                if (this.getSubtitle() != null) {
                    if (!this.getSubtitle().equals(other.getSubtitle())) {
                        return false;
                    }
                } else if (other.getSubtitle() != null) {
                    return false;
                }

                if (this.getAction() != null) {
                    if (!this.getAction().equals(other.getAction())) {
                        return false;
                    }
                } else if (other.getAction() != null) {
                    return false;
                }

                if (this.getClickListener() == null) {
                    thisNull = true;
                } else {
                    thisNull = false;
                }

                View.OnClickListener otherClickListener = other.getClickListener();
                if (otherClickListener == null) {
                    otherNull = matches;
                } else {
                    otherNull = false;
                }

                if (thisNull != otherNull) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        byte listenerBit = 0;
        // Mirrors equals: parent hash, a 1 or 0 per listener, subtitle and action hashes, then a
        // click-listener bit, multiplying by 31 at each step with int wrap-around. Example: parent
        // hash h with everything else null gives h times 31 to the seventh power; setting only the
        // click listener adds 1.
        int result = super.hashCode() * 31 + (this.boundListener != null ? 1 : 0);
        result = (result * 31 + (this.visibilityChangedListener != null ? 1 : 0)) * 31;
        int part;
        if (this.visibilityStateChangedListener != null) {
            part = 1;
        } else {
            part = 0;
        }

        part = result + part;
        if (this.unboundListener != null) {
            result = 1;
        } else {
            result = 0;
        }

        result = (part * 31 + result) * 31;
        if (this.getSubtitle() != null) {
            part = this.getSubtitle().hashCode();
        } else {
            part = 0;
        }

        part = (result + part) * 31;
        if (this.getAction() != null) {
            result = this.getAction().hashCode();
        } else {
            result = 0;
        }

        result = (part + result) * 31;
        View.OnClickListener clickListener = this.getClickListener();
        if (clickListener != null) {
            listenerBit = 1;
        }

        return result + listenerBit;
    }

    @Override
    public final String toString() {
        // Shows only the subtitle, under the label detail, followed by the parent's own string.
        return "BrokenChapterEpoxyHolder_{detail=" + this.getSubtitle() + "}" + super.toString();
    }
}
