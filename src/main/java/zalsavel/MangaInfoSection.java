/*
 * Base for one section of the manga info page, tied to a MangaBlock and the owning
 * MangaInfoFragment. Subclasses add Epoxy models in buildModels and call notifyDataChanged when
 * their data changes. That call recomputes the load state from the fragment view model's current
 * item list through an Rx flowable, and the subscription is kept in that view model. onRelease is
 * an empty hook, and the string and context helpers all resolve through the application context
 * from Injector.
 */
package zalsavel;

import android.content.Context;

import com.zalsavel.mangarock.android.manga_info.MangaInfoFragment;
import com.zalsavel.mangarock.android.manga_info.MangaInfoViewModel;
import com.zalsavel.mangarock.android.manga_info.LoadStateCallable;
import com.zalsavel.mangarock.android.manga_info.LoadStateObserver;
import com.zalsavel.mangarock.android.manga_info.NoOpConsumer;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import com.airbnb.epoxy.EpoxyController;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.Disposable;

public abstract class MangaInfoSection {
  /**
   * Layout data for the section; MRSourcePromotionSection reads its pinned, column and id values
   * to decide whether and how to add its card.
   */
  public final MangaBlock block;
  /**
   * Package-private, so subclasses and their anonymous listeners in this package can reach the
   * fragment's viewModel directly.
   */
  final MangaInfoFragment fragment;

  public MangaInfoSection(MangaBlock block, MangaInfoFragment parent) {
    Intrinsics.checkParameterIsNotNull(block, "block");
    Intrinsics.checkParameterIsNotNull(parent, "parent");
    this.block = block;
    this.fragment = parent;
  }

  public final MangaBlock getBlock() {
    return block;
  }

  public final MangaInfoFragment getFragment() {
    return fragment;
  }

  public abstract void buildModels(EpoxyController controller);

  /**
   * Throws UninitializedPropertyAccessException if the fragment's viewModel is unset; otherwise it
   * logs the calling thread's name at debug level before doing any work.
   */
  public void notifyDataChanged() {
    MangaInfoViewModel model = fragment.viewModel;
    if (model == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    }
    Logger logger = MangaInfoViewModel.LOG;
    StringBuilder builder = new StringBuilder("call notifyDataChanged on ");
    Thread thread = Thread.currentThread();
    Intrinsics.checkExpressionValueIsNotNull(thread, "Thread.currentThread()");
    logger.debug(builder.append(thread.getName()).toString(), new Object[0]);
    // If items has no value yet (null), nothing is recomputed; otherwise fromCallable defers
    // LoadStateCallable over these items and the model until subscription.
    List items = model.items.getValue();
    if (items != null) {
      Flowable flowable = Flowable.fromCallable((Callable) new LoadStateCallable(items, model));
      // The flowable passes through the composer from RxComposerHolder, which must not be null.
      // Results go to LoadStateObserver for the model, errors to NoOpConsumer, and requests are
      // unbounded.
      Disposable subscription = Flowable.fromPublisher(ObjectHelper.requireNonNull(RxComposerHolder.composer(),
          "composer is null").apply(flowable))
          .subscribe((Consumer)new LoadStateObserver(model), (Consumer)NoOpConsumer.INSTANCE, Functions.EMPTY_ACTION,
              Functions.REQUEST_MAX);
      // Stored with the model's other subscriptions, so clearing its disposables also cancels a
      // recompute still in flight.
      model.disposables.add(subscription);
    }
  }

  /**
   * Does nothing here; a subclass can override it to release what it holds.
   */
  public void onRelease() {
  }

  /**
   * Resolves resId against the application context from Injector rather than the fragment; an
   * unknown id throws Resources.NotFoundException.
   */
  protected final String getString2(int resId) {
    Context context = Injector.appComponent.contextComponent.appContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
    String string = context.getString(resId);
    Intrinsics.checkExpressionValueIsNotNull(string, "getContext().getString(resId)");
    return string;
  }

  /**
   * Returns exactly what getString2 returns.
   */
  protected final String getString(int resId) {
    return getString2(resId);
  }

  protected final Context getContext() {
    return getAppContext();
  }

  /**
   * Formats through the application context; for example, a resource "%1$d chapters" with argument
   * 12 yields "12 chapters". Arrays.copyOf passes a copy of the varargs array.
   */
  protected final String getFormattedString(int resId, Object... formatArgs) {
    Intrinsics.checkParameterIsNotNull(formatArgs, "formatArgs");
    Context context = Injector.appComponent.contextComponent.appContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
    String string = context.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
    Intrinsics.checkExpressionValueIsNotNull(string, "getContext().getString(resId, *formatArgs)");
    return string;
  }

  /**
   * Returns the application context, which is not tied to any activity's lifecycle; getContext
   * delegates here.
   */
  protected final Context getAppContext() {
    Context context = Injector.appComponent.contextComponent.appContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "Injector.getContextComponent().appContext()");
    return context;
  }
}
