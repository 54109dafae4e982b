/*
 * Three-value status for a load: in progress, succeeded, or failed.
 */
package zalsavel;

public enum LoadState {
    LOADING,
    SUCCESS,
    ERROR
}
