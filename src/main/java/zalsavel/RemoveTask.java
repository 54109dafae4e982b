package zalsavel;

/**
 * A task that removes an entity from the cache by its id.
 */
final class RemoveTask implements Runnable {
	private final BaseRepository repository;
	private final String id;

	/**
	 * @param id Id of the entity to remove
	 */
	public RemoveTask(BaseRepository repository, String id) {
		this.repository = repository;
		this.id = id;
	}

	@Override
	public final void run() {
		// Goes through removeFromCache, so the id must parse as an integer.
		repository.removeFromCache(id);
	}
}
