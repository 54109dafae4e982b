/*
 * An abstract class that adds no members to BaseOperation, so subclasses inherit all its
 * behaviour.
 */
package zalsavel;

public abstract class OperationBase extends BaseOperation {
}
