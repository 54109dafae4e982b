/*
 * Entity whose string id is the stringId field as it stands, null unless assigned.
 */
package zalsavel;

public class StringIdItem extends BaseEntity {
    private String stringId;

    @Override
    public String getStringId() {
        return stringId;
    }
}
