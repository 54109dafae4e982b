/*
 * Public, mutable pair of a string id and a value; BaseRepository dispatches one with a null value
 * on delete.
 */
package zalsavel;

public class Result<T> {

	public T value;
	public String id;

	public Result(String id, T item) {
		this.id = id;
		this.value = item;
	}

}
