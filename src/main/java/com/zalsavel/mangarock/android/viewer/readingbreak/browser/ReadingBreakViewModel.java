package com.zalsavel.mangarock.android.viewer.readingbreak.browser;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * The credits browser's state: whether it pages through more than one credit page (the page
 * indicator shows then) and the load state of the page shown (2 loading, 3 shown, 4 failed).
 */
public final class ReadingBreakViewModel extends ViewModel {
    public final MutableLiveData<Boolean> hasMultiplePages = new MutableLiveData<>();
    public final MutableLiveData<Integer> state = new MutableLiveData<>();
}
