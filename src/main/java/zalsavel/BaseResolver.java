package zalsavel;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface BaseResolver {

  /**
   * Collection form of resolve, taking several channel names at once.
   */
  Collection<ScopeDefinition> resolveAll(@NonNull Collection<String> channel,
                                         @NonNull ResolverContext resolverContext);

  ScopeDefinition resolve(@NonNull String channel,
                          @NonNull ResolverContext resolverContext);
}
