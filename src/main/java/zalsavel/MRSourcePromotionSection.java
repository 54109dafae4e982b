/*
 * Manga info page section that promotes a related series. On construction it gets a
 * MRSourcePromotionWidgetViewModel scoped to the parent fragment, observes its load state and
 * starts loading the series whose id is the current manga's mrsSeriesMid. Loading runs on the
 * RxJava io scheduler. Items go to MangaConsumer and errors to MRSourcePromotionWidgetViewModel$1,
 * and the subscription is kept in the widget view model's disposables. Each non-null load state
 * calls the inherited notifyDataChanged, and buildModels adds one clickable card, fed from the
 * widget view model, for an unpinned block in column 2.
 */
package zalsavel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;
import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.MRSourcePromotionWidgetViewModel;
import com.zalsavel.mangarock.android.manga_info.viewmodel.MRSourcePromotionWidgetViewModel$1;
import com.zalsavel.mangarock.android.manga_info.viewmodel.MRSourcePromotionWidgetViewModel$MangaConsumer;

import java.io.Serializable;
import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.flowable.FlowableCreate;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import com.airbnb.epoxy.EpoxyController;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;

public final class MRSourcePromotionSection extends MangaInfoSection {
  public static final Companion Companion = new Companion((byte)0);
  /**
   * Set once in the constructor and read by buildModels for the artwork, cover and title of the
   * card.
   */
  private MRSourcePromotionWidgetViewModel viewModel;

  public MRSourcePromotionSection(MangaBlock block, MangaInfoFragment parent) {
    super(block, parent);
    Intrinsics.checkParameterIsNotNull(block, "block");
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    // ViewModelProviders.of(parent).get returns the existing MRSourcePromotionWidgetViewModel held
    // for this fragment, or creates one, so every section built for the same fragment shares one
    // instance.
    ViewModel baseModel = ViewModelProviders.of((Fragment)parent).get(MRSourcePromotionWidgetViewModel.class);
    Intrinsics.checkExpressionValueIsNotNull(baseModel, "ViewModelProviders.of(pa\u2026getViewModel::class.java)");
    viewModel = (MRSourcePromotionWidgetViewModel)baseModel;
    // With the fragment as LifecycleOwner, LiveData delivers changes only while the fragment is at
    // least started and removes the observer when it is destroyed; a null state triggers nothing.
    viewModel.loadState.observe((LifecycleOwner)parent, (Observer)new Observer() {
      @Override
      public final void onChanged(Object o) {
        if ((LoadState)o != null) {
          notifyDataChanged();
        }
      }
    });
    // Precondition: the fragment's viewModel must be set and hold a currentManga. Otherwise this
    // throws UninitializedPropertyAccessException or NullPointerException, so the section can only
    // be built after the manga is loaded.
    MangaInfoViewModel mangaInfoModel = parent.viewModel;
    if (mangaInfoModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
    Manga manga = mangaInfoModel.currentManga;
    if (manga == null) {
      Intrinsics.throwNpe();
    }
    // The id read here drives the load; the click handler below reads it again when tapped.
    int mrsSeriesMid = manga.getMrsSeriesMid();
    MRSourcePromotionWidgetViewModel widgetModel = viewModel;
    Intrinsics.checkParameterIsNotNull(block, "block");
    // The load for mrsSeriesMid with the widget's tabs becomes a Flowable with
    // BackpressureStrategy.LATEST, so when the consumer falls behind only the newest pending item
    // is kept.
    Flowable flowable = widgetModel.mangaRepository.loadMangaWithSections(mrsSeriesMid, (List)widgetModel.tabs).toFlowable(BackpressureStrategy.LATEST);
    Scheduler scheduler = Schedulers.io();
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    // FlowableSubscribeOn moves the subscription, and so the repository work, onto the io
    // scheduler; the third argument is false only when the source is a FlowableCreate, and then
    // downstream requests are not rescheduled.
    Flowable scheduled = new FlowableSubscribeOn(flowable, scheduler, !(flowable instanceof FlowableCreate));
    // The flowable passes through the assembly hook in RxHooks.onFlowableAssembly before
    // subscribing; with no hook set it is used unchanged.
    Function assembly = RxHooks.onFlowableAssembly;
    // MangaConsumer and MRSourcePromotionWidgetViewModel$1 both receive the block; completion runs
    // the empty action, and REQUEST_MAX requests without limit.
    Disposable subscription = (assembly != null ? (Flowable)RxHooks.apply(assembly, scheduled) : scheduled)
        .subscribe((Consumer)new MRSourcePromotionWidgetViewModel$MangaConsumer(widgetModel, block),
            (Consumer)new MRSourcePromotionWidgetViewModel$1(widgetModel, block), Functions.EMPTY_ACTION, Functions.REQUEST_MAX);
    // Kept in the widget view model's disposables, so clearing those also cancels this load; the
    // section itself holds no reference to it.
    widgetModel.disposables.add(subscription);
  }

  @Override
  public final void buildModels(EpoxyController controller) {
    Intrinsics.checkParameterIsNotNull(controller, "controller");
    // For example, an unpinned block in column 2 adds the card, while a pinned block, or one in
    // column 1 or 3, adds nothing to the controller.
    if (!getBlock().pinned && getBlock().column != 1 && getBlock().column == 2) {
      // The Epoxy model id is "MRSourcePromotion" followed by the block id; block id 7 gives
      // MRSourcePromotion7, so blocks with different ids get different model ids.
      new MRSourcePromotionModel().setIdText((CharSequence)new StringBuilder("MRSourcePromotion").append(getBlock().id).toString())
          .setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
              // The manga is read again at tap time, with the same unset-viewModel and null checks
              // as the constructor, so the id opened is the one current when tapped.
              MangaInfoViewModel mangaInfoModel = fragment.viewModel;
              if (mangaInfoModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
              }
              Manga manga = mangaInfoModel.currentManga;
              if (manga == null) {
                Intrinsics.throwNpe();
              }
              int mrsSeriesMid = manga.getMrsSeriesMid();
              // Opens MangaInfoActivity, passing 1, then manga_id with the mrsSeriesMid value and
              // location-tracking with manga_info.
              fragment.startActivityWithExtras(1, MangaInfoActivity.class, (Serializable)"manga_id",
                  (Serializable)Integer.valueOf(mrsSeriesMid), (Serializable)"location-tracking",
                  (Serializable)"manga_info");
            }
          }).setArtworkUrls(viewModel.artworkUrls).setCoverUrl3(viewModel.coverUrl).setDescription(viewModel.title).addTo(controller);
    }
  }

  /**
   * Has no members; the public constructor ignores its byte argument and only calls the private
   * one, which is how the static Companion field is built.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(byte b) {
      this();
    }
  }
}
