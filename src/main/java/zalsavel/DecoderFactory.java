/*
 * A generic factory whose create method may fail with any of the reflection exceptions it
 * declares.
 */
package zalsavel;

import java.lang.reflect.InvocationTargetException;

public abstract interface DecoderFactory<T>
{
    T create()
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
