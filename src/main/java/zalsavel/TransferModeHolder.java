/*
 * Holds a mutable transfer mode for TransferModeProvider, set from a type code when constructed
 * and changed later through setMode.
 */
package zalsavel;

public final class TransferModeHolder implements TransferModeProvider {
    private int mode;
    private int savedMode;

    public TransferModeHolder(int modeType) {
        super();
        this.mode = 1;
        this.savedMode = 1;
        // Type 3 gives mode 4 and type 2 gives mode 2; any other type keeps the default of 1.
        if(modeType == 3) {
            this.mode = 4;
        }
        else if(modeType == 2) {
            this.mode = 2;
        }

    }

    @Override
    public final int getMode() {
        return this.mode;
    }

    @Override
    public final void setMode(int mode) {
        this.mode = mode;
    }
}
