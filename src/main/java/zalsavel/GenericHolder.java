/*
 * Empty generic class with one type parameter and no members.
 */
package zalsavel;

public class GenericHolder<T> {

}
