/*
 * Summarizes one chapter download as a status number plus optional page files, requests, error and
 * extra info. One constructor takes a bare status, one rebuilds state from a DownloadTask, and one
 * converts each kind of DownloadEvent into the matching status. Callers can therefore treat every
 * event through a single shape.
 */
package zalsavel;

import android.text.TextUtils;

import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class DownloadState {
    public boolean finished;
    public int status;
    public Throwable error;
    public int errorCode;
    public PageRole errorInfo;
    public List<String> pageFilenames;
    public List<Request> requests;

    public DownloadState(int status) {
        this.status = status;
    }

    /**
     * Takes page filenames and requests from the task. When filenames exist but no requests do, it
     * builds one Request per file so that each page has a status. Example: files [existing path,
     * empty string] give a request with order 0 and status 200 and another with order 1 and status
     * 492.
     */
    public DownloadState(int status, DownloadTask task) {
        this.status = 1;
        this.pageFilenames = task.getPageFilenames();
        this.requests = task.getRequests();
        // The condition is true only when there is at least one filename and requests is null or
        // empty.
        if (!(this.pageFilenames == null || this.pageFilenames.size() <= 0 || (this.requests != null && this.requests.size() > 0))) {
            if (this.requests == null) {
                this.requests = new ArrayList();
            }
            for (int i = 0; i < this.pageFilenames.size(); i++) {
                String filename = this.pageFilenames.get(i);
                Request request = new Request();
                request.mOrder = i;
                request.dirName = task.mDirName;
                // A null or empty filename cannot point to a file, so it is marked 492 without
                // touching the file system.
                if (!TextUtils.isEmpty(filename)) {
                    request.mStatus = new File(filename).exists() ? 200 : 492;
                } else {
                    request.mStatus = 492;
                }
                this.requests.add(request);
            }
        }
    }

    /**
     * Fields not set by the matching branch keep their defaults; an event of none of these types
     * leaves status at 0.
     */
    public DownloadState(DownloadEvent event) {
        boolean retry = false;
        boolean retryable;
        if (event instanceof DownloadHandler.StateEvent) {
            DownloadHandler.StateEvent stateEvent = (DownloadHandler.StateEvent) event;
            this.pageFilenames = stateEvent.pageFilenames;
            this.requests = stateEvent.requests;
            this.status = stateEvent.status;
        } else if (event instanceof DownloadStartEvent) {
            DownloadStartEvent downloadStartEvent = (DownloadStartEvent) event;
            this.pageFilenames = downloadStartEvent.filenames;
            this.requests = downloadStartEvent.requests;
            this.finished = downloadStartEvent.resume;
            this.status = 1;
        } else if (event instanceof DownloadRetryEvent) {
            DownloadRetryEvent downloadRetryEvent = (DownloadRetryEvent) event;
            // Resumable only if the status code allows it and the retry was not cancelled; a
            // forced-retry code makes it a retry regardless of cancellation.
            retryable = StatusCodes.isResumableStatus(downloadRetryEvent.code) && !downloadRetryEvent.cancelled;
            if (retryable || StatusCodes.isForcedRetryStatus(downloadRetryEvent.code)) {
                retry = true;
            }
            if (retry) {
                // A retry yields 6 when maxAttempts is 0 or less and 8 otherwise, a non-retry
                // yields 5, and the error below is set in every case.
                this.status = downloadRetryEvent.maxAttempts <= 0 ? 6 : 8;
            } else {
                this.status = 5;
            }
            this.error = new ServiceException(downloadRetryEvent.code, downloadRetryEvent.reason);
        } else if (event instanceof DownloadCompleteEvent) {
            DownloadCompleteEvent downloadCompleteEvent = (DownloadCompleteEvent) event;
            // For a completion, errorCode holds the page count and errorInfo holds the task.
            this.errorCode = downloadCompleteEvent.pageCount;
            this.errorInfo = downloadCompleteEvent.task;
            this.status = 2;
        } else if (event instanceof DownloadErrorEvent) {
            DownloadErrorEvent downloadErrorEvent = (DownloadErrorEvent) event;
            retryable = downloadErrorEvent.retryable;
            // The cause is examined after ErrorUnwrapper.unwrap, not as it was stored on the
            // event.
            Throwable cause = ErrorUnwrapper.unwrap(downloadErrorEvent.cause);
            // Code 666 is always reported as an error
            if ((cause instanceof RetryableServiceException) && ((RetryableServiceException) cause).getCode() == 666) {
                retryable = false;
            }
            // A retryable error sets nothing, so status stays 0 and errorCode and errorInfo keep
            // their defaults.
            if (!retryable) {
                this.errorCode = downloadErrorEvent.pageIndex;
                this.errorInfo = downloadErrorEvent.task;
                this.status = 3;
            }
        } else if (event instanceof DownloadCancelEvent) {
            DownloadCancelEvent downloadCancelEvent = (DownloadCancelEvent) event;
            this.errorCode = downloadCancelEvent.reasonCode;
            this.errorInfo = downloadCancelEvent.task;
            this.status = 4;
        }
    }
}
