/*
 * Runs under the real App. The first case checks batching: two fetchMetas calls made back to back
 * must add exactly one request to the replacement server's meta log, and a repeat lookup must add
 * none. The adapter case builds, for each row of GsonAdapterFactory's ADAPTERS table, a model with
 * every field set. It writes the model, reads it back, writes it again, and compares by
 * reflection, collecting every failure before asserting. The last two cases send a UserMetaObject
 * through the app's Gson and read JSON holding unknown numeric keys under a timeout. FromStart is
 * reset after each case because the batching case calls home().
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.FromStart;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;
import com.zalsavel.mangarock.android.common.lib.model.Genre;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection;
import com.zalsavel.mangarock.server.ReplacementServer;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Titles' metadata, asked close together once the program has started, go to the meta server in
 * one batch and are served from the cache afterwards; and each of the app's JSON adapters writes
 * its model (every field given a value) and reads the same model back, as the models that read and
 * write themselves do (a user meta object), reading past a field that they do not keep.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MetaAndJsonAdaptersTest {
    @After
    public void tearDown() {
        FromStart.reset();
    }

    @Test
    public void metadataAreFetchedInOneBatchThenServedFromTheCache() throws Exception {
        FromStart.home();
        ReplacementServer server = ReplacementServer.ensureStarted();
        // The request log may already hold entries from earlier work, so counts are taken relative
        // to this size.
        int before = server.metaRequests().size();
        // Both lookups are made before either is awaited, so they fall inside one batching window.
        // They share mrs-genre-1, and the request is compared as a set, so key order and repeats
        // do not matter.
        Observable<Map<String, MetaResult>> first = MetaRepository.getInstance().fetchMetas(Arrays.asList("mrs-serie-1001", "mrs-genre-1"));
        Observable<Map<String, MetaResult>> second = MetaRepository.getInstance().fetchMetas(Arrays.asList("mrs-serie-1002", "mrs-genre-1"));
        assertEquals("The Paper Lighthouse", ((Manga) await(first).get("mrs-serie-1001").item).getName());
        Map<String, MetaResult> seconds = await(second);
        assertEquals("Noodle Knights", ((Manga) seconds.get("mrs-serie-1002").item).getName());
        assertEquals("Action", ((Genre) seconds.get("mrs-genre-1").item).getName());
        List<List<String>> requests = server.metaRequests();
        assertEquals(before + 1, requests.size());
        assertEquals(new HashSet<>(Arrays.asList("mrs-serie-1001", "mrs-serie-1002", "mrs-genre-1")),
                new HashSet<>(requests.get(before)));

        // The same keys are asked for again after both lookups have finished. The count must stay
        // at before + 1, which shows the cache answered.
        Map<String, MetaResult> again = await(MetaRepository.getInstance().fetchMetas(Arrays.asList("mrs-serie-1001", "mrs-genre-1")));
        assertEquals("The Paper Lighthouse", ((Manga) again.get("mrs-serie-1001").item).getName());
        assertEquals("Action", ((Genre) again.get("mrs-genre-1").item).getName());
        assertEquals(before + 1, server.metaRequests().size());
    }

    @Test
    public void everyAdapterReadsBackTheModelItWrites() throws Exception {
        // Built directly from SerializerModule, so only the registered adapters are exercised.
        Gson gson = new SerializerModule().getGson();
        // The table is read by reflection with access forced. Each row holds the model class name
        // at index 0 and the adapter class name at index 1.
        Field table = GsonAdapterFactory.class.getDeclaredField("ADAPTERS");
        table.setAccessible(true);
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String[] entry : (String[][]) table.get(null)) {
            Class<?> model;
            try {
                model = Class.forName(entry[0]);
                // The adapter class is loaded only to check that it exists. A missing model or
                // adapter skips the row.
                Class.forName(entry[1]);
            } catch (ClassNotFoundException e) {
                continue; // not in the build
            }
            // MockWallpaper's own fields hide Wallpaper's under the same names: one name, two values.
            if (model.getSimpleName().equals("MockWallpaper")) {
                continue;
            }
            // Counted after the skips, so the floor of 80 checked at the end measures models
            // actually exercised.
            checked++;
            try {
                String failure = roundTrip(gson, model);
                if (failure != null) {
                    failures.add(entry[0] + " (" + entry[1] + "): " + failure);
                }
            } catch (Exception | AssertionError e) {
                failures.add(entry[0] + " (" + entry[1] + "): " + e);
            }
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // Without this floor, a table that failed to load or emptied out would pass with nothing
        // checked.
        assertTrue(String.valueOf(checked), checked > 80);
    }

    @Test
    public void aUserMetaObjectIsWrittenAndReadBackThroughTheAppsGson() {
        // The stored tag feeds the identifier. With tag beta, the expected identifier is betauser:
        // the tag followed by the subtype user.
        Injector.instance.getSettings().putString("tag", "beta");
        UserMetaObject.Builder builder = new UserMetaObject.Builder();
        builder.name = "account";
        builder.objectId = "u42";
        builder.kind = MetaDefinitions.Kind.PUT;
        UserMetaObject user = builder.addField("email", "reader@example.com").build();
        assertEquals("betauser", user.getIdentifier());

        Gson gson = Injector.instance.gson();
        String json = gson.toJson(user, UserMetaObject.class);
        UserMetaObject read = gson.fromJson(json, UserMetaObject.class);
        // Writing the read object again must give the same JSON, which covers fields that the
        // getter checks below do not reach.
        assertEquals(json, gson.toJson(read, UserMetaObject.class));
        assertEquals("betauser", read.getIdentifier());
        assertEquals("beta", read.getTag());
        assertEquals("user", read.getSubtype());
        assertEquals("account", read.getName());
        assertEquals("u42", read.getObjectId());
        // The test expects build() to add a Content-Type entry at index 1 of the string fields,
        // and to store the email given to addField as the first relation.
        assertEquals("Content-Type", read.getStringFields().get(1).key);
        assertEquals("reader@example.com", read.getRelations().get(0).value);
        assertEquals(user.buildKey(), read.buildKey());
    }

    @Test
    public void aFieldAModelDoesNotKeepIsReadPast() throws Exception {
        Gson gson = new SerializerModule().getGson();
        UserMetaObject.Builder builder = new UserMetaObject.Builder();
        // Only objectId is set; every other field keeps the builder's default.
        builder.objectId = "u42";
        String user = gson.toJson(builder.build(), UserMetaObject.class);
        TargetedCollection collection = new TargetedCollection();
        collection.setOid("c7");
        String written = gson.toJson(collection, TargetedCollection.class);

        // Read codes 525 (a user meta object's) and 76 (one of those LocalizedModel skips).
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // substring(1) drops the leading brace, so the unknown key becomes the first field of
            // the same object. The read runs on another thread with a 10-second bound, so a reader
            // stuck on the unknown code fails the test instead of hanging it.
            Future<UserMetaObject> readUser = reader.submit(() -> gson.fromJson("{\"525\":\"x\"," + user.substring(1), UserMetaObject.class));
            assertEquals("u42", readUser.get(10, TimeUnit.SECONDS).getObjectId());
            Future<TargetedCollection> read = reader.submit(() -> gson.fromJson("{\"76\":[1]," + written.substring(1), TargetedCollection.class));
            assertEquals("c7", read.get(10, TimeUnit.SECONDS).getOid());
        } finally {
            // shutdownNow interrupts a read that is still stuck, so no thread is left running
            // after the test.
            reader.shutdownNow();
        }
    }

    /** The results of a meta lookup, letting the loader's 10 ms batching delay pass. */
    private static Map<String, MetaResult> await(Observable<Map<String, MetaResult>> lookup) throws InterruptedException {
        // The AtomicReference carries the result out of the subscriber lambda, which may run on
        // another thread.
        AtomicReference<Map<String, MetaResult>> results = new AtomicReference<>();
        lookup.subscribe(results::set);
        FromStart.waitFor(() -> {
            // Each poll advances the main looper by 10 ms, letting the batching delay run out so
            // the batched request is sent.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            return results.get() != null;
        });
        // Every key must come back with SUCCESS. The failure message names the key and its error.
        for (MetaResult result : results.get().values()) {
            assertEquals(result.key + ": " + result.error, MetaResult.ResultState.SUCCESS, result.state);
        }
        return results.get();
    }

    /** Null when the model written with every field set reads back equal and writes the same again. */
    private static String roundTrip(Gson gson, Class<?> model) throws Exception {
        // Enum constants are singletons, so each one must read back as the very same object.
        if (model.isEnum()) {
            for (Object constant : model.getEnumConstants()) {
                Object back = gson.fromJson(gson.toJson(constant, model), model);
                if (back != constant) {
                    return constant + " read back as " + back;
                }
            }
            return null;
        }
        // create needs a no-argument constructor. A model without one throws
        // NoSuchMethodException, which the caller records as a failure.
        Object written = create(model);
        fill(written, 0);
        String json = gson.toJson(written, model);
        Object read = gson.fromJson(json, model);
        String again = gson.toJson(read, model);
        // Comparing two writes catches a field the reader drops. A field the adapter never writes
        // is absent from both writes, so difference compares the objects themselves.
        if (!json.equals(again)) {
            return "wrote " + json + ", then " + again;
        }
        String lost = difference(written, read, "");
        return lost == null ? null : "field " + lost + " not read back from " + json;
    }

    private static boolean own(Class<?> type) {
        // Only the app's own classes are filled and walked field by field; other classes are
        // compared with equals.
        return type.getName().startsWith("zalsavel.") || type.getName().startsWith("com.zalsavel.");
    }

    private static Object create(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Climbs superclasses only while they belong to the app, so inherited model fields count
        // but fields of Object or library bases do not.
        for (Class<?> c = type; c != null && own(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Static and synthetic fields are not per-object model data, and transient ones
                // are skipped, so only model state is filled and compared.
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /** Gives every field of the object a value of its type, each a different one. */
    private static void fill(Object object, int depth) throws Exception {
        // The seed counts the fields of this object, so sibling fields get different values (for
        // example v1 and v2), and a swap between them would be caught. Nested objects restart at
        // 1.
        int seed = 0;
        for (Field field : fields(object.getClass())) {
            // Null means the type is left out, and the field keeps its default value.
            Object value = sample(field.getGenericType(), depth, ++seed);
            if (value != null) {
                field.set(object, value);
            }
        }
    }

    /** A value of the type (models filled in turn, lists and maps of one), or null for a type left out. */
    private static Object sample(Type type, int depth, int seed) throws Exception {
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        // Takes the raw class of a plain or parameterized type. Wildcards, type variables and
        // generic array types give null and are left out.
        Class<?> c = type instanceof Class ? (Class<?>) type
                : args != null ? (Class<?>) ((ParameterizedType) type).getRawType() : null;
        if (c == null) {
            return null;
        } else if (c == String.class) {
            return "v" + seed;
        } else if (c == int.class || c == Integer.class) {
            return 10 + seed;
        } else if (c == long.class || c == Long.class) {
            return 1000L + seed;
        } else if (c == double.class || c == Double.class) {
            return 1.5 + seed;
        } else if (c == float.class || c == Float.class) {
            return 0.5f + seed;
        } else if (c == boolean.class || c == Boolean.class) {
            // Booleans are set to true, which differs from the default false, so a boolean dropped
            // on read is noticed.
            return true;
        } else if (c.isEnum()) {
            Object[] constants = c.getEnumConstants();
            // The last constant is used; an enum with no constants gives null, and the field is
            // left unset.
            return constants.length == 0 ? null : constants[constants.length - 1];
        } else if (depth > 3) {
            return null;
        } else if (List.class.isAssignableFrom(c)) {
            // A raw List has no element type, so it is left out, as is a list whose element cannot
            // be built.
            Object element = args == null ? null : sample(args[0], depth + 1, seed);
            return element == null ? null : new ArrayList<>(Arrays.asList(element));
        } else if (Map.class.isAssignableFrom(c)) {
            // Only maps with String keys are filled. Other key types, or a value that cannot be
            // built, leave the field unset, even though the map was created.
            Object value = args == null || args[0] != String.class ? null : sample(args[1], depth + 1, seed);
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("k" + seed, value);
            return value == null ? null : map;
        } else if (c.isArray()) {
            Object element = sample(c.getComponentType(), depth + 1, seed);
            Object array = element == null ? null : Array.newInstance(c.getComponentType(), 1);
            if (array != null) {
                Array.set(array, 0, element);
            }
            return array;
        } else if (own(c) && !c.isInterface() && !Modifier.isAbstract(c.getModifiers())) {
            try {
                Object model = create(c);
                fill(model, depth + 1);
                return model;
            } catch (NoSuchMethodException e) {
                return null;
            }
        }
        return null;
    }

    /** The path of the first field whose value was not read back, or null. */
    private static String difference(Object written, Object read, String path) throws Exception {
        if (written == null || read == null) {
            // Both null counts as a match. Exactly one null means a value was dropped or invented
            // on read.
            return written == read ? null : path;
        }
        // Lists, maps and arrays are compared item by item through items(), with paths such as
        // .genres[0]. A map's keys are checked after its values, so a key renamed on read is still
        // reported.
        if (written instanceof List || written instanceof Map || written.getClass().isArray()) {
            List<?> a = items(written);
            List<?> b = items(read);
            // b is null when the read value is not a list, map or array at all.
            if (b == null || a.size() != b.size()) {
                return path;
            }
            for (int i = 0; i < a.size(); i++) {
                String lost = difference(a.get(i), b.get(i), path + "[" + i + "]");
                if (lost != null) {
                    return lost;
                }
            }
            return written instanceof Map && !((Map<?, ?>) written).keySet().equals(((Map<?, ?>) read).keySet()) ? path : null;
        }
        // A different runtime class counts as lost, for example a subclass that reads back as its
        // base class.
        if (written.getClass() != read.getClass()) {
            return path;
        }
        // App models are walked field by field, so the reported path names the exact field that
        // was lost, for example .item.name.
        if (!own(written.getClass()) || written.getClass().isEnum()) {
            return written.equals(read) ? null : path;
        }
        for (Field field : fields(written.getClass())) {
            String lost = difference(field.get(written), field.get(read), path + "." + field.getName());
            if (lost != null) {
                return lost;
            }
        }
        return null;
    }

    /** The items of a list, the values of a map or the elements of an array; null for anything else. */
    private static List<?> items(Object value) {
        if (value instanceof List) {
            return (List<?>) value;
        } else if (value instanceof Map) {
            // Only the values are taken; the caller compares the keys separately.
            return new ArrayList<>(((Map<?, ?>) value).values());
        } else if (value.getClass().isArray()) {
            List<Object> elements = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                elements.add(Array.get(value, i));
            }
            return elements;
        }
        return null;
    }
}
