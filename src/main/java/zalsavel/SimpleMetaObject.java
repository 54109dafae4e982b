package zalsavel;

import java.util.ArrayList;
import java.util.List;

/**
 * A meta object whose values are plain request parameters: attributes, the query of the request
 * SyncWorker sends. None of them is hidden, so every value counts in buildKey.
 */
public class SimpleMetaObject extends MetaObject {

    /**
     * The name followed by the subtype, for example "pushsubscribe".
     */
    @Override
    public final String getIdentifier() {
        return getName() + getSubtype();
    }

    public static final class Builder {
        public String name;
        public String subtype;
        public MetaDefinitions.Kind kind;
        private List<KeyValuePair> params;

        public final Builder addParam(String key, Object value) {
            if (params == null) {
                params = new ArrayList<>();
            }
            params.add(new KeyValuePair<>(key, value));
            return this;
        }

        public final SimpleMetaObject build() {
            SimpleMetaObject object = new SimpleMetaObject();
            object.setName(name);
            object.setSubtype(subtype);
            object.setKind(kind);
            object.attributes = params;
            return object;
        }
    }
}
