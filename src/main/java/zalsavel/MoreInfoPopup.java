package zalsavel;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;

/**
 * The model of a "see more" row (LoadMoreItem) of the title page: its text, what a tap does,
 * whether more can be had, and the load state it follows.
 */
public final class MoreInfoPopup extends LoadMoreItem {

    public MoreInfoPopup(MangaInfoFragment parent, MutableLiveData<VisibilityState> state) {
        super(parent, state);
    }

    @Override
    public final MoreInfoPopup id(Number... ids) {
        super.id(ids);
        return this;
    }

    public final MoreInfoPopup clickListener(View.OnClickListener listener) {
        onMutation();
        setOnClick(listener);
        return this;
    }

    public final MoreInfoPopup title(String title) {
        onMutation();
        setTitle(title);
        return this;
    }

    /**
     * Whether the row offers more; set false for a row that only leads elsewhere ("view all").
     */
    public final MoreInfoPopup closeOnSelect(boolean enabled) {
        onMutation();
        setEnabled(enabled);
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_load_more;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof MoreInfoPopup) || !super.equals(o)) {
            return false;
        }
        MoreInfoPopup other = (MoreInfoPopup) o;
        return getEnabled() == other.getEnabled() && getTitle().equals(other.getTitle());
    }

    @Override
    public final int hashCode() {
        return (super.hashCode() * 31 + (getEnabled() ? 1 : 0)) * 31 + getTitle().hashCode();
    }
}
