/*
 * Opens the membership subscription screen from the clicked view's context, passing the fragment's
 * startFrom value and a fixed landing-page source label.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity

internal class MembershipLaunchClickListener(
        private val fragment: LandingPageFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        SubscribeMembershipActivity.Launcher.start(
                view.context, fragment.startFrom, "membership_landing_page");
    }
}
