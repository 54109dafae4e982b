package com.zalsavel.mangarock.android.screens_v3.main.discover.foryou;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zalsavel.mangarock.android.app.R;

import io.reactivex.Flowable;
import zalsavel.AppPreferences;
import zalsavel.EventBus;
import zalsavel.ForYouClickListener;
import zalsavel.ForYouCompleteRunnable;
import zalsavel.ForYouContainer;
import zalsavel.ForYouDismissRunnable;
import zalsavel.ForYouFragmentErrorHandler;
import zalsavel.ForYouLoadRunnable;
import zalsavel.ForYouPagerAdapter;
import zalsavel.ForYouRefreshRunnable;
import zalsavel.ForYouReloadRunnable;
import zalsavel.ForYouResultConsumer;
import zalsavel.ForYouRetryErrorConsumer;
import zalsavel.ForYouSectionDispatcher;
import zalsavel.ForYouStateConsumer;
import zalsavel.ForYouStateErrorConsumer;
import zalsavel.ForYouStateFactory;
import zalsavel.ForYouStateHandler;
import zalsavel.ForYouSwipeRefreshListener;
import zalsavel.LocalizedModel;
import zalsavel.RxComposerHolder;
import zalsavel.Section;
import zalsavel.SectionGroup;
import zalsavel.SyncCompletedEvent;

/**
 * The For You page of the Discover tab: the sections the server lays out for the user, one under
 * another (strips of titles, campaign picks, cards, banners, stories, "because you read"), with
 * pull to refresh. A new user first sees a few onboarding pages over it.
 */
public class ForYouFragment extends BaseForYouFragment {
    /** The feed the server lays out for every user, unless an admin set another. */
    public static final String FEED_NAME = "for_you";
    static final String KEY_ONBOARDING_DONE = "for-you-onboarding-done";

    SwipeRefreshLayout refreshLayout;
    LinearLayout sectionLayout;
    View errorView;
    View retryButton;
    ViewPager onboarding;
    /** The feed shown, or null before the first answer. */
    State state;

    /** One answer for the feed: its sections, and whether campaign sections may show. */
    public static final class State {
        public final SectionGroup group;
        public final boolean campaignsEnabled;

