package zalsavel;

/**
 * A meta object for an operation on a server object (objName "object"), as MetaObject.Builder
 * makes it.
 */
public class ObjectMetaObject extends MetaObject {

    /**
     * The name followed by the subtype, for example "pushsubscribe".
     */
    @Override
    public final String getIdentifier() {
        return getName() + getSubtype();
    }
}
