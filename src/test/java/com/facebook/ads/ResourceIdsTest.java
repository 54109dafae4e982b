/*
 * Checks every static field of every nested class of this package's R against the field of the
 * same name in the app's R. A mismatch fails with a message that names the nested class and field,
 * such as "id.name".
 */
package com.facebook.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ad SDK's fixed resource ids must be the ids the app's resources get, or its views read the wrong values. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void everyFixedIdIsTheAppResourceId() throws Exception {
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Each nested class of this R needs an app counterpart with the same simple name. A
            // missing class throws ClassNotFoundException and errors the test, as a missing field
            // does at the lookup below.
            Class<?> appType = Class.forName("com.zalsavel.mangarock.android.app.R$" + type.getSimpleName());
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = type.getSimpleName() + "." + field.getName();
                Object fixed = field.get(null);
                Object real = appType.getField(field.getName()).get(null);
                // Arrays are compared element by element, with the app's values as the expected
                // ones.
                if (fixed instanceof int[]) {
                    assertArrayEquals(name, (int[]) real, (int[]) fixed);
                } else {
                    assertEquals(name, real, fixed);
                }
                checked++;
            }
        }
        // Keeps the test from passing without checking anything, as it would if R had no nested
        // classes.
        assertTrue(checked > 100);
    }
}
