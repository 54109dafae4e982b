package zalsavel;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The TypeToken subclass keeps List<String> available at runtime, which erasure would otherwise
 * drop.
 */
public final class StringListToken2 extends TypeToken<List<String>>
{

    public StringListToken2()
    {
        return;
    }
}
