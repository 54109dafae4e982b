/*
 * Maps a throwable to the icon, title, message and action resources of an error screen. The four
 * methods share one branch order. An ApiIOExceptionWrapper or a missing network connection wins
 * first, then a CodedException is split by its errorCode, then ApiIOException, then everything
 * else. A result of 0 means no mapping, and ErrorViewBinder treats a 0 among the four as an
 * unmapped error.
 */
package zalsavel;

import com.zalsavel.mangarock.android.app.R;

public final class ErrorMessageMapper {
    /**
     * Get an icon representing the error
     *
     * @return resource ID. 0 if this value cannot be obtained based on the specified error
     */
    public static int getIconResId(Throwable t) {
        // Starts from the app-problem icon, which only CodedException codes outside the switch
        // keep; anything no branch matches returns 0.
        int iconRes = R.drawable.v3_ic_error_app_problem;

        // The connectivity test is in the first branch, so while offline every throwable, null
        // included, gets the no-internet resources.
        if (t instanceof ApiIOExceptionWrapper || !NetworkPolicy.isConnected()) {
            iconRes = R.drawable.v3_ic_error_no_internet;
        } else if (t instanceof CodedException) {
            int errorCodeRes = ((CodedException) t).errorCode;
            switch (errorCodeRes) {
                // Codes 104, 103 and 108 share the page-broken icon. Code 111 has no case here and
                // keeps the app-problem icon, although the other methods give it specific text.
                case 104:
                    iconRes = R.drawable.v3_ic_error_page_broken;
                    break;
                case 103:
                    iconRes = R.drawable.v3_ic_error_page_broken;
                    break;
                case 108:
                    iconRes = R.drawable.v3_ic_error_page_broken;
                    break;
                default:
                    break;
            }
        } else if (t instanceof ApiIOException) {
            iconRes = R.drawable.v3_ic_error_no_internet;
        } else {
            // For example, a plain RuntimeException while connected returns 0 here, so the whole
            // error counts as unmapped.
            iconRes = 0;
        }

        return iconRes;
    }

    public static int getMessageResId(Throwable t) {
        // Unlike the icon, an unknown CodedException code gets the generic something-wrong text;
        // only throwables outside the three handled types yield 0.
        int messageRes = 0;
        if (t instanceof ApiIOExceptionWrapper || !NetworkPolicy.isConnected()) {
            messageRes = R.string.error_No_Internet_Connection_message;
        } else if (t instanceof CodedException) {
            int errorCodeRes = ((CodedException) t).errorCode;
            switch (errorCodeRes) {
                case 104:
                    messageRes = R.string.error_manga_licensed_message;
                    break;
                case 103:
                    messageRes = R.string.dialog_manga_not_found_message;
                    break;
                case 108:
                    messageRes = R.string.error_chapter_no_longer_available_message;
                    break;
                case 111:
                    messageRes = R.string.error_source_not_available_message;
                    break;
                default:
                    messageRes = R.string.error_some_thing_wrong_message;
            }
        } else {
            if (t instanceof ApiIOException) {
                messageRes = R.string.error_Connection_Error_message;
            }
        }

        return messageRes;
    }

    public static int getTitleResId(Throwable t) {
        // Matches getMessageResId branch for branch, so the title and the message always come from
        // the same case.
        int titleRes = 0;
        if (t instanceof ApiIOExceptionWrapper || !NetworkPolicy.isConnected()) {
            titleRes = R.string.error_No_Internet_Connection_title;
        } else if (t instanceof CodedException) {
            int errorCodeRes = ((CodedException) t).errorCode;
            switch (errorCodeRes) {
                case 103:
                    titleRes = R.string.dialog_manga_not_found_title;
                    break;
                case 104:
                    titleRes = R.string.error_manga_licensed_title;
                    break;
                case 108:
                    titleRes = R.string.error_chapter_no_longer_available_title;
                    break;
                case 111:
                    titleRes = R.string.dialog_source_not_available_title;
                    break;
                default:
                    titleRes = R.string.error_some_thing_wrong_title;
            }
        } else {
            if (t instanceof ApiIOException) {
                titleRes = R.string.error_Connection_Error_title;
            }
        }

        return titleRes;
    }

    public static int getActionResId(Throwable t) {
        // Reload is the fallback for every mapped case except codes 104, 103 and 111, so code 108
        // offers Reload. Unhandled throwable types return 0.
        int actionRes = R.string.error_Reload;

        if (t instanceof ApiIOExceptionWrapper || !NetworkPolicy.isConnected()) {
            actionRes = R.string.error_Reload;
        } else if (t instanceof CodedException) {
            int errorCodeRes = ((CodedException) t).errorCode;
            switch (errorCodeRes) {
                case 104:
                    actionRes = R.string.error_manga_licensed_action;
                    break;
                case 103:
                    actionRes = R.string.common_Close;
                    break;
                case 111:
                    actionRes = R.string.error_Change_To_Another_Source;
                    break;
                default:
                    actionRes = R.string.error_Reload;
            }
        } else if (t instanceof ApiIOException) {
            actionRes = R.string.error_Reload;
        } else {
            actionRes = 0;
        }

        return actionRes;
    }
}
