/*
 * Holds a string key, a value of type T and a hidden flag, and can merge list values from another
 * pair or make a copy whose list can be changed independently.
 */
package zalsavel;

import java.io.Serializable;
import java.util.ArrayList;

public final class KeyValuePair<T> implements Serializable
{
    boolean hidden;

    public String key;

    public T value;

    public KeyValuePair()
    {
    }

    public KeyValuePair(final String key, final T value)
    {
        this.key = key;
        this.value = value;
    }

    public final void addAllValues(KeyValuePair p)
    {
        if (this.value instanceof ArrayList)
        {
            // Runs only when this value is an ArrayList. p.value is then cast to ArrayList, so a
            // non-list there throws ClassCastException, and a null one makes addAll throw
            // NullPointerException.
            ArrayList<Object> v = (ArrayList<Object>) p.value;
            ((ArrayList) this.value).addAll(v);
        }
    }

    public final KeyValuePair<T> copy()
    {
        KeyValuePair p = new KeyValuePair();
        p.key = this.key;

        if (this.value instanceof ArrayList)
        {
            ArrayList original = (ArrayList) this.value;
            // A new ArrayList means later adds or removes on either pair do not reach the other;
            // the elements themselves are still shared.
            ArrayList<Object> v = new ArrayList();
            v.addAll(original);
            p.value = v;
        } else
        {
            // Values that are not lists, including null, are shared by reference.
            p.value = this.value;
        }

        p.hidden = this.hidden;

        return p;
    }
}
