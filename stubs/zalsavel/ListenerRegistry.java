// Stand-in for the IronSource SDK's demand source manager: one map of demand sources by name for each ad type.
package zalsavel;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ListenerRegistry {
    private final Map<AdConstants.AdType, Map<String, ListenerHolder>> maps = new EnumMap<>(AdConstants.AdType.class);

    public ListenerRegistry() {
        for (AdConstants.AdType adType : AdConstants.AdType.values()) {
            maps.put(adType, new LinkedHashMap<String, ListenerHolder>());
        }
    }

    public Map<String, ListenerHolder> getListenerMap(AdConstants.AdType adType) {
        return adType == null ? null : maps.get(adType);
    }
}
