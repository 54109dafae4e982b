/*
 * A singly linked chain of typed nodes: each node holds an int type and a value, and equality
 * compares the whole remaining chain.
 */
package zalsavel;

public class ParseNode {
    final Object value;
    public ParseNode next;
    final int type;

    /**
     * next starts null and is linked afterwards by assigning the public field.
     */
    ParseNode(int i, Object obj) {
        this.type = i;
        this.value = obj;
    }

    /**
     * Two nodes are equal only if type, value and the entire chain after them match, checked
     * recursively through next.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParseNode)) {
            return false;
        }
        ParseNode parseNode = (ParseNode) obj;
        if (this.type != parseNode.type) {
            return false;
        }
        if (this.value != null) {
            if (!this.value.equals(parseNode.value)) {
                return false;
            }
        } else if (parseNode.value != null) {
            return false;
        }
        if (this.next != null) {
            if (!this.next.equals(parseNode.next)) {
                return false;
            }
        } else if (parseNode.next != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.type * 31;
        return (this.value != null ? this.value.hashCode() : 0) + i;
    }

    /**
     * Type 0 prints as LITERAL(value); other types fall back to Object.toString. The rest of the
     * chain follows, so two literal nodes a then b print "LITERAL(a) -> LITERAL(b)".
     */
    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        switch (this.type) {
            case 0:
                stringBuffer.append(new StringBuilder("LITERAL(").append(this.value).append(")").toString());
                break;
            default:
                stringBuffer.append(super.toString());
                break;
        }
        stringBuffer.append(nextSuffix());
        return stringBuffer.toString();
    }

    /**
     * Recurses through next via its toString, giving an empty string at the end of the chain.
     */
    final String nextSuffix() {
        return this.next != null ? new StringBuilder(" -> ").append(this.next).toString() : "";
    }
}
