package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Server configs are JSON documents read into their models through the app's own Gson adapters. */
@RunWith(RobolectricTestRunner.class)
public class ConfigJsonTest {
    private Injector graph;

    @Before
    public void setUp() {
        graph = TestGraph.build();
    }

    @Test
    public void adUnitIdComesFromTheBundledAdsConfig() {
        // banner has only facebook; the catalog's second placement is the first mopub one
        assertEquals("standin-catalog-native-mopub", AdUtils.getMopubAdUnitId());
    }

    @Test
    public void storedConfigReplacesTheDefaultAndRoundTrips() {
        JsonPreferences store = graph.configStore();
        AdPlacements ads = (AdPlacements) store.getObject("server-ads-config", AdPlacements.class);
        ads.banner.placements.get(0).themes.defaultTheme = "changed";
        ads.catalogNative.placements.remove(1);
        store.putObject("server-ads-config", ads);

        String json = store.getString("server-ads-config");
        assertTrue(json, json.contains("\"rofmr_android_banner\":{") && json.contains("\"default\":\"changed\""));
        AdPlacements read = (AdPlacements) graph.getApiEndpoints().getObject("server-ads-config", AdPlacements.class);
        assertEquals("changed", read.banner.placements.get(0).themes.defaultTheme);
        assertEquals(30000L, read.banner.refreshRate);
        assertEquals(2, read.catalogNative.fillUpSize);
        // the app's lookup now finds the next mopub placement in its order
        assertEquals("standin-viewer-page-mopub", AdUtils.getMopubAdUnitId());
    }

    @Test
    public void viewerInterstitialSkipsAFieldItDoesNotKeep() throws Exception {
        graph.configStore().putString("server-ads-config", "{\"rofmr_android_viewer_interstitial\":{\"603\":1,\"enable\":true}}");
        // read aside, so a read that never ends fails the test instead of hanging it
        FutureTask<Object> read = new FutureTask<>(() -> graph.getApiEndpoints().getObject("server-ads-config", AdPlacements.class));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertTrue(((AdPlacements) read.get(60, TimeUnit.SECONDS)).viewerInterstitial.enabled);
    }

    @Test
    public void retryDelayFollowsTheStoredRetryConfig() {
        graph.configStore().putString("server-app-config", "{\"unknown\":{\"a\":[1,{}]},\"rofmr_android_ads_retry\":"
                + "{\"threshold\":10,\"retry1\":100,\"retry2\":200,\"retry3\":400,\"diff1\":10,\"diff2\":20,\"diff3\":40}}");
        // below the threshold: from retry1 at offset 1 to retry2 at the threshold
        assertEquals(144, AdUtils.computeDelayMillis(5, 0));
        // past it: from retry2 at the threshold to retry3 at twice it, each retry adding its diffs
        assertEquals(330, AdUtils.computeDelayMillis(15, 1));
    }
}