        public State(SectionGroup group, Boolean campaignsEnabled) {
            this.group = group;
            this.campaignsEnabled = campaignsEnabled != null && campaignsEnabled;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3_frag_for_you, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.for_you_refresh);
        sectionLayout = (LinearLayout) view.findViewById(R.id.for_you_sections);
        errorView = view.findViewById(R.id.for_you_error);
        retryButton = view.findViewById(R.id.for_you_retry);
        onboarding = (ViewPager) view.findViewById(R.id.for_you_onboarding);
        setSectionContainer(sectionLayout);
        refreshLayout.setOnRefreshListener(new ForYouSwipeRefreshListener(this));
        retryButton.setOnClickListener(new ForYouClickListener(this));
        if (!AppPreferences.getBoolean(KEY_ONBOARDING_DONE, false)) {
            onboarding.setAdapter(new ForYouPagerAdapter(getChildFragmentManager()));
            onboarding.setVisibility(View.VISIBLE);
        }
        // A sync may bring new favorites, whose new chapters the feed shows.
        EventBus.observe()
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applySchedulers())
                .subscribe(new ForYouResultConsumer(this), new ForYouFragmentErrorHandler(this));
        refreshLayout.setRefreshing(true);
        load(false);
    }

    /** Asks for the feed; a refresh asks the server anew for the user's sections too. */
    void load(boolean refresh) {
        String name = LocalizedModel.getForYouAdminOid();
        Flowable.zip(mFeaturedRepository.fetchByName(name != null ? name : FEED_NAME),
                mAppConfigRepository.isRecommendationsEnabled(), ForYouStateFactory.INSTANCE)
                .compose(this.bindToLifecycle())
                .compose(RxComposerHolder.applyFlowableComposer())
                .doOnNext(new ForYouStateHandler(this))
                .subscribe(new ForYouStateConsumer(this, refresh), new ForYouRetryErrorConsumer(this, refresh));
    }

    @Override
    protected boolean campaignsEnabled() {
        return state != null && state.campaignsEnabled;
    }

    public static void onSwipeRefresh(ForYouFragment fragment) {
        fragment.load(true);
    }

    /** The feed is laid out (handleState): the user's own sections are filled in next. */
    public static void onStateLoaded(ForYouFragment fragment, boolean refresh, State state) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.errorView.setVisibility(View.GONE);
        fragment.sectionLayout.post(refresh ? new ForYouRefreshRunnable(fragment) : new ForYouLoadRunnable(fragment));
    }

    /**
     * Lays the feed out anew: one view per section, bound by its type. Campaign sections are left
     * out while campaigns are off.
     */
    public static void handleState(ForYouFragment fragment, State state) {
        fragment.state = state;
        ForYouContainer container = fragment.sections;
        container.container.removeAllViews();
        container.views.clear();
        Section[] sections = state.group == null || state.group.sections == null ? new Section[0] : state.group.sections;
        LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
        for (Section section : sections) {
            if (section == null || section.type == null || section.items == null) {
                continue;
            }
            if (!state.campaignsEnabled && section.type.startsWith("campaign_")) {
                continue;
            }
            View view = inflater.inflate(R.layout.v3_item_for_you_holder, container.container, false);
            container.container.addView(view);
            String key = section.sectionId != null ? section.sectionId : section.type + container.views.size();
            container.views.put(key, new ForYouContainer.ViewEntry(section, view));
            ForYouSectionDispatcher.bindSection(fragment.getContext(), view, section, container.flag, container.key,
                    new RemoveSectionRunnable(container, key, view));
        }
    }

    /** Takes a section off the feed when it has nothing to show. */
    static final class RemoveSectionRunnable implements Runnable {
        private final ForYouContainer container;
        private final String key;
        private final View view;

        RemoveSectionRunnable(ForYouContainer container, String key, View view) {
            this.container = container;
            this.key = key;
            this.view = view;
        }

        @Override
        public void run() {
            container.container.removeView(view);
            container.views.remove(key);
        }
    }

    /**
     * No feed: with nothing shown yet the error and its retry button show; a failed refresh keeps
     * the feed and says so.
     */
    public static void onRetryError(ForYouFragment fragment, boolean refresh, Throwable throwable) {
        log.e(throwable, "load feed");
        fragment.refreshLayout.setRefreshing(false);
        if (fragment.state == null) {
            fragment.errorView.setVisibility(View.VISIBLE);
        } else if (refresh && fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), R.string.error_some_thing_wrong_message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void onStateError(ForYouFragment fragment, Throwable throwable) {
        log.e(throwable, "show feed");
    }

    public static void onViewClicked(ForYouFragment fragment, View view) {
        if (view == fragment.retryButton) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.refreshLayout.setRefreshing(true);
            view.post(new ForYouReloadRunnable(fragment));
        }
    }

    public static void runReload(ForYouFragment fragment) {
        fragment.load(false);
    }

    /** After a sync the favorites' sections are filled again. */
    public static void onResult(ForYouFragment fragment, Object event) {
        if (event instanceof SyncCompletedEvent && fragment.state != null) {
            runLoad(fragment);
        }
    }

    /** The onboarding's last page was confirmed: it is not shown again. */
    public static void complete(ForYouFragment fragment) {
        AppPreferences.putBoolean(KEY_ONBOARDING_DONE, true);
        fragment.onboarding.post(new ForYouCompleteRunnable(fragment));
    }

    public static void runComplete(ForYouFragment fragment) {
        fragment.onboarding.animate().alpha(0f).withEndAction(new ForYouDismissRunnable(fragment));
    }

    public static void runDismiss(ForYouFragment fragment) {
        fragment.onboarding.setVisibility(View.GONE);
        fragment.onboarding.setAdapter(null);
    }
}
