package zalsavel;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;

/**
 * The composers that end a stream with the screen it serves: at the matching event of the
 * activity's or fragment's lifecycle (e.g. started in onResume, ended in onPause).
 */
public final class LifecycleBinder {
    private LifecycleBinder() {
    }

    /** Raw, so that one composer applies to a stream of any item type. */
    @SuppressWarnings("rawtypes")
    public static LifecycleTransformer bind(Observable<ActivityEvent> lifecycle) {
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }

    @SuppressWarnings("rawtypes")
    public static LifecycleTransformer bindFragment(Observable<FragmentEvent> lifecycle) {
        return RxLifecycleAndroid.bindFragment(lifecycle);
    }
}
