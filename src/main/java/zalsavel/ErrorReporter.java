package zalsavel;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.CustomEvent;

import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;

import javax.net.ssl.SSLException;

import org.json.JSONException;

/**
 * Reports failed requests made outside HttpService (the REST clients' interceptors) as analytics
 * events, with the same error codes HttpService.recordException uses: 1001 SSL, 1002 DNS, 1003
 * timeout, 1000 corrupted data, 1999 anything else.
 */
public final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Sends one failure as the given custom event. Each query parameter becomes its own attribute;
     * the full exception goes to crash reports only when "service-log-full-api-exceptions" is set.
     */
    public void report(Exception ex, CustomEvent customEvent, KeyValueStore serviceConfig, List<QueryParam> queries,
                       URL url, String httpMethod, HttpResponse response) {
        String errorCode;
        boolean fatal;
        if (ex instanceof SSLException) {
            errorCode = "1001";
            fatal = true;
        } else if (ex instanceof UnknownHostException) {
            errorCode = "1002";
            fatal = true;
        } else if (ex instanceof SocketTimeoutException) {
            errorCode = "1003";
            fatal = true;
        } else if (ex instanceof JSONException) {
            errorCode = "1000";
            fatal = true;
        } else {
            errorCode = "1999";
            fatal = false;
        }
        customEvent.putCustomAttribute("errorCode", errorCode);
        customEvent.putCustomAttribute("isFatal", String.valueOf(fatal));

        if (queries != null) {
            for (QueryParam queryParam : queries) {
                customEvent.putCustomAttribute(queryParam.name, queryParam.value);
            }
        }
        customEvent.putCustomAttribute("url", url != null ? url.toString() : "");
        customEvent.putCustomAttribute("httpMethod", httpMethod);
        customEvent.putCustomAttribute("clientQueryVersion", serviceConfig.getString("service-client-query-version"));
        if (ex.getMessage() != null) {
            customEvent.putCustomAttribute("errorDescription",
                    ex.getMessage().length() > 100 ? ex.getMessage().substring(0, 100) : ex.getMessage());
        }

        Crashlytics.getInstance().answers.logCustom(customEvent);

        if (serviceConfig.getBoolean("service-log-full-api-exceptions")) {
            if (ex instanceof JSONException && response != null) {
                Crashlytics.log("Invalid json url=" + url + " content=" + response.getContent());
            }
            Crashlytics.logException(ex);
        }
    }

    /**
     * A failure that is handled where it happens and only kept in the crash reports.
     */
    public static void report(Throwable e) {
        Crashlytics.logException(e);
    }

    public static void logError(Throwable e) {
        Crashlytics.logException(e);
    }
}
