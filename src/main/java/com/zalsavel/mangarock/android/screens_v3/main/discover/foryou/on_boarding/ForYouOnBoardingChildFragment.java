/*
 * Builds one page of the For You onboarding from a page index: newInstance stores the index in the
 * arguments, and onCreateView looks it up in PAGES to fill the page's title and text.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;

/**
 * One onboarding page of the For You feed: a title and a line telling what the feed does.
 */
public class ForYouOnBoardingChildFragment extends Fragment {
    static final String ARG_PAGE = "page";

    /** The pages, each a title and its text, in order. */
    public static final int[][] PAGES = {
            {R.string.for_you_onboarding_title_1, R.string.for_you_onboarding_text_1},
            {R.string.for_you_onboarding_title_2, R.string.for_you_onboarding_text_2},
            {R.string.for_you_onboarding_title_3, R.string.for_you_onboarding_text_3},
    };

    /**
     * The page must be 0 to 2, an index into PAGES; any other value makes onCreateView throw when
     * it indexes the array.
     */
    public static ForYouOnBoardingChildFragment newInstance(int page) {
        ForYouOnBoardingChildFragment fragment = new ForYouOnBoardingChildFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_frag_for_you_onboarding, container, false);
        // The arguments come from newInstance; a fragment built with its plain constructor has
        // none, so this line fails.
        int[] page = PAGES[getArguments().getInt(ARG_PAGE)];
        ((TextView) view.findViewById(R.id.onboarding_title)).setText(page[0]);
        ((TextView) view.findViewById(R.id.onboarding_text)).setText(page[1]);
        // The shared layout holds the done button, which only the closing page wires up.
        view.findViewById(R.id.onboarding_done).setVisibility(View.GONE);
        return view;
    }
}
