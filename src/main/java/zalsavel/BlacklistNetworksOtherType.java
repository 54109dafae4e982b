/*
 * Type token capturing List<String>, used for FullPlacementConfig's network blacklist.
 */
package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class BlacklistNetworksOtherType extends TypeToken<List<String>> {
}
