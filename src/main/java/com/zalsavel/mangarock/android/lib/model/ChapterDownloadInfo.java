/*
 * Holds a chapter's id, oid and name and links them to a DownloadTask. bindTask stores the task
 * and copies its id, and unbindTask clears both. The page URLs, file names, persisted flag,
 * finished state and success count are read live from the bound task, falling back to null, false
 * or 0 when no task is bound.
 */
package com.zalsavel.mangarock.android.lib.model;

import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;

import java.util.Collection;
import java.util.List;

public class ChapterDownloadInfo {

    public int chapterId;
    public String chapterOid;
    public String chapterName;

    private long taskId = -1;
    private List<String> urls;
    private List<String> files;

    private DownloadTask mTask;

    public ChapterDownloadInfo(int chapterId, String oid, String chapterName) {
        this(chapterId, oid, chapterName, -1, null, null);
    }

    public ChapterDownloadInfo(int chapterId, String oid, String chapterName, long taskId, List<String> urls, List<String> files) {
        this.chapterId = chapterId;
        chapterOid = oid;
        this.chapterName = chapterName;

        this.taskId = taskId;
        this.urls = urls;
        this.files = files;
    }

    /**
     * The task must be non-null, because its id is read straight away.
     */
    public void bindTask(DownloadTask task) {
        mTask = task;
        taskId = mTask.mId;
    }

    public void unbindTask() {
        mTask = null;
        taskId = -1;
    }

    /**
     * A task id given through the constructor or setTaskId is not enough on its own: without a
     * bound task, getFiles returns null, so the result is false.
     */
    public boolean isReady() {
        if (taskId < 0) {
            return false;
        }
        Collection<String> pageFiles = getFiles();
        return pageFiles != null && pageFiles.size() != 0;
    }

    public List<String> getUrls() {
        return mTask != null ? mTask.getPageUrls() : null;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public boolean isPersisted() {
        return mTask != null && mTask.mPersisted;
    }

    public List<String> getFiles() {
        return mTask != null ? mTask.getPageFilenames() : null;
    }

    public boolean isDownloaded() {
        return mTask != null && mTask.isFinished();
    }

    public int getNumPageDownloaded() {
        return mTask != null ? mTask.mNumRequestSuccess : 0;
    }

}
