/*
 * Immutable holder for one String, which may be null.
 */
package zalsavel;

public class TextValue {
    public final String text;
    
    public TextValue(String text) {
        this.text = text;
    }
    
}
