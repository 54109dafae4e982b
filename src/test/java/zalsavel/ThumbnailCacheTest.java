package zalsavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A cover is asked for by (group, chapter index): the first answer is the server replacement's url
 * and a download into files/thumbs with its ".i" index; later answers are the cached file. Covers
 * by oid download the same way, at most three at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailCacheTest {
    @Test
    public void coverIsFetchedOnceThenServedFromCache() throws Exception {
        Injector graph = TestGraph.buildApp();
        graph.provide(MangaRockApi.class); // starts the server replacement
        ThumbnailControllerImpl thumbs = (ThumbnailControllerImpl) graph.controllerManager().textTransformer;

        String first = thumbs.formatRange(71, 1001);
        assertTrue(first, first.startsWith("http"));

        // what the size task does one second later, then the download task it queues
        ThumbnailControllerImpl.enqueueById(thumbs, 71, 1001);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thumbs/71/1001");
        File index = new File(file.getAbsolutePath() + ".i");
        // the index is written a long at a time: wait for both
        for (int i = 0; i < 100 && index.length() < 16; i++) {
            Thread.sleep(100);
        }
        assertTrue(file.exists() && file.length() > 0);
        assertEquals(16, index.length());
        DataInputStream in = new DataInputStream(new FileInputStream(index));
        in.readLong();
        long expires = in.readLong();
        in.close();
        assertTrue(expires > System.currentTimeMillis());

        long written = file.lastModified();
        String second = thumbs.formatRange(71, 1001);
        assertEquals(file.getAbsolutePath(), second);
        assertFalse(new File(file.getAbsolutePath() + ".tmp").exists());
        assertEquals(written, file.lastModified());

        // chapter index 0 is fetched too; of more oid covers than may download at once, the
        // waiting ones start as others finish
        ThumbnailControllerImpl.enqueueById(thumbs, 71, 0);
        String[] oids = {"oid-a", "oid-b", "oid-c", "oid-d", "oid-e"};
        for (String oid : oids) {
            ThumbnailControllerImpl.enqueueByUrl(thumbs, oid);
        }
        File dir = file.getParentFile().getParentFile();
        List<File> indexes = new ArrayList<>();
        indexes.add(new File(file.getParentFile(), "0.i"));
        for (String oid : oids) {
            indexes.add(new File(dir, oid + ".i"));
        }
        for (File cover : indexes) {
            for (int i = 0; i < 100 && cover.length() < 16; i++) {
                Thread.sleep(100);
            }
            assertEquals(cover.getName(), 16, cover.length());
        }
    }
}
