package zalsavel;

/**
 * Marker type of the app's database, as a component provider hands it out.
 */
public interface AppDatabase {
}
