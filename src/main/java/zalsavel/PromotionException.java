/*
 * Checked exception with no members beyond those it inherits from Exception.
 */
package zalsavel;

public final class PromotionException extends Exception {
}
