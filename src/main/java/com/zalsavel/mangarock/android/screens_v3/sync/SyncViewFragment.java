/*
 * Shows sync counts and sync items in an Epoxy list and keeps them current. Every refresh goes
 * through reloadModels, which chains the view model's count query into LocalCountsMapper and then
 * the item query, gathering both into one list that replaces the controller's models before a
 * rebuild. Refreshes happen on resume, on each emission of the activity visibility subject while
 * resumed, and on each sync event from the event bus, where page-progress events supply a
 * current/total pair. onCreate must run first, since it sets the view model, the visibility
 * listener and the disposable set that later callbacks use; onDestroy disposes that set.
 */
package com.zalsavel.mangarock.android.screens_v3.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalsavel.mangarock.android.repository.helper.AppRepositoryManager;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import zalsavel.ActivityObserver;
import zalsavel.ActivityVisibilitySubject;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import android.databinding.DataBindingUtil;
import zalsavel.DialogHelper;
import com.airbnb.epoxy.EpoxyController;
import zalsavel.EventBus;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import zalsavel.InitialSyncController;
import zalsavel.Injector;
import kotlin.jvm.internal.Intrinsics;
import zalsavel.LifecycleBinder;
import zalsavel.Logger;
import zalsavel.MangaInfoBindingBase;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.ObservableSubject;
import io.reactivex.ObservableTransformer;
import zalsavel.PageProgress;
import android.util.Pair;
import zalsavel.RxComposerHolder;
import io.reactivex.subjects.Subject;
import zalsavel.SyncEvent;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class SyncViewFragment extends BaseFragment {
    public static final Builder marker = new Builder((byte) 0);
    private HashMap viewCache;
    /**
     * Created in onCreate; added to the visibility subject in onResume and removed in onPause, so
     * it only triggers reloads while the fragment is resumed.
     */
    private ActivityVisibilitySubject.VisibilityObserver listener;
    public MangaInfoBindingBase binding;
    /**
     * Holds the sync-controller subscription from onCreate and the event-bus subscription from
     * onViewCreated; null before onCreate, hence the null checks, and disposed in onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Obtained through ViewModelProviders in onCreate, so it is scoped to this fragment and kept
     * across configuration changes.
     */
    public SyncViewModel viewModel;
    private final Logger logger = Logger.builder().tag("SyncViewFragment").build();
    /**
     * One controller for the fragment's lifetime; reloadModels swaps its model list and the
     * RecyclerView from onCreateView renders it.
     */
    private final SyncEpoxyController controller = new SyncEpoxyController();
    // The initial sync dialogs' log-out action: logs the account out behind a wait dialog, then
    // restores the activity's orientation.
    private final Runnable progressTask = new Runnable() {
        @Override
        public final void run() {
            ((BaseActivity) SyncViewFragment.this.getActivity())
                    .showProgressDialog(-1, com.zalsavel.mangarock.android.app.R.string.common_Please_Wait, false);
            // The repository manager comes from the app-wide injector component.
            AppRepositoryManager manager = Injector.INSTANCE.appComponent.repositoryManager();
            Intrinsics.checkExpressionValueIsNotNull(manager, "Injector.getAppComponent().repositoryManager()");
            // The logout result is converted to an Observable so the shared composer and the
            // lifecycle transformer can be applied to it.
            Observable<Boolean> syncObservable = manager.accountRepository.logOutAsync().toObservable();
            // The app's shared composer is applied first, then the transformer built from the
            // fragment's lifecycle.
            Observable composed = Observable.wrap(
                    ObjectHelper.requireNonNull(RxComposerHolder.<Boolean>getComposer(), "composer is null").apply(syncObservable));
            Observable.wrap(ObjectHelper.requireNonNull(
                    (ObservableTransformer) LifecycleBinder.bindFragment(SyncViewFragment.this.lifecycle()),
                    "composer is null").apply(composed)).subscribe(new Consumer() {
                @Override
                public final void accept(Object o) {
                    // Success and error handlers do the same work: unless the activity is
                    // finishing, dismiss the wait dialog and restore originalOrientation, so a
                    // failed logout does not leave the dialog showing.
                    BaseActivity activity = (BaseActivity) SyncViewFragment.this.getActivity();
                    if (!activity.isFinishing()) {
                        DialogHelper.dismissProgressDialog();
                        activity.setRequestedOrientation(activity.originalOrientation);
                    }
                }
            }, new Consumer() {
                @Override
                public final void accept(Object o) {
                    BaseActivity activity = (BaseActivity) SyncViewFragment.this.getActivity();
                    if (!activity.isFinishing()) {
                        DialogHelper.dismissProgressDialog();
                        activity.setRequestedOrientation(activity.originalOrientation);
                    }
                }
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    };

    /**
     * Static accessor the inner callbacks use to reach the private controller.
     */
    public static final SyncEpoxyController getController(SyncViewFragment syncViewFragment) {
        return syncViewFragment.controller;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewModel viewModel = ViewModelProviders.of((Fragment) this).get(SyncViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…yncViewModel::class.java)");
        SyncViewModel syncViewModel = (SyncViewModel) viewModel;
        this.viewModel = syncViewModel;
        // Reloads on every emission, ignoring the Boolean value, and passes no progress pair.
        this.listener = new ActivityVisibilitySubject.VisibilityObserver((Activity) getActivity()) {
            @Override
            public final void onNext(Boolean o) {
                SyncViewFragment.this.reloadModels(null);
            }
        };
        // Must exist before the sync controller's subscription is added below and before
        // onViewCreated adds the event-bus subscription.
        this.disposables = new CompositeDisposable();
        FragmentActivity activity = getActivity();
        // The sync controller needs a BaseActivity; with any other host activity no initial sync
        // events are observed.
        if (!(activity instanceof BaseActivity)) {
            activity = null;
        }
        BaseActivity baseActivity = (BaseActivity) activity;
        if (baseActivity != null) {
            InitialSyncController syncController = new InitialSyncController((Activity) baseActivity, this.progressTask);
            CompositeDisposable compositeDisposable = this.disposables;
            if (compositeDisposable != null) {
                // Tracked so that onDestroy ends the sync controller's event subscription together
                // with the bus subscription.
                compositeDisposable.add(syncController.observeSyncEvents());
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers the listener with the shared subject returned by getInstance on every resume;
        // onPause removes the same instance, keeping adds and removes paired.
        ObservableSubject subject = ActivityVisibilitySubject.getInstance();
        ActivityVisibilitySubject.VisibilityObserver visibilityObserver = this.listener;
        // Throws if onResume runs before onCreate has created the listener.
        if (visibilityObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
        }
        ActivityObserver<Boolean> observer = (ActivityObserver) visibilityObserver;
        if (observer != null) {
            subject.observers.add(observer);
        }
        // Reloads on each resume so the list reflects the state at that moment; no progress pair
        // is passed.
        reloadModels(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ObservableSubject subject = ActivityVisibilitySubject.getInstance();
        ActivityVisibilitySubject.VisibilityObserver visibilityObserver = this.listener;
        if (visibilityObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mListener");
        }
        subject.removeObserver((ActivityObserver) visibilityObserver);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // Inflates fragment_sync_view through data binding without attaching it to the container,
        // because the fragment manager attaches the returned root view.
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater,
                com.zalsavel.mangarock.android.app.R.layout.fragment_sync_view, viewGroup, false,
                DataBindingUtil.getDefaultComponent());
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(…c_view, container, false)");
        this.binding = (MangaInfoBindingBase) inflated;
        MangaInfoBindingBase mangaInfoBindingBase = this.binding;
        if (mangaInfoBindingBase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Attaching the controller triggers a first build, which renders the models it already
        // holds, an empty list on first creation.
        mangaInfoBindingBase.recyclerView.setControllerAndBuildModels((EpoxyController) this.controller);
        ViewDataBinding mangaInfoBindingBase2 = this.binding;
        if (mangaInfoBindingBase2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return mangaInfoBindingBase2.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // disposables is null only if onCreate did not run, and then the event-bus subscription is
        // skipped.
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            // Sync events from the event bus pass through the app composer and then
            // bindToLifecycle, and the resulting disposable is also stored for onDestroy.
            Subject<SyncEvent> events = EventBus.observe();
            Observable composed = Observable.wrap(
                    ObjectHelper.requireNonNull(RxComposerHolder.<SyncEvent>getComposer(), "composer is null").apply(events));
            compositeDisposable.add(Observable.wrap(ObjectHelper.requireNonNull(
                    (ObservableTransformer) bindToLifecycle(), "composer is null").apply(composed)).subscribe(new Consumer() {
                @Override
                public final void accept(Object o) {
                    SyncEvent syncEvent = (SyncEvent) o;
                    // A PageProgress event turns its fields into the pair, e.g. current 3 and
                    // total 10 become Pair(3, 10); any other event reloads with no pair.
                    if (syncEvent instanceof PageProgress) {
                        SyncViewFragment.this.reloadModels(new Pair<Integer, Integer>(Integer.valueOf(((PageProgress) syncEvent).current),
                                Integer.valueOf(((PageProgress) syncEvent).total)));
                    } else {
                        SyncViewFragment.refresh$default(SyncViewFragment.this, null, 1);
                    }
                }
            }, (Consumer) SyncEventErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @SuppressLint("CheckResult")
    public static void refresh$default(SyncViewFragment syncViewFragment, Pair pair, int mask) {
        syncViewFragment.reloadModels(null);
    }

    @SuppressLint("CheckResult")
    public final void reloadModels(final Pair<Integer, Integer> pair) {
        // A fresh accumulator on each call, captured by the second flatMap and the subscriber:
        // count models are appended first and item models after them, so counts come before items
        // in the final list.
        final ArrayList models = new ArrayList();
        SyncViewModel syncViewModel = this.viewModel;
        if (syncViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // LocalCountsMapper receives this fragment and the progress pair and maps each counts
        // emission to a list of count models; the next flatMap adds that list to models and
        // switches to the sync-items stream.
        Observable observable = SyncViewModel.getSyncCounts().flatMap((Function) new LocalCountsMapper(this, pair), false,
                Integer.MAX_VALUE, Observable.bufferSize()).flatMap(new Function() {
            @Override
            public final Object apply(Object o) {
                ArrayList list = (ArrayList) o;
                Intrinsics.checkParameterIsNotNull(list, "it");
                models.addAll((Collection) list);
                if (SyncViewFragment.this.viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }
                // getSyncItems is static and takes the fragment, so viewModel is only null-checked
                // here, not used.
                return SyncViewModel.getSyncItems(SyncViewFragment.this);
            }
        }, false, Integer.MAX_VALUE, Observable.bufferSize()).toObservable();
        Observable composed = Observable.wrap(
                ObjectHelper.requireNonNull(RxComposerHolder.getComposer(), "composer is null").apply(observable));
        // Same wrapping as elsewhere, app composer then bindToLifecycle; errors go to the no-op
        // IgnoreErrorConsumer, so a failed load leaves the previous models on screen.
        Observable.wrap(ObjectHelper.requireNonNull((ObservableTransformer) bindToLifecycle(), "composer is null")
                .apply(composed)).subscribe(new Consumer() {
            @Override
            public final void accept(Object o) {
                ArrayList list = (ArrayList) o;
                // Adds the items after the counts, hands the combined list to the controller and
                // requests a rebuild; buildModels then walks this list while holding its lock.
                models.addAll((Collection) list);
                SyncViewFragment.getController(SyncViewFragment.this).setModels(models);
                SyncViewFragment.getController(SyncViewFragment.this).requestModelBuild();
            }
        }, (Consumer) IgnoreErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CompositeDisposable compositeDisposable = this.disposables;
        // The isDisposed check skips a set that is already disposed; disposing it ends both the
        // sync-controller and event-bus subscriptions.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // viewCache may be null; when present it is cleared, not replaced.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Member-less holder; its public constructor ignores the byte argument and delegates to the
     * private one to create the static marker.
     */
    public static final class Builder {
        private Builder() {
        }

        public Builder(byte b) {
            this();
        }
    }
}
