package zalsavel;

/**
 * An export or import found nothing to carry over (no favorites to export, no export to import).
 */
public class NoDataException extends Exception {
    public NoDataException(String message) {
        super(message);
    }
}
