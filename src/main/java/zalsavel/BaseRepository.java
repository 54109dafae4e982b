package zalsavel;

import java.util.List;

/**
 * Base repository class.
 */
public abstract class BaseRepository<T extends BaseEntity, S extends ItemMarker> {

	protected Class<T> entityClass;
	protected RemoteCache cache;
	protected long lastSyncTime;
	private TaskExecutor executor;

	/**
	 * init() runs inside this constructor, before any subclass field initializers have run.
	 */
	public BaseRepository(Class<T> entityClass) {
		this.entityClass = entityClass;
		init();
	}

	/**
	 * Must run before any cache operation, because cache stays null until here.
	 */
	public void initialize() {
		cache = createExecutor().getConfig();
		executor = new TaskExecutor(2);
	}

	protected abstract void init();

	protected abstract void dispatch(Result<T> result);

	/**
	 * Save an entity to the cache
	 */
	public final void save(T entity) {
		saveInternal(entity, true, false);
	}

	/**
	 * Delete an entity by its id
	 */
	public final void delete(String entityId) {
		// Dispatches a Result with a null value before the entry is removed.
		dispatch(new Result<>(entityId, null));
		new RemoveTask(this, entityId).run();
	}

	public final void deleteByIds(List<Integer> people) {
		new DeleteIdsTask(this, people).run();
	}

	/**
	 * Update the entity in the cache
	 */
	public final void update(T entity) {
		saveInternal(entity, true, false);
	}

	/**
	 * Update a list of entities
	 */
	public final void updateAll(List<T> entities) {
		new DeleteAllTask(this, entities).run();
	}

	/**
	 * Get entity by id. The call here is synchronous.
	 */
	public final T findById(String id) {
		return cache.get(id, entityClass);
	}

	/**
	 * @param entity Entity to save
	 */
	private void saveInternal(T entity, boolean async, boolean save) {
		dispatch(new Result<>(entity.getStringId(), entity));
		Runnable task = new SaveTask(this, entity);
		new InvalidateTask(this, entity);
		task.run();
	}

	protected void removeFromCache(String id) {
		// The id must parse as an int, or this throws NumberFormatException.
		cache.remove(Integer.valueOf(id), entityClass);
	}

	protected abstract DataComponent createExecutor();

}
