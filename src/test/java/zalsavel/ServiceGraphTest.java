/*
 * Checks the injection graph that TestGraph builds. The static holders, the typed getters,
 * provide() and field injection into a plain @Inject class must all give the same instances. The
 * library preferences must keep written values across a rebuild that sets its defaults again. A
 * second test shows that putObject refuses null with IllegalStateException and leaves the earlier
 * value readable through a newly built graph.
 */
package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One object per binding under every way the code reaches the graph; stored settings outlive it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceGraphTest {
    static class Target {
        @Inject ServerConfigStore serverConfig;
        @Inject Gson gson;
    }

    @Test
    public void everyShapeGivesTheSameObjectsAndSettingsOutliveTheGraph() {
        Injector graph = TestGraph.build();
        assertSame(graph, Injector.INSTANCE);
        assertSame(graph, Injector.component);
        assertSame(graph, Injector.getAppComponent());
        // One config store object answers both as the API endpoints and as the JsonPreferences
        // binding.
        assertSame(graph.configStore(), graph.getApiEndpoints());
        assertSame(graph.configStore(), graph.provide(JsonPreferences.class));
        assertSame(graph.appPreferences(), graph.provide(LibraryDefaultsProvider.class));
        assertSame(graph.gson(), graph.provide(Gson.class));
        Target target = new Target();
        graph.inject(target);
        assertSame(graph.configStore(), target.serverConfig);
        assertSame(graph.gson(), target.gson);

        KeyValueStore library = graph.appPreferences();
        // These are the values seen before any write in this test. Robolectric gives each test a
        // fresh application, so they come from what the graph sets at build time.
        assertEquals(2, library.getInt("downloaded-sort-by-option"));
        assertTrue(library.getBoolean("favorite-stack-notifications"));
        library.putInt("downloaded-sort-by-option", 5);
        library.putBoolean("favorite-stack-notifications", false);
        // a new graph (the next start) sets its defaults again but reads the stored values
        KeyValueStore next = TestGraph.build().appPreferences();
        assertEquals(5, next.getInt("downloaded-sort-by-option"));
        assertEquals(false, next.getBoolean("favorite-stack-notifications"));
    }

    @Test
    public void aNullObjectIsRefusedAndTheOldValueKept() {
        KeyValueStore store = TestGraph.build().preferences();
        store.putObject("some-object", "kept");
        try {
            store.putObject("some-object", null);
            fail("stored a null object");
        } catch (IllegalStateException expected) {
        }
        // Reading through a newly built graph shows the kept value sits in the stored preferences,
        // not just in the first store object.
        assertEquals("kept", TestGraph.build().preferences().getObject("some-object", String.class));
    }
}
