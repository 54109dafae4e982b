package com.zalsavel.mangarock.android.lib.downloads;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter download: where it comes from (mUri), its place in the chapter (mOrder)
 * and its status, in the codes DownloadTask uses (190 pending, 200 done, 492 the file is
 * missing, other 4xx/5xx the server's answer). The task copies its ETag, integrity flag and
 * directory into each of its requests.
 */
public class Request {
    public String mUri;
    public int mOrder;
    public int mStatus = 190;
    public String mETag;
    public boolean mNoIntegrity;
    public String dirName;
    /**
     * The task this page belongs to. Not written with the task's JSON, which holds the requests.
     */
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
