package zalsavel;

import com.google.gson.Gson;
import com.google.gson.internal.Excluder;

import java.lang.reflect.Field;

/**
 * Tells the JSON adapters whether a Gson instance requires @Expose
 * (GsonBuilder.excludeFieldsWithoutExposeAnnotation()), asked through the excluder's public
 * excludeField with a plain field that carries no @Expose.
 */
public final class GsonExpose {
    /** No modifiers and no annotations, so only the @Expose rule can exclude it. */
    int plainField;

    private static final Field PLAIN_FIELD;

    static {
        try {
            PLAIN_FIELD = GsonExpose.class.getDeclaredField("plainField");
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private GsonExpose() {
    }

    public static boolean requireExpose(Gson gson) {
        return requireExpose(gson.excluder());
    }

    public static boolean requireExpose(Excluder excluder) {
        return excluder.excludeField(PLAIN_FIELD, true);
    }
}
