package zalsavel;

import java.util.List;

/**
 * A task that passes a list of entities to the cache.
 */
final class DeleteAllTask implements Runnable {
	private final BaseRepository repository;
	private final List entities;

	/**
	 * @param entities Entities to pass to the cache
	 */
	public DeleteAllTask(BaseRepository repository, List entities) {
		this.repository = repository;
		this.entities = entities;
	}

	@Override
	public final void run() {
		// Any exception from the cache is printed and swallowed; callers never see the failure.
		try {
			repository.cache.deleteAll(entities);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
