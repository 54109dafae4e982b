package com.zalsavel.mangarock.android.lib.downloads;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter download: where it comes from (mUri), its place in the chapter (mOrder)
 * and its status, in the codes DownloadTask uses (190 pending, 200 done, 492 the file is
 * missing, other 4xx/5xx the server's answer). The task copies its ETag, integrity flag and
 * directory into each of its requests. A stored task keeps its requests in the Request table,
 * linked by task_id.
 */
@DatabaseTable(tableName = Request.TABLE_NAME)
public class Request {
    public static final String TABLE_NAME = "Request";
    public static final String COLUMN_TASK_ID = "task_id";
    public static final String COLUMN_ORDER = "page_order";
    public static final String COLUMN_STATUS = "status";

    @DatabaseField(columnName = "uri")
    public String mUri;
    @DatabaseField(columnName = COLUMN_ORDER)
    public int mOrder;
    @DatabaseField(columnName = COLUMN_STATUS)
    public int mStatus = 190;
    @DatabaseField(columnName = "etag")
    public String mETag;
    @DatabaseField(columnName = "no_integrity")
    public boolean mNoIntegrity;
    @DatabaseField(columnName = "dir_name")
    public String dirName;
    /**
     * The task this page belongs to. Not written with the task's JSON, which holds the requests;
     * in the table only the task's id is stored (task_id).
     */
    @DatabaseField(columnName = COLUMN_TASK_ID, foreign = true)
    public transient DownloadTask mParentTask;

    public Request() {
    }

    public Request(String uri, int order) {
        mUri = uri;
        mOrder = order;
    }

    /**
     * One pending request per URL, in the list's order.
     */
    public static List<Request> fromUrls(List<String> urls) {
        List<Request> requests = new ArrayList<>(urls.size());
        for (int i = 0; i < urls.size(); i++) {
            requests.add(new Request(urls.get(i), i));
        }
        return requests;
    }

    public boolean isDone() {
        return mStatus == 200;
    }
}
