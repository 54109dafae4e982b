package zalsavel;

/**
 * An adapter that tells the fast scroller the section level and height of its rows, so that the
 * scroll bar can follow sections of rows of different heights (see SectionIndex).
 */
public interface FastScrollAdapter {
    int getItemCount();

    int getItemViewType(int position);

    /** 0 for a row that starts a section, more for a row inside one. */
    int getSectionLevel(int position);

    /** Height in pixels of a row of that view type. */
    int getViewTypeHeight(int viewType);

    /** Height in pixels of the divider under each row. */
    int getDividerHeight();
}
