/*
 * Models one chapter download as an ORMLite row in the DownloadTask table. The row holds page
 * requests, HTTP headers, a control flag, a numeric status and a numeric retry state. The factory
 * methods build a task from page URLs and header lists. setRequests and setRequestAt tie each
 * Request back to its task and copy the task's ETag, integrity flag and directory onto it.
 * advanceState, advanceStep, progressState and finishDownload move mState along a fixed ladder of
 * states, while isReadyToRun and canUseNetwork weigh control, deletion, state, status and network
 * preferences. write and read stream the fields as JSON keyed by numbers, and populateFromCursor
 * refills the persisted columns from a raw Cursor.
 */
package com.zalsavel.mangarock.android.lib.downloads;

import android.database.Cursor;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalsavel.mangarock.android.common.lib.model.SourceHeader;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zalsavel.Injector;
import zalsavel.Prioritized;
import zalsavel.DownloadPaths;
import zalsavel.RequestHeaderListToken;
import zalsavel.RequestListToken;
import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.JsonWriteable;
import zalsavel.JsonReadable;
import zalsavel.Preferences;
import zalsavel.NetworkPolicy;
import zalsavel.SourceCapabilities;
import zalsavel.Logger;
import zalsavel.GsonExpose;


/**
 * Stored by ORMLite under the table named here, which equals TABLE_NAME. The fields that carry no
 * DatabaseField annotation exist only in memory and in the JSON handled by write and read:
 * requests, version, batchIndex, groupId, lastErrorCode, paused and requestHeaders.
 */
