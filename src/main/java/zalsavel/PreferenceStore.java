package zalsavel;

import java.util.Map;

public interface PreferenceStore
{
    caE<Boolean> removeValue(final String key);
    caE<Boolean> putValue(final String key, final String value);
    /**
     * getValues answers directly, while removeValue and putValue return caE results.
     */
    Map<String, String> getValues();
}
