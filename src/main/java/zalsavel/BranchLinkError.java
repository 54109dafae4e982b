package zalsavel;

/**
 * Why a link session could not give its referring parameters.
 */
public final class BranchLinkError {
    public final String message;

    public BranchLinkError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
