/*
 * Epoxy model for one text row: text() stores the string, bind writes it into the tvContent view,
 * and equals and hashCode include the text, so Epoxy rebinds the row only when the string changes.
 */
package zalsavel;

import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;

/**
 * A line of text under the chapter block, such as how often new chapters come out.
 */
public final class InfoBottomBuilder extends EpoxyModelWithHolder<InfoBottomBuilder.Holder> {
    private String text;

    @Override
    public final InfoBottomBuilder id(CharSequence id) {
        // Overridden only to return this class, so id and text can be chained.
        super.id(id);
        return this;
    }

    public final InfoBottomBuilder text(String text) {
        // onMutation comes before the write so Epoxy can refuse a change to a model it already
        // holds.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    protected final int getDefaultLayout() {
        return R.layout.item_info_chapter_info_bottom;
    }

    @Override
    protected final Holder createNewHolder() {
        return new Holder();
    }

    @Override
    public final void bind(Holder holder) {
        holder.text.setText(text);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof InfoBottomBuilder && super.equals(o)
                && (text != null ? text.equals(((InfoBottomBuilder) o).text) : ((InfoBottomBuilder) o).text == null);
    }

    @Override
    public final int hashCode() {
        return super.hashCode() * 31 + (text != null ? text.hashCode() : 0);
    }

    public static final class Holder extends EpoxyHolder {
        TextView text;

        @Override
        protected void bindView(View itemView) {
            // Looked up once per holder, so bind only sets text.
            text = (TextView) itemView.findViewById(R.id.tvContent);
        }
    }
}
