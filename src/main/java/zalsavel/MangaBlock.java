/*
 * Describes one block on a manga page: its id, the oid of the manga it belongs to, its type, and
 * its layout state. The Builder sets the pinned, visible and hidden flags together.
 */
package zalsavel;

import kotlin.jvm.internal.Intrinsics;

public final class MangaBlock {
    /**
     * Shared marker instance with no state. Its private constructor is reached only through the
     * byte-argument overload.
     */
    public static final DefaultsMarker DEFAULT = new DefaultsMarker((byte)0);
    public final int id;
    public final String mangaOid;
    public boolean pinned;
    public int row;
    public int column;
    public boolean hidden;
    public final BlockType type;
    boolean visible;
    public int span;
    public static final class DefaultsMarker {
        private DefaultsMarker() {
        }

        public DefaultsMarker(byte defaultConstructorMarker) {
            this();
        }
    }


    public MangaBlock(int id, String mangaOid, BlockType blockType) {
        Intrinsics.checkParameterIsNotNull(mangaOid, "mangaOid");
        Intrinsics.checkParameterIsNotNull(blockType, "blockType");
        this.id = id;
        this.mangaOid = mangaOid;
        this.type = blockType;
        // A new block starts visible, unpinned and not hidden, with row, column and span all zero.
        this.visible = true;
    }

    public static final class Builder {
        private final int id;
        private final String mangaOid;
        private boolean pinned;
        public boolean hidden;
        private final BlockType type;
        private boolean visible;


        public Builder(int id, String mangaOid, BlockType blockType) {
            Intrinsics.checkParameterIsNotNull(mangaOid, "mangaOid");
            Intrinsics.checkParameterIsNotNull(blockType, "blockType");
            this.id = id;
            this.mangaOid = mangaOid;
            this.type = blockType;
            this.visible = true;
        }

        /**
         * Copies only the three flags. Row, column and span remain zero on the built block.
         */
        public final MangaBlock build() {
            MangaBlock block = new MangaBlock(this.id, this.mangaOid, this.type);
            block.pinned = this.pinned;
            block.visible = this.visible;
            block.hidden = this.hidden;
            return block;
        }
    }
}
