/*
 * Sends HTTP requests for service calls through an injected client, retries failed attempts,
 * rejects responses with failed status codes, and reports failures as analytics events before
 * rethrowing them. The query helpers take the base URL from service configuration and ask buildUrl
 * to add a country parameter. Both execute methods follow the same path: build the URL, log it in
 * debug builds, retry up to the configured count, check the status and return the body text.
 * parseResponse turns that text into JSON and throws for service error codes. Subclasses supply
 * the analytics event name and the user ID.
 */
package com.zalsavel.mangarock.android.common.lib.http;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.CustomEvent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import zalsavel.HttpConfigStore;
import zalsavel.ServiceConfigStore;
import zalsavel.Injector;
import zalsavel.HttpResponse;
import zalsavel.CodedException;
import zalsavel.HttpClient;
import zalsavel.HttpMethod;
import zalsavel.Logger;
import zalsavel.QueryEncoder;
import zalsavel.QueryParam;
import zalsavel.RequestOptions;
import zalsavel.RequestPayload;
import zalsavel.UserPreferences;


import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpService {
    private static final Logger logger =
        Logger.builder()
            .tag("HttpService")
            .build();

    /**
     * Performs each attempt in the retry loops. Which of its three request methods is called
     * depends on the options or headers argument.
     */
    @Inject public HttpClient httpClient;
    /**
     * Read only for the "build-debug" flag, which turns on request and response logging and retry
     * warnings.
     */
    @Inject public UserPreferences buildConfig;
    /**
     * Supplies "http-max-retries", the number of attempts each execute method makes.
     */
    @Inject public HttpConfigStore httpConfig;
    /**
     * Supplies the base URLs for queries and the client IP check, plus the values and flags used
     * when reporting exceptions.
     */
    @Inject public ServiceConfigStore serviceConfig;

    /**
     * We will analyze http response body here
     * @param response http response from server
     * @return parsed json data
     * @throws Exception if the response is empty, not valid json or carries an error code
     */
    protected static JSONObject parseResponse(String response) throws Exception{
        // Null and empty bodies are rejected with code 120, the same code used for unparseable
        // JSON, so callers see a single "Invalid response" case.
        if(response == null || response.length() == 0)
            throw new CodedException(120, "Empty response");

        JSONObject jsonData = null;
        try{
            jsonData = new JSONObject(response);
        }
        catch (JSONException ex){
            logger.error("HttpService", "Invalid response", ex);
            throw new CodedException(120, ex.getMessage(), ex);
        }
        // A body with no "code" field defaults to 100 and so throws below. Only a body whose code
        // is present and is not 100, 109 or 110 is returned. For example, {"code":0} passes, while
        // {"data":"x"} throws CodedException(100, "x").
        int serviceErrorCode = jsonData.optInt("code", 100);
        if(serviceErrorCode == 110
            || serviceErrorCode == 100
            || serviceErrorCode == 109){
            logger.error("Api request failed message=" + jsonData.optString("data"));
            throw new CodedException(serviceErrorCode, jsonData.optString("data"));
        }
        return jsonData;
    }

    public static boolean isFailedStatus(int status){
        // Any status from 200 through 399 counts as success, so 304 passes while 199 and 404 fail.
        return !(status >= 200 && status < 400);
    }

    /**
     * Maps service codes (101 to 120) and the client-side codes 1000 to 1003 and 1999, which
     * recordException assigns, to readable text. Any other number yields "Unknown error".
     */
    public static String getErrorMessage(int status) {
        switch (status){
            case 101:
                return "Access denied";
            case 102:
                return "Invalid User ID";
            case 103:
                return "Unknown series";
            case 104:
                return "Licensed manga";
            case 105:
                return "No update";
            case 106:
                return "Unknown chapter";
            case 108:
                return "Chapter removed";
            case 109:
                return "Unknown query";
            case 110:
                return "Invalid request";
            case 111:
                return "Source not available";
            case 113:
                return "IP service not found";
            case 120:
                return "Invalid response";
            case 1000:
                return "Corrupted data";
            case 1001:
                return "SSL error";
            case 1002:
                return "DNS error";
            case 1003:
                return "Connection timeout";
            case 1999:
                return "Client unknown error";
            default:
                return "Unknown error";
        }
    }

    /**
     * Http request directly on target url
     */
    public final String executeRequest(String baseUrl, String queryUrl, List<QueryParam> queries, HttpMethod httpMethod,
        RequestPayload requestPayload, RequestOptions options, boolean isExternalParameterNeed) throws Exception {
        // The URL is built before the try block, so a MalformedURLException is thrown without
        // being recorded. Passing true as the last argument may add a country parameter to the
        // caller's queries list.
        URL url = buildUrl(baseUrl, queryUrl, queries, isExternalParameterNeed);
        logRequest(url, httpMethod, requestPayload);
        HttpResponse httpResponse = null;
        try {
            //retry mechanism here
            int maxRetries = httpConfig.getInt("http-max-retries");
            int retry = 0;
            int exp = 1;
            // At most maxRetries attempts are made. With a value of 0 or less, no request is made
            // and the null response below becomes an IOException. With maxRetries = 3, attempts
            // run with retry = 1, 2 and 3. An exception on attempt 1 or 2 is swallowed and the
            // next attempt follows, while an exception on attempt 3 is rethrown.
            while (retry++ < maxRetries) {
                try {
                    // A null options argument selects the three-argument client method. Otherwise
                    // the overload taking RequestOptions is used.
                    if(options == null) {
                        httpResponse = httpClient.request(url, httpMethod, requestPayload);
                    }
                    else {
                        httpResponse = httpClient.request(url, httpMethod, requestPayload, options);
                    }
                    if (httpResponse != null)
                        break;
                }
                catch (Exception ex) {
                    if (retry >= maxRetries) {
                        logger.warn("Request failed. Max retries exceeded.");
                        throw ex;
                    }
                }
                // In debug builds each unsuccessful pass logs a warning with exp, which doubles on
                // every pass (1, 2, 4, and so on).
                if (buildConfig.getBoolean("build-debug")) {
                    if (retry >= maxRetries) {
                        logger.warn("Request failed. Max retries exceeded.");
                        break;
                    } else {
                        logger.warn("Request failed. Continue to retry after %d seconds", exp);
                        exp *= 2;
                    }
                }
            }

            // A null response here means every attempt returned null or none ran. It is turned
            // into an IOException so the catch below still records it.
            logResponse(httpResponse);
            if (httpResponse == null)
                throw new IOException("Response is null");
            // A failed status carries the body text as the exception message and the status code
            // for recordException to classify.
            if (isFailedStatus(httpResponse.code))
                throw new HttpStatusException(httpResponse.getContent(), httpResponse.code);
            return httpResponse.getContent();
        }
        catch(Exception ex){
            // Every failure inside the try, including the IOException and HttpStatusException
            // thrown above, is reported under the subclass's event name and then rethrown
            // unchanged. If the caller passed a null queries list, the list created in buildUrl is
            // not seen here.
            recordException(ex, new CustomEvent(getEventName(baseUrl, queryUrl)), serviceConfig, queries, url, httpMethod.toString(), httpResponse);
            throw ex;
        }
    }

    /**
     * Follows the same flow as executeRequest, but each attempt goes through
     * requestWithCustomHeader with the given header map instead of choosing by options.
     */
    public final String executeRequestWithHeaders(String baseUrl, String queryUrl, List<QueryParam> queries, HttpMethod httpMethod,
                                 RequestPayload requestPayload, Map<String, String> headers, boolean isExternalParameterNeed) throws Exception {
        URL url = buildUrl(baseUrl, queryUrl, queries, isExternalParameterNeed);
        logRequest(url, httpMethod, requestPayload);
        HttpResponse httpResponse = null;
        try {
            //retry mechanism here
            int maxRetries = httpConfig.getInt("http-max-retries");
            int retry = 0;
            int exp = 1;
            while (retry++ < maxRetries) {
                try {
                    httpResponse = httpClient.requestWithCustomHeader(url, headers, httpMethod, requestPayload);

                    if (httpResponse != null)
                        break;
                }
                catch (Exception ex) {
                    if (retry >= maxRetries) {
                        logger.warn("Request failed. Max retries exceeded.");
                        throw ex;
                    }
                }
                if (buildConfig.getBoolean("build-debug")) {
                    if (retry >= maxRetries) {
                        logger.warn("Request failed. Max retries exceeded.");
                        break;
                    } else {
                        logger.warn("Request failed. Continue to retry after %d seconds", exp);
                        exp *= 2;
                    }
                }
            }

            logResponse(httpResponse);
            if (httpResponse == null)
                throw new IOException("Response is null");
            if (isFailedStatus(httpResponse.code))
                throw new HttpStatusException(httpResponse.getContent(), httpResponse.code);
            return httpResponse.getContent();
        }
        catch(Exception ex){
            recordException(ex, new CustomEvent(getEventName(baseUrl, queryUrl)), serviceConfig, queries, url, httpMethod.toString(), httpResponse);
            throw ex;
        }
    }

    /**
     * Classifies the exception into an errorCode and an isFatal flag, attaches the request context
     * and sends it as an Answers custom event. The instanceof checks run in order, and anything
     * unmatched falls to 1999 with isFatal false.
     */
    public final void recordException(Exception ex, CustomEvent customEvent, ServiceConfigStore serviceConfig, List<QueryParam> queries, URL url,
                                 String httpMethod, HttpResponse httpResponse){
        if (ex instanceof SSLException) {
            customEvent.putCustomAttribute("errorCode", "1001");
            customEvent.putCustomAttribute("isFatal", String.valueOf(true));
        }
        else if(ex instanceof UnknownHostException){
            customEvent.putCustomAttribute("errorCode", "1002");
            customEvent.putCustomAttribute("isFatal", String.valueOf(true));
        }
        else if(ex instanceof SocketTimeoutException){
            customEvent.putCustomAttribute("errorCode", "1003");
            customEvent.putCustomAttribute("isFatal", String.valueOf(true));
        }
        else if(ex instanceof HttpStatusException){
            // For HTTP status errors the status itself is the error code. Only 400, 404, 408, 500,
            // 502 and 503 are flagged fatal, so a 401 is recorded as non-fatal.
            customEvent.putCustomAttribute("errorCode", String.valueOf(((HttpStatusException)ex).statusCode));
            customEvent.putCustomAttribute("isFatal", Boolean.toString(((HttpStatusException)ex).statusCode == 400
                    || ((HttpStatusException)ex).statusCode == 404
                    || ((HttpStatusException)ex).statusCode == 408
                    || ((HttpStatusException)ex).statusCode == 500
                    || ((HttpStatusException)ex).statusCode == 502
                    || ((HttpStatusException)ex).statusCode == 503));
        }
        else if(ex instanceof ApiResponseException){
            customEvent.putCustomAttribute("errorCode", String.valueOf(((ApiResponseException) ex).code));
            // Only API codes 109 and 110 count as fatal.
            customEvent.putCustomAttribute("isFatal", Boolean.toString(((ApiResponseException) ex).code == 109
                || ((ApiResponseException) ex).code == 110));
        }
        else if(ex instanceof JSONException) {
            customEvent.putCustomAttribute("errorCode", "1000");
            customEvent.putCustomAttribute("isFatal", String.valueOf(true));
        }
        else{
            customEvent.putCustomAttribute("errorCode", "1999");
            customEvent.putCustomAttribute("isFatal", String.valueOf(false));
        }


        if(queries != null) {
            // Each query parameter becomes an attribute keyed by its own name.
            for (QueryParam queryParam : queries)
                customEvent.putCustomAttribute(queryParam.name, queryParam.value);
        }

        customEvent.putCustomAttribute("url", url != null ? url.toString() : "");
        customEvent.putCustomAttribute("httpMethod", httpMethod);
        customEvent.putCustomAttribute("clientQueryVersion", serviceConfig.getString("service-client-query-version"));

        if(ex.getMessage() != null)
            customEvent.putCustomAttribute("errorDescription", ex.getMessage().length() > 100 ? ex.getMessage().substring(0, 100) : ex.getMessage());

        String userId = getUserId();
        // The user ID is attached only when the subclass returns a non-null, non-empty value.
        if(!"".equals(userId) && userId != null){
            customEvent.putCustomAttribute("userID", userId);
        }

        Crashlytics.getInstance().answers.logCustom(customEvent);

        // With full logging enabled, the exception is also sent to Crashlytics. For JSON errors
        // with a response, a log line holding the URL and raw content is written first.
        if(serviceConfig.getBoolean("service-log-full-api-exceptions")){
            if(ex instanceof JSONException){
                if(httpResponse != null) {
                    String content = httpResponse.getContent();
                    Crashlytics.log("Invalid json url=" + url + " content=" + content);
                }
            }
            Crashlytics.logException(ex);
        }
    }

    /**
     * Http query using given url path
     * @return raw JSON string response
     * @throws Exception if the request fails or the server answers with a failed status
     */
    public final String query(String queryUrl, List<QueryParam> queries, HttpMethod httpMethod,
        RequestPayload requestPayload) throws Exception {
        // Targets the configured query base URL with no request options, adding the country
        // parameter when it is absent.
        return executeRequest(serviceConfig.getString("service-query-url"), queryUrl, queries, httpMethod, requestPayload, null, true);
    }

    public final String queryWithOptions(String queryUrl, List<QueryParam> queries, HttpMethod httpMethod,
                                     RequestPayload requestPayload, RequestOptions options) throws Exception {
        // Same as query, but the options select the client's RequestOptions overload.
        return executeRequest(serviceConfig.getString("service-query-url"), queryUrl, queries, httpMethod, requestPayload, options, true);
    }

    public final String queryWithCustomHeaders(String queryUrl, List<QueryParam> queries, HttpMethod httpMethod,
                                                  RequestPayload requestPayload, Map<String, String> headers) throws Exception {
        // Same as query, but sent with the given headers through executeRequestWithHeaders.
        return executeRequestWithHeaders(serviceConfig.getString("service-query-url"), queryUrl, queries, httpMethod, requestPayload, headers, true);
    }

    /**
     * Names the analytics event recorded for a failed request to the given base URL and path.
     */
    protected abstract String getEventName(String baseUrl, String queryUrl);

    /**
     * Concatenates the base URL, the path (skipped when null or empty) and, when a query list
     * exists, "?" plus the UTF-8 encoded parameters. With the country flag set the list is never
     * null afterwards, so such URLs always get a query string, even with no caller parameters.
     */
    protected final URL buildUrl(String baseUrl, String url, List<QueryParam> queries, boolean isExternalParameterNeed)
        throws MalformedURLException
    {
        StringBuilder sb;
        if(isExternalParameterNeed) {
            queries = addCountryParam(queries);
        }
        sb = new StringBuilder(baseUrl);
        if(url != null && !"".equals(url))sb.append(url);
        if (queries != null)
            sb.append("?").append(QueryEncoder.encode(queries, "UTF-8"));
        URL uri = new URL(sb.toString());
        return uri;
    }

    /**
     * Appends country from the app key-value store unless a parameter named "country" is already
     * present, so a caller-supplied value wins. A non-null list is changed in place and the
     * caller's list gains the entry. A null list is replaced by a new list holding only country.
     */
    private static List<QueryParam> addCountryParam(List<QueryParam> queries){
        boolean hasCountryParamDefined = false;
        if(queries != null){
            for(QueryParam queryParam : queries){
                if("country".equals(queryParam.name)){
                    hasCountryParamDefined = true;
                    break;
                }
            }
        }
        else{
            queries = new ArrayList<>();
        }

        if(!hasCountryParamDefined){
            queries.add(new QueryParam("country", Injector.instance.getKeyValueStore().getString("app-country")));
        }
        return queries;
    }

    /**
     * Runs in debug builds only. POST requests also log the payload body.
     */
    private void logRequest(URL url, HttpMethod httpMethod, RequestPayload payload) {
        if (buildConfig.getBoolean("build-debug")) {
            if (httpMethod == HttpMethod.POST) {
                logger.debug("%s : %s\nPOST body: %s", httpMethod.toString(), url.toString()
                    , payload.body);
            }
            else
                logger.debug(httpMethod.toString() + " : " + url.toString());
        }
    }

    /**
     * Runs in debug builds only. Logs the status, message and content, or an error when no
     * response arrived.
     */
    private void logResponse(HttpResponse httpResponse) {
        if (buildConfig.getBoolean("build-debug")) {
            if (httpResponse == null)
                logger.error("Response is null");
            else
                logger.debug("Response code: %s\nResponse msg: %s\nResponse content: %s"
                    , httpResponse.code, httpResponse.message, httpResponse.getContent());
        }
    }

    /**
     * Value sent as the userID attribute in analytics events. Null or empty leaves it out.
     */
    protected abstract String getUserId();

    public final String fetchClientIp() throws Exception{
        // Calls the configured IP checker URL with a GET, with no path, no parameters and no
        // country parameter, and returns the raw body text.
        return executeRequest(serviceConfig.getString("service-ip-checker-url"), null, null, HttpMethod.GET, null, null, false);
    }

    /**
     * Thrown for responses outside 200 to 399. The message is the response body, and statusCode
     * becomes the error code in recordException.
     */
    public static final class HttpStatusException extends Exception{
        int statusCode;
        public HttpStatusException(String detailMessage, int statusCode) {
            super(detailMessage);
            this.statusCode = statusCode;
        }
    }

    /**
     * Its code is read by recordException as the reported error code.
     */
    public static final class ApiResponseException extends Exception{
        int code;
    }
}
