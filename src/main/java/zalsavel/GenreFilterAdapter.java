/*
 * Builds the filter screen's list: row 0 is a status radio group, and each later row is a
 * horizontal line of genre toggles taken from genreGroups. Toggle clicks go through
 * ToggleClickListener to a shared GenreToggleListener, which writes the new state into the tagged
 * FilterGenre and runs onChangeListener. Status changes go to the supplied StatusChangeListener
 * inside the row holder.
 */
package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.FilterToggle;
import com.zalsavel.mangarock.android.screens_v3.search.filter.FilterNormalHolder;

import java.util.List;

public final class GenreFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public Runnable onChangeListener;
    /**
     * Each inner list is one row of toggles; row n reads group n - 1 because row 0 is the status
     * selector.
     */
    public List<List<FilterGenre>> genreGroups;
    /**
     * Supplies the status id used to preselect a radio button when row 0 is bound.
     */
    private FilterNormalHolder.SelectionState statusListener;
    private FilterToggle.ToggleListener toggleListener;
    private FilterNormalHolder.StatusChangeListener radioListener;

    public GenreFilterAdapter(Context context, FilterNormalHolder.SelectionState selectionState, FilterNormalHolder.StatusChangeListener statusChangeListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.statusListener = selectionState;
        // One listener instance is shared by every toggle the adapter creates.
        this.toggleListener = new GenreToggleListener(this);
        this.radioListener = statusChangeListener;
    }

    // The first row holds the status selector, every other row is a line of genre toggles
    @Override public final int getItemViewType(int position) {
        switch (position) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                // Type 1 inflates the status holder with the radio listener; any other type makes
                // a genre line.
                return new FilterNormalHolder(this.context, this.inflater.inflate(R.layout.v3_item_filter_all_manga_normal, parent, false), this.radioListener);
            default:
                return new GenreLineHolder(this.context, this.inflater.inflate(R.layout.v3_item_filter_genre_line, parent, false));
        }
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                FilterNormalHolder filterNormalHolder = (FilterNormalHolder) holder;
                FilterNormalHolder.SelectionState selectionState = this.statusListener;
                if (selectionState != null) {
                    // Status ids 0, 2 and 1 select the all, on-going and completed buttons; any
                    // other id, or a null selection state, leaves the group untouched.
                    switch (selectionState.statusId) {
                        case 0:
                            filterNormalHolder.mStatusGroup.setCheckedButton(R.id.status_all, false);
                            return;
                        case 2:
                            filterNormalHolder.mStatusGroup.setCheckedButton(R.id.status_on_going, false);
                            return;
                        case 1:
                            filterNormalHolder.mStatusGroup.setCheckedButton(R.id.status_completed, false);
                            return;
                        default:
                            return;
                    }
                }
                return;
            default:
                List<FilterGenre> categories = this.genreGroups.get(position - 1);
                GenreLineHolder lineHolder = (GenreLineHolder) holder;
                FilterToggle.ToggleListener toggleListener = this.toggleListener;
                // Holders are reused, so toggles from an earlier binding are removed before this
                // row's are added.
                lineHolder.container.removeAllViews();
                for (FilterGenre category : categories) {
                    LinearLayout layout = lineHolder.container;
                    Resources resources = lineHolder.context.getResources();
                    // Theme value 0 picks the light blue style and any other value the dark one,
                    // read afresh for each toggle.
                    boolean isLightTheme = AppPreferences.getInt("app-theme-config-value", 0) == 0;

                    FilterToggle toggle = new FilterToggle(new ContextThemeWrapper(lineHolder.context, isLightTheme ? R.style.MRLightBlueTheme : R.style.MRDarkBlueTheme));
                    // Only a left margin separates the toggles.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(resources.getDimensionPixelSize(R.dimen.filter_genre_btn_margin_left), 0, 0, 0);
                    toggle.setLayoutParams(params);
                    toggle.setText(category.toString());
                    // The tag carries the FilterGenre so the toggle listener can find and update
                    // it from the clicked view.
                    toggle.setTag(category);
                    toggle.setOnClickListener(new ToggleClickListener(toggle, toggleListener));
                    // The toggle starts in the state last saved on the genre.
                    toggle.setState(category.state);

                    layout.addView(toggle);
                }
                return;
        }
    }

    @Override public final int getItemCount() {
        // One extra row for the status selector, so a null genre list still shows that row.
        return (this.genreGroups == null ? 0 : this.genreGroups.size()) + 1;
    }
}
