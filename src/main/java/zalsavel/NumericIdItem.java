/*
 * Entity whose string id is the int number in decimal, e.g. 42 gives "42".
 */
package zalsavel;

public class NumericIdItem extends BaseEntity {
    private int number;

    @Override
    public String getStringId() {
        return String.valueOf(number);
    }
}
