package com.zalsavel.mangarock.android.screens_v3.main.discover;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import zalsavel.DiscoverPagerAdapter;
import zalsavel.DiscoverViewRunnable;

/**
 * The Discover tab: three fixed pages under tabs, For You, All manga and Latest update.
 */
public class MainDiscoverFragment extends BaseFragment {
    ViewPager pager;
    TabLayout tabs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_frag_main_discover, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager = (ViewPager) view.findViewById(R.id.discover_pager);
        tabs = (TabLayout) view.findViewById(R.id.discover_tabs);
        String[] titles = {getString(R.string.discover_for_you), getString(R.string.discover_all_manga),
                getString(R.string.discover_latest_update)};
        // The pages are children of this tab, so they go with it when another tab replaces it.
        pager.setAdapter(new DiscoverPagerAdapter(getChildFragmentManager(), titles));
        pager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(pager);
        tabs.post(new DiscoverViewRunnable(tabs));
    }

    /**
     * Once the tabs are laid out: they fill the width when they fit in it, else they scroll.
     */
    public static void updateView(View view) {
        TabLayout tabLayout = (TabLayout) view;
        View strip = tabLayout.getChildAt(0);
        if (strip == null || tabLayout.getWidth() == 0) {
            return;
        }
        if (strip.getWidth() <= tabLayout.getWidth()) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}
