package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page;

import zalsavel.BaseViewModel;


public final class LandingPageViewModel extends BaseViewModel {
    /**
     * Package-visible flag that this class neither sets nor reads.
     */
    boolean active;

    /**
     * Set once the page has been revealed (the first section's opening animation ran): touch
     * scrolling is unlocked from then on.
     */
    boolean expanded;
}
