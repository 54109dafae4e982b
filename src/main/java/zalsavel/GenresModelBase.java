/*
 * Binds a genre list in one of two ways. A comma-separated text line is used when the list is null
 * or empty, or when row computation fails; otherwise the genres go into a vertical RecyclerView of
 * tag rows. For the rows it measures with the paint of an unattached TagView-styled text view and
 * works out the usable width. It passes these to GenreRowsEmitter inside an observable run through
 * the shared composer, and each emitted row list reaches a new GenresAdapter through
 * GenresListSubscriber. The model keeps one subscription and disposes it before a later bind
 * starts another.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common.lib.model.Genre;

import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public abstract class GenresModelBase extends EpoxyModelWithHolder<GenresModelBase.GenresHolder> {

  /**
   * Subscription from the latest bind, kept so the next bind can cancel it before subscribing
   * again.
   */
  private Disposable disposable;

  private List<? extends Genre> genres;

  @Override
  public final void bind(GenresHolder holder) {
    bindGenres(holder);
  }

  public final void setGenres(List<? extends Genre> genres) {
    this.genres = genres;
  }

  /**
   * Returns the list object that setGenres stored, cast to List<Genre>.
   */
  public final List<Genre> getGenres() {
    return (List<Genre>) genres;
  }

  @SuppressLint("CheckResult")
  private void bindGenres(final GenresHolder holder) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");
    // An empty list takes the same path as null, so an empty text line is shown rather than an
    // empty RecyclerView.
    if (genres == null || genres.isEmpty()) {
      showGenresText(holder);
      return;
    }
    // The context comes from the title view, the entry at index 2 of genreViewProperties. The
    // resources and the adapter below use this context.
    final Context context = ((View) holder.genresTitle$delegate.getValue(holder, GenresHolder.genreViewProperties[2]))
        .getContext();

    // This view is never added to the layout. It only supplies a TextPaint styled like a 14sp tag,
    // so rows can be sized before real tags are shown.
    final TextView textView = new TextView(
        new ContextThemeWrapper(context, R.style.TagView));
    textView.setTextSize(14f);
    TextPaint textPaint = textView.getPaint();

    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    Resources resources = context.getResources();
    Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
    // Width available to one row is the screen width minus 16dp on each side. For example, a
    // 1080px screen with common_16dp = 48px gives 1080 - 96 = 984px.
    final int maxWidth =
        (resources.getDisplayMetrics().widthPixels) - (context.getResources()
            .getDimensionPixelOffset(R.dimen.common_16dp) * 2);
    final int paddingTagHorizontal =
        context.getResources().getDimensionPixelOffset(R.dimen.common_8dp);
    final int paddingTagVertical =
        context.getResources().getDimensionPixelOffset(R.dimen.common_10dp);

    // A new adapter is created on each bind; its genres list is replaced when rows arrive.
    GenresAdapter adapter = new GenresAdapter(context);

    ((TextView) holder.mTxtGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[1])).setVisibility(View.GONE);
    ((View) holder.genresTitle$delegate.getValue(holder, GenresHolder.genreViewProperties[2])).setVisibility(View.GONE);
    ((RecyclerView) holder.mRecyclerGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[0])).setVisibility(View.VISIBLE);
    ((RecyclerView) holder.mRecyclerGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[0])).setHasFixedSize(true);
    ((RecyclerView) holder.mRecyclerGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[0]))
        .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    ((RecyclerView) holder.mRecyclerGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[0])).setAdapter(adapter);
    // Stops a subscription from a previous bind, so it can no longer deliver rows or its error
    // fallback after this bind has set up the views.
    if (disposable != null) {
      Disposable tempDisposable = disposable;
      if(tempDisposable != null) {
        tempDisposable.dispose();
      }
      disposable = null;
    }
    // Genres are laid out into rows off the main thread, falling back to plain text on error
    Observable genreRows = Observable.create(
        new GenreRowsEmitter(genres,textPaint,paddingTagVertical,paddingTagHorizontal, maxWidth));
    // The observable is passed through the composer from RxComposerHolder, which must not be null.
    // Completion and the subscription callback do nothing.
    disposable = Observable.wrap(
        ObjectHelper.requireNonNull(RxComposerHolder.composer(), "composer is null").apply(genreRows))
        .subscribe(new GenresListSubscriber(adapter),
            new Consumer() {
              @Override public void accept(Object o) {
                // On any error, the row view is dropped and the plain text line for the same
                // holder is shown instead.
                GenresModelBase.this.showGenresText(holder);
              }
            },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer());
  }


  /**
   * Joins names with ", " and no trailing separator, so Action, Comedy and Drama give "Action,
   * Comedy, Drama"; null genres give an empty string. It then hides the rows and shows the text
   * and title, the reverse of the row mode set in bindGenres.
   */
  private void showGenresText(GenresHolder holder) {
    StringBuilder mGenressBuilder = new StringBuilder();
    if (genres != null) {
      int size = genres.size();
      for (int i = 0; i < size; i++) {
        mGenressBuilder.append(genres.get(i).getName());
        if (i < size - 1) {
          mGenressBuilder.append(", ");
        }
      }
    }

    ((RecyclerView) holder.mRecyclerGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[0])).setVisibility(View.GONE);
    ((TextView) holder.mTxtGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[1])).setVisibility(View.VISIBLE);
    ((View)holder.genresTitle$delegate.getValue(holder, GenresHolder.genreViewProperties[2])).setVisibility(View.VISIBLE);
    ((TextView) holder.mTxtGenres$delegate.getValue(holder, GenresHolder.genreViewProperties[1])).setText(mGenressBuilder.toString());
  }

  /**
   * Each view is read through its delegate, passing the KProperty at the matching index of
   * genreViewProperties: 0 for the recycler, 1 for the text and 2 for the title view.
   */
  public static final class GenresHolder extends BaseViewHolder {
    static final KProperty[] genreViewProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GenresHolder.class), "mRecyclerGenres", "getMRecyclerGenres()Landroid/support/v7/widget/RecyclerView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GenresHolder.class), "mTxtGenres", "getMTxtGenres()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GenresHolder.class), "view", "getView()Landroid/view/View;"))};

    final ReadOnlyProperty mRecyclerGenres$delegate;
    final ReadOnlyProperty mTxtGenres$delegate;
    final ReadOnlyProperty genresTitle$delegate;

    public GenresHolder() {
      super();
      this.mRecyclerGenres$delegate = new BaseViewHolder.LazyViewProperty((ViewFinder)(new FindViewByIdInitializer(R.id.recycler_genres)));
      this.mTxtGenres$delegate = new BaseViewHolder.LazyViewProperty((ViewFinder)(new FindViewByIdInitializer(R.id.txt_genres)));
      this.genresTitle$delegate = new BaseViewHolder.LazyViewProperty((ViewFinder)(new FindViewByIdInitializer(R.id.genresTitle)));
    }
  }
}
