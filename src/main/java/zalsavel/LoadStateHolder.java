/*
 * Keeps the current load state in LiveData and republishes the loading part of each state to a
 * subject for stream subscribers.
 */
package zalsavel;

import android.arch.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;

public final class LoadStateHolder implements LoadState2 {

  @NonNull
  private final MutableLiveData<State> state;

  @NonNull
  private final Subject<State.Loading> stateSubject;

  public LoadStateHolder() {
    state = new MutableLiveData<>();
    stateSubject = PublishSubject.create();
    // initial value
    setState(LoadState2.INITIAL);
  }

  public void setState(@NonNull State state) {
    // postValue delivers the value to observers later on the main thread, while the subject below
    // emits synchronously on the caller's thread.
    this.state.postValue(state);
    if (state instanceof State.Loading) {
      stateSubject.onNext(((State.Loading) state));
    } else if (state instanceof State.Cached) {
      // Cached states forward their wrapped loading state; any other state reaches only the
      // LiveData.
      State.Loading loading = ((State.Cached) state).loading;
      stateSubject.onNext(loading);
    }
  }
}
