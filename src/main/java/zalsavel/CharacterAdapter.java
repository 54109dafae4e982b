/*
 * Binds each character's name into a person card that PersonAdapterSupport creates. The list is
 * stored as passed in, and a null list shows no items.
 */
package zalsavel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.common.lib.model.Character;

import java.util.List;

/**
 * The characters of a title, side by side, one card each.
 */
public final class CharacterAdapter extends RecyclerView.Adapter<PersonAdapterSupport.PersonHolder> {
    private final Context context;
    private final List<? extends Character> characters;

    public CharacterAdapter(Context context, List<? extends Character> characters) {
        this.context = context;
        this.characters = characters;
    }

    @Override
    public PersonAdapterSupport.PersonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return PersonAdapterSupport.create(parent);
    }

    @Override
    public void onBindViewHolder(PersonAdapterSupport.PersonHolder holder, int position) {
        // Only the name is bound; position indexes the held list directly, so that list must not
        // change without a matching notify call.
        holder.name.setText(characters.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return characters == null ? 0 : characters.size();
    }
}
