/*
 * Adapter over a title's authors. Each card comes from PersonAdapterSupport.create and shows, in
 * its name view, the role of the author at that position. A null list gives no cards.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.common.lib.model.Author;

import java.util.List;

/**
 * The authors of a title, side by side; each card tells what the person did for the title.
 */
public final class AuthorAdapter extends RecyclerView.Adapter<PersonAdapterSupport.PersonHolder> {
    private final Context context;
    private final List<? extends Author> authors;

    public AuthorAdapter(Context context, List<? extends Author> authors) {
        this.context = context;
        this.authors = authors;
    }

    @Override
    public PersonAdapterSupport.PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PersonAdapterSupport.create(parent);
    }

    @Override
    public void onBindViewHolder(PersonAdapterSupport.PersonHolder holder, int position) {
        // Only the role is set. The position is always below getItemCount, so get stays in range.
        holder.name.setText(authors.get(position).getRole());
    }

    @Override
    public int getItemCount() {
        return authors == null ? 0 : authors.size();
    }
}
