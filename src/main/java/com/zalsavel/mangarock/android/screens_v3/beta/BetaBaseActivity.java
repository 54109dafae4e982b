package com.zalsavel.mangarock.android.screens_v3.beta;

import android.app.Activity;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

/**
 * Base of the launcher: an activity that does the app's start-up work and, once it is done, goes
 * on through finishLaunch.
 */
public abstract class BetaBaseActivity extends BaseActivity {

    /** Called when the start-up work is over, to move on from the launcher. */
    public abstract void finishLaunch();

    /** Opens the activity of the given class; its result comes back to onActivityResult under requestCode. */
    public void startActivityForResult(int requestCode, Class<? extends Activity> activityClass) {
        launchActivityForResult(requestCode, activityClass);
    }
}
