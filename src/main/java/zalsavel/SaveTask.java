package zalsavel;

/**
 * A task that puts an entity into the cache.
 */
final class SaveTask implements Runnable {
	private final BaseRepository repository;
	private final BaseEntity entity;

	/**
	 * @param entity Entity to save
	 */
	public SaveTask(BaseRepository repository, BaseEntity entity) {
		this.repository = repository;
		this.entity = entity;
	}

	@Override
	public final void run() {
		// Writes without a lookup first, unlike InvalidateTask.
		repository.cache.put(entity);
	}
}
