package com.zalsavel.mangarock.android.screens_v3.main;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

/**
 * State of the home screen that its tabs observe.
 */
public class MainViewModel extends ViewModel {
    /** Unread announcements, shown on the More tab's News item. */
    public final MutableLiveData<Integer> badgeCount = new MutableLiveData<>();
}
