package zalsavel;

import android.arch.lifecycle.ViewModel;

/**
 * Base of the app's view models; subclasses drop their subscriptions in onCleared.
 */
public abstract class BaseViewModel extends ViewModel {
    @Override
    public void onCleared() {
        super.onCleared();
    }
}
