/*
 * Builds a new instance of the given class by reflection on each create call. With no
 * Bitmap.Config held it uses the public no-argument constructor; otherwise it looks up a
 * constructor taking a Bitmap.Config and passes the stored one. Reflection failures surface as the
 * checked exceptions that create declares.
 */
package zalsavel;

import android.graphics.Bitmap;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveFactory<T> implements DecoderFactory<T> {
    private final Class<? extends T> type;
    private final Bitmap.Config config;

    private ReflectiveFactory(Class<? extends T> cls, Bitmap.Config config2) {
        this.type = cls;
        this.config = null;
    }

    public ReflectiveFactory(Class<? extends T> cls) {
        this(cls, null);
    }

    @Override
    public final T create() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return this.config == null ? this.type.newInstance() : this.type.getConstructor(Bitmap.Config.class).newInstance(this.config);
    }
}
