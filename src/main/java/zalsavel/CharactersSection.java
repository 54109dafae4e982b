/*
 * Epoxy model for the characters row: the chained setters set its id and character list, its
 * layout is fixed, and equals and hashCode add the list's value to the parent's state.
 */
package zalsavel;

import com.airbnb.epoxy.EpoxyController;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Character;

import java.util.List;

/**
 * The model of the characters row of the all-info section (CharacterListItem).
 */
public final class CharactersSection extends CharacterListItem {

    public final CharactersSection idText(CharSequence id) {
        super.id(id);
        return this;
    }

    public final CharactersSection characters(List<Character> characters) {
        // onMutation runs before the list is stored, so Epoxy can reject a change to a model that
        // is already added to a controller.
        onMutation();
        setCharacters(characters);
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_persons;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof CharactersSection && super.equals(o)
                && (getCharacters() != null ? getCharacters().equals(((CharactersSection) o).getCharacters())
                : ((CharactersSection) o).getCharacters() == null);
    }

    @Override
    public final int hashCode() {
        // With a null list the hash is super.hashCode() * 31 + 0.
        return super.hashCode() * 31 + (getCharacters() != null ? getCharacters().hashCode() : 0);
    }
}
