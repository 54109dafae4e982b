/*
 * Ends the onboarding from its own button: a click is handed to the For You fragment that holds
 * this page as a child, which stores that onboarding is done and fades the pager out.
 */
package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.on_boarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.main.discover.foryou.ForYouFragment;

/**
 * The closing onboarding page: its button ends the onboarding of the For You feed that holds it.
 */
public class ForYouOnBoardingLastFragment extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v3_frag_for_you_onboarding, container, false);
        ((TextView) view.findViewById(R.id.onboarding_title)).setText(R.string.for_you_onboarding_title_last);
        ((TextView) view.findViewById(R.id.onboarding_text)).setText(R.string.for_you_onboarding_text_last);
        // This page is its own click listener, so onClick handles only this button.
        view.findViewById(R.id.onboarding_done).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Runs only when the page is nested in a ForYouFragment; otherwise the click does nothing.
        if (getParentFragment() instanceof ForYouFragment) {
            ForYouFragment.complete((ForYouFragment) getParentFragment());
        }
    }
}
