package zalsavel;

/**
 * A task that puts an entity into the cache if it is not there yet.
 */
final class InvalidateTask implements Runnable {
	private final BaseRepository repository;
	private final BaseEntity entity;

	/**
	 * @param entity Entity to save
	 */
	public InvalidateTask(BaseRepository repository, BaseEntity entity) {
		this.repository = repository;
		this.entity = entity;
	}

	@Override
	public final void run() {
		// Looks up by string id and entity class; an existing entry is left untouched.
		Object o = repository.cache.get(entity.getStringId(), repository.entityClass);
		if (o == null) {
			repository.cache.put(entity);
		}
	}
}
