/*
 * Fills an ErrorView with the icon, status, message and action text for a throwable. A caller
 * creates it through ErrorViewBuilder, sets optional custom resources and listeners with the
 * static setters, then calls show. show maps the unwrapped error through ErrorMessageMapper and
 * decides, per field, whether the mapped or the custom resource is used. Its return value tells
 * the caller whether the error had a full mapping.
 */
package zalsavel;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;

import java.util.function.Function;

public final class ErrorViewBinder {
    private static final Logger logger = Logger.create().tag("ErrorHandler").build();
    private int statusResId;
    private Function<Void, Boolean> retryPredicate;
    private boolean forceRetry;
    private View.OnClickListener secondaryListener;
    private int actionTextResId;
    private View.OnClickListener tryAgainListener;
    private int messageResId;
    private int iconResId;
    private Context context;
    private ErrorView errorView;
    private Throwable error;

    /**
     * Each static setter stores a value on the given binder and returns that same value; show
     * ignores a resource id of 0 or less.
     */
    public static int setActionTextResId(ErrorViewBinder binder, int resId) {
        binder.actionTextResId = resId;
        return resId;
    }

    public static View.OnClickListener setTryAgainListener(ErrorViewBinder binder, View.OnClickListener listener) {
        binder.tryAgainListener = listener;
        return listener;
    }

    public static int setMessageResId(ErrorViewBinder binder, int resId) {
        binder.messageResId = resId;
        return resId;
    }

    public static View.OnClickListener setSecondaryListener(ErrorViewBinder binder, View.OnClickListener listener) {
        binder.secondaryListener = listener;
        return listener;
    }

    public static int setIconResId(ErrorViewBinder binder, int resId) {
        binder.iconResId = resId;
        return resId;
    }

    public static int setStatusResId(ErrorViewBinder binder, int resId) {
        binder.statusResId = resId;
        return resId;
    }

    public final boolean show() {
        // Mapping uses the result of ErrorUnwrapper.unwrap rather than the stored error.
        Throwable unwrappedError = ErrorUnwrapper.unwrap(error);

        int iconRes = ErrorMessageMapper.getIconResId(unwrappedError);
        int statusRes = ErrorMessageMapper.getTitleResId(unwrappedError);
        int messageRes = ErrorMessageMapper.getMessageResId(unwrappedError);
        int actionRes = ErrorMessageMapper.getActionResId(unwrappedError);

        // All four ids must be positive, and a single 0 discards the rest; e.g. a RuntimeException
        // while connected maps to icon 0 and gets the generic set.
        boolean wasOriginalMessageMapped = iconRes > 0 && statusRes > 0 && messageRes > 0 && actionRes > 0;

        // After this block each of the four ids is positive, and the custom branch below only
        // substitutes positive ids, so getDrawable and getString never receive 0.
        if (!wasOriginalMessageMapped) {
            iconRes = R.drawable.v3_ic_error_app_problem;
            statusRes = R.string.error_some_thing_wrong_title;
            messageRes = R.string.error_some_thing_wrong_message;
            actionRes = R.string.error_Reload;
        }

        // Custom resources replace the mapped ones when the error was not mapped,
        // or when retry is forced and the predicate (if any) allows it.
        if (wasOriginalMessageMapped && (!this.forceRetry || retryPredicate != null && !this.retryPredicate.apply(null))) {
            // Keep the mapped resources
        } else {
            // A missing custom resource is only logged when the error was not mapped.
            if (this.iconResId > 0) {
                // Example: a mapped error with forceRetry true and no predicate takes this branch.
                // Each custom id that is set replaces the mapped one, and unset ones keep the
                // mapped value without a warning.
                iconRes = this.iconResId;
            } else {
                if (!wasOriginalMessageMapped) {
                    logger.warn("You may need to provide an icon resource ID");
                }
            }

            if (this.statusResId > 0) {
                statusRes = this.statusResId;
            } else {
                if (!wasOriginalMessageMapped) {
                    logger.warn("You may need to provide a string resource ID for status");
                }
            }

            if (this.messageResId > 0) {
                messageRes = this.messageResId;
            } else {
                if (!wasOriginalMessageMapped) {
                    logger.warn("You may need to provide a string resource ID for message");
                }
            }

            if (this.actionTextResId > 0) {
                actionRes = this.actionTextResId;
            } else {
                if (!wasOriginalMessageMapped) {
                    logger.warn("You may need to provide a string resource ID for action");
                }
            }
        }

        errorView.setIconError(ContextCompat.getDrawable(context, iconRes));
        errorView.setTextStatus(context.getString(statusRes));
        errorView.setSubText(context.getString(messageRes));
        errorView.setAction(context.getString(actionRes));

        // Mapped errors use the try-again listener, others the secondary one, falling back to try-again.
        View.OnClickListener listener = wasOriginalMessageMapped ?
                this.tryAgainListener : this.secondaryListener;

        if (listener == null) {
            listener = this.tryAgainListener;
        }

        // With both listeners null, no listener is set on the view.
        if (listener != null) {
            errorView.setOnTryAgainClickListener(listener);
        }

        // True means the mapped resources and the try-again listener were the base choice; false
        // means the generic or custom set was shown.
        return wasOriginalMessageMapped;
    }

    /**
     * Private, so instances come only from ErrorViewBuilder, which exposes the binder as a public
     * field.
     */
    private ErrorViewBinder(Context context, ErrorView view, Throwable e) {
        this.context = context;
        this.errorView = view;
        this.error = e;
    }

    public static final class ErrorViewBuilder {
        public ErrorViewBinder binder;

        public ErrorViewBuilder(Context context, ErrorView view, Throwable e) {
            this.binder = new ErrorViewBinder(context, view, e);
        }
    }
}
