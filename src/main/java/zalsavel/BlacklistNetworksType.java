/*
 * Type token capturing List<String>, used for PlacementSettings' network blacklist.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BlacklistNetworksType extends TypeToken<List<String>> {
}
