// Stand-in for Play services' Task: the result of an asynchronous call.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    /** The failure of a task that did not succeed, or null. */
    public abstract Exception getException();

    /** The listener runs on the main thread once the task is done. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
