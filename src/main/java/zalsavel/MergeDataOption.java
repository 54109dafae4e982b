package zalsavel;

/**
 * What the user chose to do with the data already on the device when signing in to an account
 * that has data of its own: merge both, or delete the device's.
 */
public enum MergeDataOption {
    MERGE,
    DELETE
}
