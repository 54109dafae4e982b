package zalsavel;

import java.util.Map;
import io.reactivex.Observable;

public interface PreferenceStore
{
    Observable<Boolean> removeValue(final String key);
    Observable<Boolean> putValue(final String key, final String value);
    /**
     * getValues answers directly, while removeValue and putValue return Observable results.
     */
    Map<String, String> getValues();
}
