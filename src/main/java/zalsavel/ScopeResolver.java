package zalsavel;

import java.util.Collection;
import java.util.Set;

public interface ScopeResolver extends Resolver {

    /**
     * Returns scope names for the given resources within one context.
     */
    Set<String> resolveScopes(Collection<Resource> resources, ResolverContext context);

    Set<String> resolveScope(Resource resource, ResolverContext context);
}
