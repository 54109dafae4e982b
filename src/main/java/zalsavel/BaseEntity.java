/*
 * Abstract base for entities that adds nothing to Identifiable, so concrete subclasses must
 * implement getStringId.
 */
package zalsavel;

public abstract class BaseEntity implements Identifiable {
}