@DatabaseTable(tableName = "DownloadTask")
public class DownloadTask implements Prioritized, JsonWriteable, JsonReadable {
    /**
     * CONTROL_NONE belongs with CONTROL_RUN, CONTROL_PAUSE and CONTROL_CANCEL below, and
     * VISIBILITY_HIDDEN belongs with VISIBILITY_VISIBLE. isReadyToRun refuses a task whose
     * mControl is RUN or PAUSE before it looks at anything else.
     */
    public static final int CONTROL_NONE = 0, VISIBILITY_HIDDEN = 2;
    /**
     * These column names are shared by the DatabaseField annotations and by populateFromCursor, so
     * renaming one changes both the stored column and the cursor lookup.
     */
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_DELETED = "deleted";
    public static final String COLUMN_MANGA_ID = "manga_id";
    public static final String COLUMN_DESTINATION_URI = "destination_uri";
    public static final String COLUMN_CHAPTER_ID = "chapter_id";
    public static final String COLUMN_AUTO_DELETE_DATE = "markedAutoDeleteDate";
    public static final String COLUMN_DIR_NAME = "dir_name";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TOTAL_REQUESTS = "total_requests";
    public static final String COLUMN_SUCCESS_REQUESTS = "success_requests";
    public static final String COLUMN_NUM_REQUESTS_SUCCESS = "num_requests_success";
    public static final String COLUMN_NEW_PRIORITY = "new_priority";
    public static final String COLUMN_STATE = "state";
    public static final String COLUMN_PRIORITY = "priority";
    public static final String COLUMN_PERSISTED = "persisted";
    public static final String COLUMN_TOTAL_QUEUING = "total_queuing";
    public static final String COLUMN_NUM_QUEUING = "num_queuing";
    public static final String COLUMN_NUM_DOWNLOADING = "num_downloading";
    public static final String COLUMN_NUM_DOWNLOADED = "num_downloaded";
    public static final String COLUMN_GROUP_PROGRESS = "group_progress";
    public static final String COLUMN_CHAPTER_ORDER = "chapter_order";
    public static final String COLUMN_CHAPTER_NAME = "chapter_name";
    public static final String COLUMN_CONTROL = "control";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_RETRY_TIME = "retry_time";
    public static final String TABLE_NAME = "DownloadTask";
    /**
     * Default for mPriority until setPriority is called. It sits far below the level constants 1
     * to 3, so an unset priority can be told apart from a real one.
     */
    public static final int PRIORITY_UNSET = -1000000;
    public static final int VISIBILITY_VISIBLE = 1;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_LOW = 3;
    /**
     * The state numbers run along one ladder: normal attempt 0 to 2, auto phase 3 to 5, auto
     * failed 6, manual phase 7 to 9 (declared further down), and the finished states 10 and 11.
     * isWaitingForNetwork and finishDownload compare states with < and <=, so any new state
     * inserted into the ladder shifts those ranges.
     */
    public static final int STATE_NORMAL_RETRIEVE_PAGES = 0;
    public static final int STATE_NORMAL_DOWNLOAD = 1;
    public static final int STATE_NORMAL_RETRY = 2;
    public static final int STATE_AUTO_CRAWL_PAGES = 3;
    public static final int STATE_AUTO_RELOAD = 4;
    public static final int STATE_RETRY_AUTO_RELOAD = 5;
    public static final int STATE_AUTO_DOWNLOAD_FAILED = 6;
    public static final int STATE_FINISH_FAILED = 10;
    public static final int STATE_FINISH_SUCCESS = 11;
    public static final int CONTROL_RUN = 1, CONTROL_PAUSE = 2, CONTROL_CANCEL = 3;
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000, which fits in an int. A product of 25 or more days would
     * pass the int maximum of about 2.1 billion, so multiples should be computed as long.
     */
    public static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24; // 1 day
    /**
     * The manual states continue the ladder right after STATE_AUTO_DOWNLOAD_FAILED (6) and stop
     * before STATE_FINISH_FAILED (10).
     */
    public static final int STATE_MANUAL_CRAWL_PAGES = 7;
    public static final int STATE_MANUAL_RELOAD = 8;
    public static final int STATE_MANUAL_RELOAD_RETRY = 9;
    /**
     * ORMLite generates this key when the row is created, so a task that has never been saved
     * keeps the default 0.
     */
    @DatabaseField(columnName = COLUMN_ID, generatedId = true)
    public long mId;
    @DatabaseField(columnName = COLUMN_DIR_NAME)
    public String mDirName = "";
    /**
     * The chapter, manga and source ids come straight from the factory arguments. mSourceId also
     * decides, through SourceCapabilities, whether the auto crawl phase is used.
     */
    public @DatabaseField(columnName = COLUMN_CHAPTER_ID) int mChapterId;
    public @DatabaseField(columnName = COLUMN_MANGA_ID) int mMangaId;
    public @DatabaseField(columnName = COLUMN_SOURCE_ID) int mSourceId;
    public @DatabaseField(columnName = COLUMN_CHAPTER_NAME) String mChapterName;
    public @DatabaseField(columnName = COLUMN_CONTROL) int mControl;
    public @DatabaseField(columnName = COLUMN_STATUS) int mStatus;
    /**
     * mLevel is stored in the column named priority and is set to one of the PRIORITY_ constants.
     * It is separate from mPriority, which is stored in new_priority and is what the Prioritized
     * methods read and write.
     */
    public @DatabaseField(columnName = COLUMN_PRIORITY) int mLevel;
    /**
     * Current retry state, one of the STATE_ constants. It starts at STATE_NORMAL_RETRIEVE_PAGES
     * (0).
     */
    public @DatabaseField(columnName = COLUMN_STATE) int mState = 0;
    @DatabaseField(columnName = COLUMN_NEW_PRIORITY) int mPriority = PRIORITY_UNSET;
    public @DatabaseField(columnName = COLUMN_DELETED) int mDeleted;
    /**
     * True for tasks built by createWithSourceHeaders or createWithRequestHeaders. The
     * createTransient factories set it to false.
     */
    public @DatabaseField(columnName = COLUMN_PERSISTED) boolean mPersisted;
    /**
     * 0 until a factory sets it to VISIBILITY_VISIBLE (1) or VISIBILITY_HIDDEN (2).
     */
    public @DatabaseField(columnName = "visibility") int mNotificationVisibility = 0;
    /**
     * Compared with the caller's now in isReadyToRun when the status is 194, so it must use the
     * same clock as that argument.
     */
    public @DatabaseField(columnName = COLUMN_RETRY_TIME) long mRetryTime;
    /**
     * Page count kept in step with the requests list by setRequests. It is stored in the database
     * while the list is not, so after populateFromCursor this count can be non-zero while requests
     * is still null.
     */
    public @DatabaseField(columnName = COLUMN_TOTAL_REQUESTS) int mNumRequests;
    public @DatabaseField(columnName = COLUMN_NUM_REQUESTS_SUCCESS) int mNumRequestSuccess;
    public @DatabaseField(columnName = COLUMN_AUTO_DELETE_DATE) long mAutoDeleteDate;
    public @DatabaseField(columnName = COLUMN_CHAPTER_ORDER) int chapterOrder;
    /**
     * The deprecated network flags are still persisted, loaded by populateFromCursor and written
     * to JSON. canUseNetwork reads its roaming and metered rules from Preferences instead of these
     * fields.
     */
    @DatabaseField(columnName = "allow_roaming")
    @Deprecated boolean mRoamingAllowed = true;
    @DatabaseField(columnName = "allow_metered")
    @Deprecated private boolean mMeteredAllowed = true;
    @DatabaseField(columnName = "allowed_network_types")
    @Deprecated int mAllowedNetworkTypes = ~0;
    /**
     * Page requests in page order. This list is not a database column, so it lives only in memory
     * and in JSON.
     */
    List<Request> requests;
    @DatabaseField(columnName = "destination") @Deprecated int mDestination;
    @DatabaseField(columnName = COLUMN_DESTINATION_URI) String mDestinationUri;
    @DatabaseField(columnName = COLUMN_DESCRIPTION) String mDescription;
    @DatabaseField(columnName = "cookiedata") String mCookies;
    @DatabaseField(columnName = "useragent") String mUserAgent;
    @DatabaseField(columnName = "referer") String mReferer;
    @DatabaseField(columnName = "total_bytes") long mTotalBytes;
    @DatabaseField(columnName = "current_bytes") long mCurrentBytes;
    @DatabaseField(columnName = "delete_after") @Deprecated long mDeleteAfter;
    @DatabaseField(columnName = "lastmod") long mLastMod;
    @DatabaseField(columnName = "numfailed") @Deprecated public int mNumRetries;
    @DatabaseField(columnName = "num_reloads") @Deprecated public int mNumReloads;
    @DatabaseField(columnName = "retry_after") @Deprecated int mRetryAfter;
    @DatabaseField(columnName = "errorMsg") @Deprecated public String mMsg;
    @DatabaseField(columnName = "etag") String mETag;
    @DatabaseField(columnName = "no_integrity") boolean mNoIntegrity;
    /**
     * version, batchIndex, groupId, lastErrorCode and paused are not database columns; in the code
     * shown, their values move only through the fields themselves and the JSON in write and read.
     */
    public int version;
    public int batchIndex;
    public int groupId;
    private int lastErrorCode;
    public boolean paused;
    /**
     * Starts as an empty list so that addRequestHeader can append to it at once. read may replace
     * it with null when the JSON value is null.
     */
    private List<RequestHeader> requestHeaders = new ArrayList<>();

