package zalsavel;

import java.util.List;

/**
 * A task that removes entities from the cache by their ids.
 */
final class DeleteIdsTask implements Runnable {
	private final BaseRepository repository;
	private final List ids;

	/**
	 * @param ids Ids of the entities to remove
	 */
	public DeleteIdsTask(BaseRepository repository, List ids) {
		this.repository = repository;
		this.ids = ids;
	}

	@Override
	public final void run() {
		// Passes the whole id list at once, along with the repository's entity class.
		repository.cache.removeAll(ids, repository.entityClass);
	}
}
