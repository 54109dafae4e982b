package zalsavel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for views bound to a Model; initialize must run before the getters below.
 */
public abstract class Widget<T extends Model> {

    /**
     * Resets the widget before it is stored for reuse.
     */
    public abstract void recycle();

    /**
     * Binds a model to this widget.
     */
    public abstract void bindModel(T model);

    /**
     * Views this widget exposes; none by default.
     */
    public View[] getViews() {
        // Returns null rather than an empty array, so callers must check.
        return null;
    }

    /**
     * Same lookup as getViewGroup, but public.
     */
    public final ViewGroup requireViewGroup() {
        ViewGroup viewGroup = this.viewGroup;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewGroup");
        }
        return viewGroup;
    }

    protected final ViewGroup getViewGroup() {
        ViewGroup viewGroup = this.viewGroup;
        if (viewGroup == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewGroup");
        }
        return viewGroup;
    }

    protected final Context getContext() {
        Context context = this.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        return context;
    }

    protected final Resources getResources() {
        Resources resources = this.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
        }
        return resources;
    }

    /**
     * styleRes is not read here; a subclass that overrides this method can use it.
     */
    public void initialize(ViewGroup view, int styleRes) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        this.viewGroup = view;

        // Context and resources are cached from the view, so the getters need no further view
        // lookups.
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
        this.context = context;

        Resources resources = view.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "view.resources");
        this.resources = resources;

    }

    /**
     * The view group the widget was initialized with
     */
    protected ViewGroup viewGroup;

    /**
     * The Context associated with the view
     */
    protected Context context;

    /**
     * The Resources associated with the view
     */
    protected Resources resources;
}
