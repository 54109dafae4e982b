package zalsavel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Flat per-section and per-item tables for fast scrolling, filled by rebuild(); all lists are
 * cleared and refilled together under the index's lock.
 */
public final class SectionIndex {
    public static final Logger fastScrollTag = Logger.builder().tag("FASTSCROLL").build();
    public int totalHeight;
    /** for each section, how many pixels to the start of a section */
    public List<Integer> sectionOffsets = new ArrayList<>();
    /** for each section, how many pixels high */
    public List<Integer> sectionHeights = new ArrayList<>();
    /** for each item, which section it belongs to */
    public List<Integer> itemSectionIds = new ArrayList<>();
    /** for each section, the adapter position of its first item */
    public List<Integer> sectionStartPositions = new ArrayList<>();
    /** indicates that the section index is being calculated */
    public AtomicBoolean computing = new AtomicBoolean(false);
    /** indicates that the stored section info is up to date */
    public boolean valid = false;

    SectionIndex() {
    }

    /**
     * Recomputes the section tables from the adapter, then clears the computing flag
     * and signals the emitter.
     */
    public static void rebuild(SectionIndex index, FastScrollAdapter adapter, ResultEmitter emitter) {
        // Locks on the index so readers that also synchronize on it never see half-filled lists.
        synchronized (index) {
            try {
                index.sectionOffsets.clear();
                index.sectionHeights.clear();
                index.sectionStartPositions.clear();
                index.itemSectionIds.clear();
                int sectionId = -1;
                int itemCount = adapter.getItemCount();
                int position = 0;
                int offset = 0;
                int previousHeight = 0;
                // Example with (level, height): (0,40), (1,20), (0,30). Offsets are 0 and 40,
                // heights 40 and 30, item section ids 0, 0, 1.
                while (position < itemCount) {
                    int level = adapter.getSectionLevel(position);
                    int height = adapter.getViewTypeHeight(adapter.getItemViewType(position)) + adapter.getDividerHeight();
                    // A nested item is never shorter than the item before it, so heights only grow
                    // within a section.
                    if (level > 0) {
                        if (height <= previousHeight) {
                            height = previousHeight;
                        }
                    } else {
                        // a level of zero starts a new section
                        sectionId++;
                        // A section's offset is the previous offset plus the height of the last
                        // item before it, not the sum of all its items.
                        offset += previousHeight;
                        index.sectionHeights.add(Integer.valueOf(height));
                        index.sectionOffsets.add(Integer.valueOf(offset));
                        index.sectionStartPositions.add(Integer.valueOf(position));
                    }
                    index.itemSectionIds.add(Integer.valueOf(sectionId));
                    position++;
                    previousHeight = height;
                }
                // The first section's offset is always 0, so a single section gives just the last
                // item's height.
                int lastSection = index.sectionOffsets.size() - 1;
                index.totalHeight = (lastSection > 0 ? index.sectionOffsets.get(lastSection).intValue() : 0) + previousHeight;
            } finally {
                // Runs even if the adapter throws, so the computing flag is always released and
                // the emitter always completes.
                index.computing.set(false);
                emitter.emit(Boolean.TRUE);
                emitter.complete();
                index.valid = true;
            }
        }
    }
}
