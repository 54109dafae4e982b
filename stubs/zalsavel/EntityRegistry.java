// Stand-in for Google Mobile Ads / Play services internals (binder plumbing of the ad mediation and flag code): EntityRegistry.
package zalsavel;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Registry held by ServiceLocator: every FlagDefinition adds itself to flags when constructed.
 */
final class EntityRegistry {
    final Collection<FlagDefinition> flags = new ArrayList<>();
}
