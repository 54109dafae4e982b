/*
 * Wraps a Class object so a type can travel as a ClassRefBase value.
 */
package zalsavel;

public final class ClassTypeHolder<T> extends ClassRefBase {
   public Class<T> type;

   public ClassTypeHolder(Class<T> type) {
      this.type = type;
   }
}
