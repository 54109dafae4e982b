package zalsavel;

/**
 * A title shown in a list of the user's library: its id, the source it comes from, its name, and
 * the texts of its detail lines, by slot.
 */
public abstract class RecyclerItem {
    private int id;
    private int sourceId;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The text of a detail slot, or null when the item shows nothing there.
     */
    public String getText(int slot) {
        return null;
    }
}
