package zalsavel;

/**
 * A transfer mode that can be read and changed (TransferModeHolder keeps one as an int).
 */
public interface TransferModeProvider {
    int getMode();

    void setMode(int mode);
}
