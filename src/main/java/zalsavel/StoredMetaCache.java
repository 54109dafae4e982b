package zalsavel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The meta items kept on disk, one serialized file per oid in the app's cache directory, so that
 * they outlive the process. An item keeps its updatedAt, by which MetaBatchLoader refetches it.
 */
final class StoredMetaCache implements MetaCache {
    private static final Logger LOG = Logger.builder().tag("StoredMetaCache").build();

    private final File directory;

    StoredMetaCache() {
        directory = new File(Injector.instance.getContext().getCacheDir(), "meta-objects");
        directory.mkdirs();
    }

    @Override
    public final synchronized void put(String oid, MetaItem item) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(oid)))) {
            out.writeObject(item);
        } catch (Exception e) {
            LOG.error(e, "Meta object %s cannot be stored", oid);
        }
    }

    /**
     * Null when nothing is stored, or when what is stored cannot be read (it is then dropped).
     */
    @Override
    public final synchronized MetaItem get(String oid) {
        File file = file(oid);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (MetaItem) in.readObject();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    /**
     * Oids are server ids ("mrs-serie-100", ...); any other character than letters, digits, '-' and
     * '_' is replaced so that the name stays a plain file name.
     */
    private File file(String oid) {
        return new File(directory, oid.replaceAll("[^A-Za-z0-9_-]", "_"));
    }
}
