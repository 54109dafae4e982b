/*
 * Maps logback levels onto java.util.logging levels by their integer value, rejecting null and
 * unknown values.
 */
package zalsavel;

import androidx.annotation.Nullable;
import ch.qos.logback.classic.Level;

@Deprecated
public final class LogLevelMapper {

  /**
   * Transforms a {@link Level} instance to its {@link java.util.logging.Level}
   * equivalent.
   *
   * @param level the level
   * @return the mapped JUL type level
   */
  public static java.util.logging.Level toJulLevel(@Nullable Level level) {
    // Null is rejected with the same exception type as an unmapped level, not with a
    // NullPointerException.
    if (null == level) {
      throw new IllegalArgumentException("Unexpected level [null]");
    }
    java.util.logging.Level julLevel;
    switch (level.levelInt) {
      // Integer.MAX_VALUE and Integer.MIN_VALUE are the integer values of logback's OFF and ALL
      // levels.
      case Integer.MAX_VALUE:
        julLevel = java.util.logging.Level.OFF;
        break;
      case Level.ERROR_INT:
        julLevel = java.util.logging.Level.SEVERE;
        break;
      case Level.WARN_INT:
        julLevel = java.util.logging.Level.WARNING;
        break;
      case Level.INFO_INT:
        julLevel = java.util.logging.Level.INFO;
        break;
      case Level.DEBUG_INT:
        // DEBUG maps to FINE, so no input ever yields the JUL levels FINER or CONFIG.
        julLevel = java.util.logging.Level.FINE;
        break;
      case Level.TRACE_INT:
        julLevel = java.util.logging.Level.FINEST;
        break;
      case Integer.MIN_VALUE:
        julLevel = java.util.logging.Level.ALL;
        break;
      default:
        throw new IllegalArgumentException("Unexpected level [" + level + "]");
    }
    return julLevel;
  }
}
