/*
 * Immutable holder of a name, a string map and an icon string; each must be non-null or the
 * constructor throws. The map is kept as given, not copied.
 */
package zalsavel;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TitledIconContent {
  public TitledIconContent(String name, Map<String, String> content, String icon) {
    Intrinsics.checkParameterIsNotNull(name, "name");
    Intrinsics.checkParameterIsNotNull(content, "content");
    Intrinsics.checkParameterIsNotNull(icon, "icon");
    this.name = name;
    this.content = content;
    this.icon = icon;
  }

  public final String name;
  public final Map<String, String> content;
  public final String icon;
}
