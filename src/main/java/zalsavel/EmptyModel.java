/*
 * A Model subclass with no data, bound by EmptyWidget.
 */
package zalsavel;

public final class EmptyModel extends Model {

}
