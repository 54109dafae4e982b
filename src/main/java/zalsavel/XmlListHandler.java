/*
 * Collects items while its element is open. startElement resets the list and registers with the
 * context so addItem calls reach it. endElement unregisters and, when a ListNode is on top of the
 * node stack, stores on it a ResultSet of the items, the parent's value and a copy of the
 * variables.
 */
package zalsavel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;

public class XmlListHandler extends XmlHandlerBase implements XmlElementHandler {
    List<Item> items;

    @Override
    public final void startElement(final ParserContext context, final String uri, final Attributes attributes) throws ParseException {
        // The list is reset before the duplicate check, so a repeated start discards earlier items
        // even when registration is refused.
        this.items = new ArrayList<>();
        if (context.listeners.contains(this)) {
            context.error("InPlayListener " + this + " has been already registered");
            return;
        }
        context.listeners.add(this);
    }

    @Override
    public final void endElement(final ParserContext context, final String uri) throws ParseException {
        context.listeners.remove(this);
        final Object peek = context.nodes.peek();
        if (peek instanceof ListNode) {
            final ListNode listNode = (ListNode) peek;
            // Copying the variables fixes them at this point, so later changes in the context
            // leave this result unchanged.
            Map map = new HashMap<>(context.variables);
            ResultSet resultSet = new ResultSet(this.items,
                    listNode.parent != null ? listNode.parent.getValue() : null, map);
            listNode.result = resultSet;
        }
    }

    @Override
    public final void addItem(final Item item) {
        this.items.add(item);
    }
}