    /**
     * Appends a header unless an entry with the same name and value is already there, and returns
     * this so calls can be chained. A name that is already present with a different value is still
     * added, so "Referer: a" followed by "Referer: b" leaves two entries. The new RequestHeader is
     * not linked to the task; callers set mTask afterwards.
     */
    private DownloadTask addRequestHeader(String header, String value) {
        if (header == null) {
            throw new NullPointerException("header cannot be null");
        }
        // HTTP uses ':' to separate a header's name from its value, so a name that contains one is
        // rejected.
        if (header.contains(":")) {
            throw new IllegalArgumentException("header may not contain ':'");
        }
        // A null value is stored as an empty string, so adding the same name twice with null is
        // caught as a duplicate.
        if (value == null) {
            value = "";
        }
        // Entries that are null, or whose name is null, are passed over by the duplicate check
        // instead of causing a NullPointerException.
        for (RequestHeader requestHeader : requestHeaders) {
            if (requestHeader != null && requestHeader.header != null &&
                            requestHeader.header.equals(header)) {
                if (requestHeader.value != null && requestHeader.value.equals(value)) {
                    return this;
                }
            }
        }
        requestHeaders.add(new RequestHeader(header, value));
        return this;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public List<Request> getRequests() {
        return requests;
    }

    /**
     * Replaces the request at index after giving it the task's ETag, integrity flag, directory and
     * parent link. requests must be non-null and index must be within its size. mNumRequests is
     * not changed, because the list keeps the same length.
     */
    public final void setRequestAt(int index, Request request) {
        request.mETag = mETag;
        request.mNoIntegrity = mNoIntegrity;
        request.dirName = mDirName;
        request.mParentTask = this;
        requests.set(index, request);
    }

    public int getNumRequests() {
        // Counts the live list, not mNumRequests. A task loaded from a cursor with requests still
        // null reports 0 here even when its total_requests column is, say, 12.
        return requests == null ? 0 : requests.size();
    }

    /**
     * Returns one entry per request, in order, so index i matches page i. A null request gives a
     * null URL rather than being dropped, which keeps the indexes aligned.
     */
    public List<String> getPageUrls() {
        List<String> urls = new ArrayList<>();
        if (requests == null) {
            return urls;
        } else {
            for (Request request : requests) {
                urls.add(request == null ? null : request.mUri);
            }
            return urls;
        }
    }

    public List<String> getPageFilenames() {
        // Built from the stored count mNumRequests rather than from the requests list, so it works
        // after populateFromCursor even though that method leaves requests unloaded.
        return DownloadPaths.pageFilenames(mNumRequests, mDirName);
    }

    /**
     * Replaces the list and sets mNumRequests from its size, so a null list gives 0. Each element
     * must be non-null, because the loop writes onto it.
     */
    public void setRequests(List<Request> requests) {
        this.requests = requests;
        mNumRequests = requests == null ? 0 : requests.size();
        if (requests == null) {
            return;
        }
        // Copies the task's ETag, integrity flag and directory onto every request and points it
        // back at this task. Those values must therefore be final before this call; changing
        // mDirName afterwards does not reach requests that are already attached.
        for (Request request : requests) {
            request.mETag = mETag;
            request.mNoIntegrity = mNoIntegrity;
            request.dirName = mDirName;
            request.mParentTask = this;
        }
    }

    public List<RequestHeader> getRequestHeaders() {
        return requestHeaders;
    }

    /**
     * Replaces the header list and sets each header's mTask to this task. The list and all of its
     * elements must be non-null, because the loop dereferences them.
     */
    public void setRequestHeaders(List<RequestHeader> requestHeaders) {
        this.requestHeaders = requestHeaders;
        for (RequestHeader requestHeader : this.requestHeaders) {
            requestHeader.mTask = this;
        }
    }

    /**
     * Loads every persisted column from the cursor's current row and returns this. Every named
     * column must be in the cursor's projection. The requests list and the request headers are not
     * loaded here, so the requests field keeps whatever it held before.
     */
    public final DownloadTask populateFromCursor(Cursor cursor) {
        mId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
        mChapterId = cursor.getInt(cursor.getColumnIndex(COLUMN_CHAPTER_ID));
        mMangaId = cursor.getInt(cursor.getColumnIndex(COLUMN_MANGA_ID));
        mSourceId = cursor.getInt(cursor.getColumnIndex(COLUMN_SOURCE_ID));
        mChapterName = cursor.getString(cursor.getColumnIndex(COLUMN_CHAPTER_NAME));
        mDescription = cursor.getString(cursor.getColumnIndex(COLUMN_DESCRIPTION));
        mDestination = cursor.getInt(cursor.getColumnIndex("destination"));
        mDestinationUri = cursor.getString(cursor.getColumnIndex(COLUMN_DESTINATION_URI));
        mDirName = cursor.getString(cursor.getColumnIndex(COLUMN_DIR_NAME));
        mAllowedNetworkTypes = cursor.getInt(cursor.getColumnIndex("allowed_network_types"));
        // Flags are stored as ints. Only the value 1 reads as true, so 0 or any other number gives
        // false.
        mMeteredAllowed = cursor.getInt(cursor.getColumnIndex("allow_metered")) == 1;
        mRoamingAllowed = cursor.getInt(cursor.getColumnIndex("allow_roaming")) == 1;
        mCookies = cursor.getString(cursor.getColumnIndex("cookiedata"));
        mUserAgent = cursor.getString(cursor.getColumnIndex("useragent"));
        mReferer = cursor.getString(cursor.getColumnIndex("referer"));
        mDeleted = cursor.getInt(cursor.getColumnIndex(COLUMN_DELETED));
        mDeleteAfter = cursor.getLong(cursor.getColumnIndex("delete_after"));
        mNumRetries = cursor.getInt(cursor.getColumnIndex("numfailed"));
        mNumReloads = cursor.getInt(cursor.getColumnIndex("num_reloads"));
        mETag = cursor.getString(cursor.getColumnIndex("etag"));
        mNoIntegrity = cursor.getInt(cursor.getColumnIndex("no_integrity")) == 1;
        mNotificationVisibility = cursor.getInt(cursor.getColumnIndex("visibility"));
        mControl = cursor.getInt(cursor.getColumnIndex(COLUMN_CONTROL));
        mStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
        mRetryTime = cursor.getLong(cursor.getColumnIndex(COLUMN_RETRY_TIME));
        mLastMod = cursor.getLong(cursor.getColumnIndex("lastmod"));
        mMsg = cursor.getString(cursor.getColumnIndex("errorMsg"));
        mTotalBytes = cursor.getInt(cursor.getColumnIndex("total_bytes"));
        mCurrentBytes = cursor.getInt(cursor.getColumnIndex("current_bytes"));
        mPersisted = cursor.getInt(cursor.getColumnIndex(COLUMN_PERSISTED)) == 1;
        mLevel = cursor.getInt(cursor.getColumnIndex(COLUMN_PRIORITY));
        mPriority = cursor.getInt(cursor.getColumnIndex(COLUMN_NEW_PRIORITY));
        mState = cursor.getInt(cursor.getColumnIndex(COLUMN_STATE));
        mNumRequestSuccess = cursor.getInt(cursor.getColumnIndex(COLUMN_NUM_REQUESTS_SUCCESS));
        mNumRequests = cursor.getInt(cursor.getColumnIndex(COLUMN_TOTAL_REQUESTS));
        mAutoDeleteDate = cursor.getLong(cursor.getColumnIndex(COLUMN_AUTO_DELETE_DATE));
        chapterOrder = cursor.getInt(cursor.getColumnIndex(COLUMN_CHAPTER_ORDER));
        return this;
    }

    /**
     * Shared setup for every factory: it builds requests from the page URLs and fills in ids,
     * names and defaults. Headers are added by the public callers.
     */
    private static DownloadTask createBase(List<String> mImage, String chapterName, int chapterId, int mangaId, int source, String dirName, int chapterOrder) {
        DownloadTask downloadTask = new DownloadTask();
        // A null or empty URL list leaves requests null and mNumRequests 0, which getNumRequests
        // and getPageUrls treat as a task with no pages.
        if (mImage != null && mImage.size() != 0) {
            downloadTask.setRequests(Request.fromUrls(mImage));
        }
        downloadTask.mDestination = 0;
        // The default directory comes from DownloadPaths using the source, manga and chapter ids.
        // It is computed even when a dirName is given, but it is used only when dirName is null or
        // "".
        String outputDirName = DownloadPaths.outputDirName(source, mangaId, null, chapterId);
        downloadTask.mDirName = (dirName == null || "".equals(dirName)) ? outputDirName : dirName;
        downloadTask.mNotificationVisibility = VISIBILITY_VISIBLE;
        downloadTask.mNoIntegrity = true;
        downloadTask.mETag = null;
        downloadTask.mChapterId = chapterId;
        downloadTask.mMangaId = mangaId;
        downloadTask.mSourceId = source;
        downloadTask.mChapterName = chapterName;
        // A total of -1 alongside current bytes of 0 means the size is not known yet.
        downloadTask.mTotalBytes = -1;
        downloadTask.mCurrentBytes = 0;
        // Every base task starts at PRIORITY_HIGH; the createTransient factories then override it
        // with the caller's priority.
        downloadTask.mLevel = PRIORITY_HIGH;
        downloadTask.mPersisted = true;
        downloadTask.batchIndex = 0;
        downloadTask.mNumReloads = 0;
        downloadTask.mNumRetries = 0;
        downloadTask.mNumRequestSuccess = 0;
        // The starting status 190 is one of the values for which isReadyToRun returns true
        // straight away, provided the control, deletion and state checks pass.
        downloadTask.mStatus = 190;
        downloadTask.chapterOrder = chapterOrder;
        return downloadTask;
    }

    /**
     * Builds a persisted, visible task and adds each non-null SourceHeader through
     * addRequestHeader. A null key, or a key containing ':', throws from that call. A null header
     * list leaves the empty default list in place.
     */
    public static DownloadTask createWithSourceHeaders(List<String> mImage, String chapterName, int chapterId, int mangaId, int source, String dirName, List<SourceHeader> sourceHeaders, int chapterOrder) {
        DownloadTask downloadTask = createBase(mImage, chapterName, chapterId, mangaId, source, dirName, chapterOrder);
        if (sourceHeaders != null) {
            for (SourceHeader sourceHeader : sourceHeaders) {
                if (sourceHeader != null) {
                    downloadTask.addRequestHeader(sourceHeader.getKey(), sourceHeader.getValue());
                }
            }
            // addRequestHeader creates RequestHeader objects with no owner, so this pass links
            // every stored header back to the new task.
            for (RequestHeader requestHeader : downloadTask.getRequestHeaders()) {
                requestHeader.mTask = downloadTask;
            }
        }
        return downloadTask;
    }

    /**
     * Same as createWithSourceHeaders, but takes RequestHeader objects. Their name and value are
     * copied into new RequestHeader entries, so the caller's objects are not themselves attached
     * to the task.
     */
    public static DownloadTask createWithRequestHeaders(List<String> mImage, String chapterName, int chapterId, int mangaId, int source, String dirName, List<RequestHeader> requestHeaders, int chapterOrder) {
        DownloadTask downloadTask = createBase(mImage, chapterName, chapterId, mangaId, source, dirName, chapterOrder);
        if (requestHeaders != null) {
            for (RequestHeader extra : requestHeaders) {
                if (extra != null) {
                    downloadTask.addRequestHeader(extra.header, extra.value);
                }
            }
            for (RequestHeader requestHeader : downloadTask.getRequestHeaders()) {
                requestHeader.mTask = downloadTask;
            }
        }
        return downloadTask;
    }

    /**
     * Builds the task as createWithSourceHeaders does, then sets the caller's priority as mLevel,
     * marks it not persisted and hides its notification.
     */
    public static DownloadTask createTransient(int priority, List<String> mImage, String chapterName, int chapterId, int mangaId, int source, String dirName, List<SourceHeader> sourceHeaders, int chapterOrder) {
        DownloadTask downloadTask = createWithSourceHeaders(mImage, chapterName, chapterId, mangaId, source, dirName, sourceHeaders, chapterOrder);
        downloadTask.mLevel = priority;
        downloadTask.mPersisted = false;
        downloadTask.mNotificationVisibility = VISIBILITY_HIDDEN;
        return downloadTask;
    }

    /**
     * The RequestHeader version of createTransient, with the same three overrides after the base
     * build.
     */
    public static DownloadTask createTransientWithRequestHeaders(int priority, List<String> mImage, String chapterName, int chapterId, int mangaId, int source, String dirName, List<RequestHeader> sourceHeaders, int chapterOrder) {
        DownloadTask downloadTask = createWithRequestHeaders(mImage, chapterName, chapterId, mangaId, source, dirName, sourceHeaders, chapterOrder);
        downloadTask.mLevel = priority;
        downloadTask.mPersisted = false;
        downloadTask.mNotificationVisibility = VISIBILITY_HIDDEN;
        return downloadTask;
    }

    /**
     * The output directory and mDirName are the same field. Setting it does not update requests
     * that are already attached, since they received their own copy in setRequests.
     */
    public String getOutputDir() {
        return mDirName;
    }

    public void setOutputDir(String outputDir) {
        mDirName = outputDir;
    }

    /**
     * Raw status code. isReadyToRun chooses its rule from this value.
     */
    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    /**
     * Prioritized reads mPriority, which stays at PRIORITY_UNSET until setPriority is called. The
     * level used by canUseNetwork is mLevel, returned by getLevel.
     */
    @Override
    public int getPriority() {
        return mPriority;
    }

    public int getLevel() {
        return mLevel;
    }

    @Override
    public void setPriority(int priority) {
        mPriority = priority;
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    /**
     * Gives up on the current phase and jumps to the start of the next one. For example, state 1
     * moves to 3 when the source supports auto crawl and to 6 when it does not; 4 moves to 6; 6
     * moves to 7; 8 moves to 10. The finished states 10 and 11 are left unchanged.
     */
    public final void advanceState() {
        boolean autoCrawl = SourceCapabilities.supportsAutoCrawl(mSourceId);
        switch (mState) {
            case STATE_NORMAL_RETRIEVE_PAGES:
            case STATE_NORMAL_DOWNLOAD:
            case STATE_NORMAL_RETRY:
                mState = autoCrawl ? STATE_AUTO_CRAWL_PAGES : STATE_AUTO_DOWNLOAD_FAILED;
                break;
            case STATE_AUTO_CRAWL_PAGES:
            case STATE_AUTO_RELOAD:
            case STATE_RETRY_AUTO_RELOAD:
                mState = STATE_AUTO_DOWNLOAD_FAILED;
                break;
            case STATE_AUTO_DOWNLOAD_FAILED:
                mState = STATE_MANUAL_CRAWL_PAGES;
                break;
            case STATE_MANUAL_CRAWL_PAGES:
            case STATE_MANUAL_RELOAD:
            case STATE_MANUAL_RELOAD_RETRY:
                mState = STATE_FINISH_FAILED;
                break;
        }
    }

    /**
     * Moves one step inside the current phase: 0 to 1 to 2, 3 to 4 to 5, and 7 to 8 to 9. The last
     * step of each phase (2, 5 and 9), as well as 6, 10 and 11, are left unchanged, so
     * advanceState is needed to leave a phase.
     */
    public final void advanceStep() {
        switch (mState) {
            case STATE_NORMAL_RETRIEVE_PAGES:
                mState = STATE_NORMAL_DOWNLOAD;
                break;
            case STATE_NORMAL_DOWNLOAD:
                mState = STATE_NORMAL_RETRY;
                break;
            case STATE_AUTO_CRAWL_PAGES:
                mState = STATE_AUTO_RELOAD;
                break;
            case STATE_AUTO_RELOAD:
                mState = STATE_RETRY_AUTO_RELOAD;
                break;
            case STATE_MANUAL_CRAWL_PAGES:
                mState = STATE_MANUAL_RELOAD;
                break;
            case STATE_MANUAL_RELOAD:
                mState = STATE_MANUAL_RELOAD_RETRY;
                break;
        }
    }

    /**
     * One step along the whole ladder, combining advanceStep inside a phase with advanceState at
     * each phase's last step. For example, 2 goes to 3 with auto crawl and to 6 without it; 5 goes
     * to 6; 9 goes to 10. 10 and 11 are left unchanged.
     */
    public final void progressState() {
        boolean autoCrawl = SourceCapabilities.supportsAutoCrawl(mSourceId);
        switch (mState) {
            case STATE_NORMAL_RETRIEVE_PAGES:
                mState = STATE_NORMAL_DOWNLOAD;
                break;
            case STATE_NORMAL_DOWNLOAD:
                mState = STATE_NORMAL_RETRY;
                break;
            case STATE_NORMAL_RETRY:
                mState = autoCrawl ? STATE_AUTO_CRAWL_PAGES : STATE_AUTO_DOWNLOAD_FAILED;
                break;
            case STATE_AUTO_CRAWL_PAGES:
                mState = STATE_AUTO_RELOAD;
                break;
            case STATE_AUTO_RELOAD:
                mState = STATE_RETRY_AUTO_RELOAD;
                break;
            case STATE_RETRY_AUTO_RELOAD:
                mState = STATE_AUTO_DOWNLOAD_FAILED;
                break;
            case STATE_AUTO_DOWNLOAD_FAILED:
                mState = STATE_MANUAL_CRAWL_PAGES;
                break;
            case STATE_MANUAL_CRAWL_PAGES:
                mState = STATE_MANUAL_RELOAD;
                break;
            case STATE_MANUAL_RELOAD:
                mState = STATE_MANUAL_RELOAD_RETRY;
                break;
            case STATE_MANUAL_RELOAD_RETRY:
                mState = STATE_FINISH_FAILED;
                break;
        }
    }

    /**
     * True for the second and third step of each phase (1, 2, 4, 5, 8 and 9). The page-fetching
     * first steps 0, 3 and 7 do not count as in progress.
     */
    public final boolean isInProgress() {
        return mState == STATE_NORMAL_DOWNLOAD ||
                        mState == STATE_NORMAL_RETRY ||
                        mState == STATE_AUTO_RELOAD ||
                        mState == STATE_RETRY_AUTO_RELOAD ||
                        mState == STATE_MANUAL_RELOAD ||
                        mState == STATE_MANUAL_RELOAD_RETRY;
    }

    /**
     * Includes STATE_AUTO_DOWNLOAD_FAILED (6), so isReadyToRun refuses a task in state 6 even
     * though advanceState and progressState would move it on to 7.
     */
    public final boolean isFinished() {
        return mState == STATE_FINISH_SUCCESS ||
                        mState == STATE_FINISH_FAILED ||
                        mState == STATE_AUTO_DOWNLOAD_FAILED;
    }

    /**
     * With auto crawl, states 0 to 4 match; without it, only 0 and 1 match. The manual states 7
     * and 8 match either way. For example, state 2 is true only when auto crawl is supported,
     * while 5, 6, 9, 10 and 11 are always false.
     */
    public final boolean isWaitingForNetwork() {
        boolean autoCrawl = SourceCapabilities.supportsAutoCrawl(mSourceId);
        return (autoCrawl && mState < STATE_RETRY_AUTO_RELOAD) ||
                        (!autoCrawl && mState < STATE_NORMAL_RETRY) ||
                        (mState >= STATE_MANUAL_CRAWL_PAGES && mState < STATE_MANUAL_RELOAD_RETRY);
    }

    /**
     * The two checks run in sequence, so a state that the first check turns into 6 is then caught
     * by the second. For example, 3 becomes 6 and then 10. In the end, every state from 0 to 9
     * ends at STATE_FINISH_FAILED, and 10 and 11 are unchanged.
     */
    public final void finishDownload() {
        if (mState <= STATE_RETRY_AUTO_RELOAD) {
            mState = STATE_AUTO_DOWNLOAD_FAILED;
        }
        if (mState >= STATE_AUTO_DOWNLOAD_FAILED && mState <= STATE_MANUAL_RELOAD_RETRY) {
            mState = STATE_FINISH_FAILED;
        }
    }

    /**
     * The checks run in this order: control, deletion, finished state, then a rule chosen by
     * mStatus. A RUN or PAUSE control, mDeleted equal to 1, or a finished state returns false
     * before the status is looked at.
     */
    public final boolean isReadyToRun(long now) {
        if (mControl == CONTROL_RUN || mControl == CONTROL_PAUSE) {
            return false;
        }
        if (mDeleted == 1) {
            return false;
        }
        if (isFinished()) {
            return false;
        }

        // Preferences are fetched before the switch even for statuses that do not use them, so
        // Injector.instance.component must already be set whenever this method gets past the
        // earlier checks.
        Preferences preferences = Injector.instance.component.preferences();
        switch (mStatus) {
            case 190:
            case 192:
            case 197:
                return true;

            // RUN and PAUSE have already been rejected above, so this returns true only when
            // mControl is CONTROL_NONE, and false for CONTROL_CANCEL or any other value.
            case 193:
                return mControl == CONTROL_NONE;

            case 194:
                // Ready once the retry time has passed. For example, mRetryTime 5000 with now 5000
                // returns true, and with now 4999 returns false.
                return mRetryTime <= now;

            case 195:
            case 196:
                return canUseNetwork(preferences);

            // Ready only when external storage reports MEDIA_MOUNTED.
            case 199:
                return Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED);
        }
        // Any status not listed above is never ready.
        return false;
    }

    /**
     * Maps a state constant to a readable label. The parameter takes an mState value, and any
     * unmatched number, such as 12, returns "Nothing".
     */
    public static String describeState(int status) {
        switch (status) {
            case STATE_NORMAL_RETRIEVE_PAGES:
                return "Normal retrieve pages";
            case STATE_NORMAL_DOWNLOAD:
                return "Normal download";
            case STATE_NORMAL_RETRY:
                return "Retry normal download";
            case STATE_AUTO_CRAWL_PAGES:
                return "Auto crawl pages";
            case STATE_AUTO_RELOAD:
                return "Auto reload download";
            case STATE_RETRY_AUTO_RELOAD:
                return "Retry auto reload download";
            case STATE_AUTO_DOWNLOAD_FAILED:
                return "Auto download failed";
            case STATE_FINISH_FAILED:
                return "Finish failed";
            case STATE_FINISH_SUCCESS:
                return "Finish success";
            case STATE_MANUAL_CRAWL_PAGES:
                return "Manual crawl pages";
            case STATE_MANUAL_RELOAD:
                return "Manual reload download";
            case STATE_MANUAL_RELOAD_RETRY:
                return "Retry manual reload download";
        }
        return "Nothing";
    }

    /**
     * Reads three download preferences and lets NetworkPolicy decide. Only NETWORK_OK allows the
     * download; any other result is logged with the task id and flags, and the method returns
     * false.
     */
    public final boolean canUseNetwork(Preferences preferences) {
        final boolean roamingAllowed = preferences.getBoolean("download-roaming-allowed");
        final boolean cellularAllowed = preferences.getBoolean("download-metered-allowed");
        final boolean wifiOnly = preferences.getBoolean("download-with-wifi-only");
        // The wifi-only preference is passed on only for tasks at PRIORITY_HIGH. With wifi-only on
        // and mLevel 2, the third argument is false.
        int blockReason = NetworkPolicy.evaluate(roamingAllowed, cellularAllowed,
                        wifiOnly && mLevel == PRIORITY_HIGH);
        if (blockReason == NetworkPolicy.NETWORK_OK) {
            return true;
        } else {
            String describeBlockReason = describeNetworkBlock(blockReason);
            // The block reason is turned into text just for this debug line; it does not change
            // the result.
            Logger.tag("DownloadTask").debug("DownloadTask#%d cannot use network for download: %s.\n" +
                            "RoamingAllowed: %s, CellularAllowed: %s, wifiOnly: %s, Level: %d",
                            mId, describeBlockReason, roamingAllowed, cellularAllowed, wifiOnly, mLevel);
            return false;
        }
    }

    @Override
    public String toString() {
        // Prints the id and chapter name, for example "[42 - Chapter 5]"; a null name appears as
        // "null".
        return String.format("[%d - %s]", mId, mChapterName);
    }

    /**
     * Turns a block code from NetworkPolicy into log text. The literal cases 3, 4 and 7 are
     * matched as raw numbers, and any code not listed becomes "Unknown".
     */
    private static String describeNetworkBlock(int blockReason) {
        switch (blockReason) {
            case NetworkPolicy.NETWORK_NO_CONNECTION:
                return "No connection";
            case 3:
                return "Max size exceeded";
            case 4:
                return "Recommended max size exceeded";
            case NetworkPolicy.NETWORK_CANNOT_USE_ROAMING:
                return "Roaming not allowed";
            case NetworkPolicy.NETWORK_TYPE_DISALLOWED:
                return "Cellular not allowed";
            case 7:
                return "Network blocked";
            default:
                return "Unknown";
        }
    }

    /**
     * Writes the task as one JSON object. Each field's key comes from fieldNameWriter and a fixed
     * number rather than from the Java field name. The fields are written in the order given here.
     */
    public final void write(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException {
        out.beginObject();
        // The same requireExpose check guards every field. When it returns true, every field is
        // skipped and the output is just an empty object.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 392);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mId);
            longAdapter.write(out, mId);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 636);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mChapterId);
            intAdapter.write(out, mChapterId);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 559);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mMangaId);
            intAdapter.write(out, mMangaId);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 613);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mSourceId);
            intAdapter.write(out, mSourceId);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 483);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mChapterName);
            stringAdapter.write(out, mChapterName);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 137);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mDestinationUri);
            stringAdapter.write(out, mDestinationUri);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 390);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mAutoDeleteDate);
            longAdapter.write(out, mAutoDeleteDate);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 619);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, chapterOrder);
            intAdapter.write(out, chapterOrder);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 282);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mDirName);
            stringAdapter.write(out, mDirName);
        }
        if (!GsonExpose.requireExpose(gson)) {
            // The header list is written whole through a collection adapter built for
            // RequestHeaderListToken, and it may be null.
            fieldNameWriter.writeName(out, 77);
            TypeAdapter<List<RequestHeader>> requestHeaderList = AdapterResolver.collectionAdapter(gson,
                            new RequestHeaderListToken(), requestHeaders);
            requestHeaderList.write(out, requestHeaders);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 73);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mDescription);
            stringAdapter.write(out, mDescription);
        }
        // The deprecated network and destination fields are still written, so JSON output keeps
        // carrying them.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 484);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mAllowedNetworkTypes);
            intAdapter.write(out, mAllowedNetworkTypes);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 423);
            TypeAdapter<Boolean> boolAdapter = AdapterResolver.typeAdapter(gson, boolean.class, mRoamingAllowed);
            boolAdapter.write(out, mRoamingAllowed);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 589);
            TypeAdapter<Boolean> boolAdapter = AdapterResolver.typeAdapter(gson, boolean.class, mMeteredAllowed);
            boolAdapter.write(out, mMeteredAllowed);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 657);
            TypeAdapter<Boolean> boolAdapter = AdapterResolver.typeAdapter(gson, boolean.class, mNoIntegrity);
            boolAdapter.write(out, mNoIntegrity);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 381);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mDestination);
            intAdapter.write(out, mDestination);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 88);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mControl);
            intAdapter.write(out, mControl);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 181);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mStatus);
            intAdapter.write(out, mStatus);
        }
        // The deprecated retry and reload counters are written like any live field.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 212);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mNumRetries);
            intAdapter.write(out, mNumRetries);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 177);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mNumReloads);
            intAdapter.write(out, mNumReloads);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 17);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mRetryAfter);
            intAdapter.write(out, mRetryAfter);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 116);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mRetryTime);
            longAdapter.write(out, mRetryTime);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 306);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mLastMod);
            longAdapter.write(out, mLastMod);
        }
        // Cookies, user agent and referer are written as plain strings.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 614);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mCookies);
            stringAdapter.write(out, mCookies);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 565);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mUserAgent);
            stringAdapter.write(out, mUserAgent);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 413);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mReferer);
            stringAdapter.write(out, mReferer);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 65);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mTotalBytes);
            longAdapter.write(out, mTotalBytes);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 51);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mCurrentBytes);
            longAdapter.write(out, mCurrentBytes);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 92);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mETag);
            stringAdapter.write(out, mETag);
        }
        // mDeleted is written as an int, matching the value that isReadyToRun compares with 1.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 275);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mDeleted);
            intAdapter.write(out, mDeleted);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 659);
            TypeAdapter<Long> longAdapter = AdapterResolver.typeAdapter(gson, long.class, mDeleteAfter);
            longAdapter.write(out, mDeleteAfter);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 128);
            TypeAdapter<String> stringAdapter = AdapterResolver.typeAdapter(gson, String.class, mMsg);
            stringAdapter.write(out, mMsg);
        }
        // mLevel and mPriority are written under separate keys, keeping the two priorities apart.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 25);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mLevel);
            intAdapter.write(out, mLevel);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 316);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mPriority);
            intAdapter.write(out, mPriority);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 536);
            TypeAdapter<Boolean> boolAdapter = AdapterResolver.typeAdapter(gson, boolean.class, mPersisted);
            boolAdapter.write(out, mPersisted);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 225);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mNumRequestSuccess);
            intAdapter.write(out, mNumRequestSuccess);
        }
        // The stored count is written apart from the requests list below, so the JSON holds both
        // the count and the list on their own.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 211);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mNumRequests);
            intAdapter.write(out, mNumRequests);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 402);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mState);
            intAdapter.write(out, mState);
        }
        // The requests are written through a collection adapter for RequestListToken. The parent
        // link, ETag and directory copied onto each request are handled by that adapter, not here.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 55);
            TypeAdapter<List<Request>> requestList = AdapterResolver.collectionAdapter(gson,
                            new RequestListToken(), requests);
            requestList.write(out, requests);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 339);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, batchIndex);
            intAdapter.write(out, batchIndex);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 278);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, mNotificationVisibility);
            intAdapter.write(out, mNotificationVisibility);
        }
        // lastErrorCode has no accessor in this class, so JSON is the only route shown for its
        // value in and out.
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 319);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, lastErrorCode);
            intAdapter.write(out, lastErrorCode);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 198);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, version);
            intAdapter.write(out, version);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 110);
            TypeAdapter<Integer> intAdapter = AdapterResolver.typeAdapter(gson, int.class, groupId);
            intAdapter.write(out, groupId);
        }
        if (!GsonExpose.requireExpose(gson)) {
            fieldNameWriter.writeName(out, 458);
            TypeAdapter<Boolean> boolAdapter = AdapterResolver.typeAdapter(gson, boolean.class, paused);
            boolAdapter.write(out, paused);
        }
        // The object is always closed, even when requireExpose caused every field to be skipped.
        out.endObject();
    }

    /**
     * Reads a JSON object field by field, turning each key into a number through fieldIdReader and
     * choosing the target field by that number. Keys that are missing leave their fields as they
     * were, so a partial object updates only part of the task.
     */
    public final void read(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int id_ = fieldIdReader.readId(in);
            // isValueNull holds true when the next token is not JSON null, so each case below
            // reads a value when it is true and consumes the null when it is false.
            boolean isValueNull = in.peek() != JsonToken.NULL;
            // When requireExpose returns true, every value is skipped. Skipping rather than
            // ignoring keeps the reader on the next key.
            if (GsonExpose.requireExpose(gson)) {
                in.skipValue();
            } else
                switch (id_) {
                    // For primitive fields, a JSON null is consumed and the field keeps its old
                    // value. For example, "null" for this key leaves mPriority unchanged, at
                    // PRIORITY_UNSET if it was never set.
                    case 23: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mPriority = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 71: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mCurrentBytes = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 87: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mRetryTime = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    // For object fields such as strings, a JSON null sets the field to null
                    // instead of leaving the old value.
                    case 103: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mCookies = stringAdapter.read(in);
                        } else {
                            mCookies = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 141: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            lastErrorCode = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 160: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mDestinationUri = stringAdapter.read(in);
                        } else {
                            mDestinationUri = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 174: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mETag = stringAdapter.read(in);
                        } else {
                            mETag = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // The header list is assigned as read, not through setRequestHeaders, so the
                    // mTask link of each header is not set here, and a JSON null leaves the field
                    // null.
                    case 177: {
                        if (isValueNull) {
                            TypeAdapter<List<RequestHeader>> typeAdapter = gson.getAdapter(
                                            new RequestHeaderListToken());
                            requestHeaders = typeAdapter.read(in);
                        } else {
                            requestHeaders = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 196: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mLevel = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 271: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mNumReloads = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 291: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            batchIndex = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 298: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mTotalBytes = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 326: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mReferer = stringAdapter.read(in);
                        } else {
                            mReferer = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 328: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mNumRequestSuccess = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 361: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            groupId = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 372: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mMsg = stringAdapter.read(in);
                        } else {
                            mMsg = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 377: {
                        if (isValueNull) {
                            TypeAdapter<Boolean> boolAdapter = gson.getAdapter(Boolean.class);
                            mPersisted = boolAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 386: {
                        if (isValueNull) {
                            TypeAdapter<Boolean> boolAdapter = gson.getAdapter(Boolean.class);
                            paused = boolAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    // The requests are assigned directly rather than through setRequests.
                    // mNumRequests is not recomputed from this list and comes only from its own
                    // key, and the per-request copies of ETag, directory and parent are not made
                    // here.
                    case 391: {
                        if (isValueNull) {
                            TypeAdapter<List<Request>> typeAdapter = gson.getAdapter(new RequestListToken());
                            requests = typeAdapter.read(in);
                        } else {
                            requests = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // The state is restored as a raw number with no range check, so any int read
                    // here becomes mState.
                    case 406: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mState = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 414: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mNotificationVisibility = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    // Restoring mControl feeds straight into isReadyToRun, which refuses RUN and
                    // PAUSE.
                    case 419: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mControl = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 425: {
                        if (isValueNull) {
                            TypeAdapter<Boolean> boolAdapter = gson.getAdapter(Boolean.class);
                            mNoIntegrity = boolAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 431: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            version = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 433: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mUserAgent = stringAdapter.read(in);
                        } else {
                            mUserAgent = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 434: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mDeleteAfter = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 448: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mAllowedNetworkTypes = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 459: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mChapterName = stringAdapter.read(in);
                        } else {
                            mChapterName = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 461: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mSourceId = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 477: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mDeleted = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 496: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            chapterOrder = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 504: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mNumRetries = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 506: {
                        if (isValueNull) {
                            TypeAdapter<Boolean> boolAdapter = gson.getAdapter(Boolean.class);
                            mRoamingAllowed = boolAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 517: {
                        if (isValueNull) {
                            TypeAdapter<Boolean> boolAdapter = gson.getAdapter(Boolean.class);
                            mMeteredAllowed = boolAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 520: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mAutoDeleteDate = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    // The database id can be overwritten from JSON, replacing the value ORMLite
                    // generated.
                    case 527: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mId = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 539: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mDirName = stringAdapter.read(in);
                        } else {
                            mDirName = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 549: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mChapterId = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 580: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mDestination = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 593: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mMangaId = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 610: {
                        if (isValueNull) {
                            TypeAdapter<String> stringAdapter = gson.getAdapter(String.class);
                            mDescription = stringAdapter.read(in);
                        } else {
                            mDescription = null;
                            in.nextNull();
                        }
                        break;
                    }
                    // The number read here becomes mStatus, which selects the readiness rule in
                    // isReadyToRun.
                    case 636: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mStatus = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 643: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mRetryAfter = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    case 644: {
                        if (isValueNull) {
                            TypeAdapter<Long> longAdapter = gson.getAdapter(Long.class);
                            mLastMod = longAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    // The page count is restored on its own, apart from the requests list.
                    case 664: {
                        if (isValueNull) {
                            TypeAdapter<Integer> intAdapter = gson.getAdapter(Integer.class);
                            mNumRequests = intAdapter.read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }
                    // These listed numbers, and any number not matched above, have their values
                    // skipped, so unknown or unused keys are consumed and the loop stays on the
                    // next key.
                    case 8:
                    case 12:
                    case 14:
                    case 17:
                    case 30:
                    case 38:
                    case 59:
                    case 60:
                    case 62:
                    case 113:
                    case 130:
                    case 157:
                    case 159:
                    case 163:
                    case 164:
                    case 182:
                    case 184:
                    case 195:
                    case 213:
                    case 241:
                    case 244:
                    case 250:
                    case 282:
                    case 293:
                    case 300:
                    case 303:
                    case 318:
                    case 340:
                    case 341:
                    case 449:
                    case 453:
                    case 468:
                    case 479:
                    case 497:
                    case 501:
                    case 502:
                    case 510:
                    case 529:
                    case 532:
                    case 536:
                    case 546:
                    case 567:
                    case 570:
                    case 576:
                    case 599:
                    case 602:
                    case 616:
                    case 618:
                    case 625:
                    case 666:
                    default: {
                        in.skipValue();
                        break;
                    }
                }
        }
        // Closing the object requires every entry to have been consumed, which the read, nextNull
        // and skipValue calls in each branch make sure of.
        in.endObject();
    }
}
