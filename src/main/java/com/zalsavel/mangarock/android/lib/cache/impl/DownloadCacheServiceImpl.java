/*
 * Stores and queries the app's chapter downloads in SQLite through one lazily made instance. Each
 * call asks DatabaseHelperProvider for the helper and works on its writable database. ORMLite DAOs
 * handle whole-object reads and writes, while raw SQL with ? arguments handles counts, bulk
 * updates and the list queries. Every task row is deleted through deleteTaskRows, which takes the
 * task's pages and headers with it, and clearing a manga also drops its download info. Methods
 * that return a Cursor hand over an open cursor for the caller to close, while the private readers
 * that turn a cursor into a list close it themselves.
 */
package com.zalsavel.mangarock.android.lib.cache.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.zalsavel.mangarock.android.common.lib.model.Manga;
import com.zalsavel.mangarock.android.common.lib.model.MangaChapter;
import com.zalsavel.mangarock.android.common.lib.model.RecentManga;
import com.zalsavel.mangarock.android.lib.downloads.DownloadTask;
import com.zalsavel.mangarock.android.lib.downloads.Request;
import com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo;
import com.zalsavel.mangarock.android.lib.model.RequestHeader;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zalsavel.DatabaseHelper;
import zalsavel.DatabaseHelperProvider;
import zalsavel.DownloadCache;
import zalsavel.DownloadInfoComparator;
import zalsavel.FlagValue;
import zalsavel.Injector;

/**
 * The DownloadCache over the app database: the chapter download tasks (DownloadTask table), their
 * pages (Request, by task_id) and headers (RequestHeader, by task_id), and one MangaDownloadInfo
 * row per manga. A task's status follows DownloadTask's codes (190 pending, 19x running or
 * waiting, 200 done, 4xx/5xx failed). The boolean flag the methods take is the task's persisted
 * column. Every value goes to SQLite as a parameter.
 */
public class DownloadCacheServiceImpl implements DownloadCache {
    /**
     * A task is set to 190 when it is queued or reset. That is below 200, so the pending queries,
     * which select status below 200, pick it up.
     */
    private static final int STATUS_PENDING = 190;
    /**
     * 200 marks a finished task and, in the Request table, a finished page. Every done test
     * compares against it, and "< 200" means not yet finished.
     */
    private static final int STATUS_SUCCESS = 200;
    /**
     * Shorthand for the task table's name, used in every raw query and update below.
     */
    private static final String TASKS = DownloadTask.TABLE_NAME;

    /**
     * The shared instance, made on the first getInstance call. The class holds no other state, so
     * everything it knows lives in the database.
     */
    private static DownloadCacheServiceImpl instance;

    /**
     * Synchronized so that two threads calling for the first time at once still get one instance.
     */
    public static synchronized DownloadCacheServiceImpl getInstance() {
        if (instance == null) {
            instance = new DownloadCacheServiceImpl();
        }
        return instance;
    }

    /**
     * Protected, so instances come from getInstance, subclasses or the package.
     */
    protected DownloadCacheServiceImpl() {
    }

    /**
     * The order of the download list: higher priority first (the download queue serves larger
     * priorities first), then the most recently changed.
     */
    public static int compareDownloadInfo(MangaDownloadInfo lhs, MangaDownloadInfo rhs) {
        // rhs is compared with lhs so that larger values sort first. Example: priorities 5 and 2
        // give a negative result for lhs 5, so 5 comes first. With equal priority, lastModified
        // 2000 goes before 1000.
        int byPriority = Integer.compare(rhs.getPriority(), lhs.getPriority());
        if (byPriority != 0) {
            return byPriority;
        }
        return Long.compare(rhs.lastModified, lhs.lastModified);
    }

    /**
     * Fetched on every call rather than kept, from the injected application context.
     */
    private static DatabaseHelper helper() {
        return DatabaseHelperProvider.get(Injector.instance.context());
    }

    private static SQLiteDatabase db() {
        return helper().getWritableDatabase();
    }

    /**
     * The DAO for whole DownloadTask objects, keyed by the long task id. It is used where ORMLite
     * maps the fields, as in createOrUpdate, update and queryForId.
     */
    private static Dao<DownloadTask, Long> taskDao() throws SQLException {
        return helper().getDao(DownloadTask.class);
    }

    /**
     * Request rows have no id key here (Void), so they are found and deleted only through their
     * task_id column.
     */
    private static Dao<Request, Void> requestDao() throws SQLException {
        return helper().getDao(Request.class);
    }

    private static Dao<RequestHeader, Integer> headerDao() throws SQLException {
        return helper().getDao(RequestHeader.class);
    }

    /**
     * Keyed by manga id: one download info row per title.
     */
    private static Dao<MangaDownloadInfo, Integer> infoDao() throws SQLException {
        return helper().getDao(MangaDownloadInfo.class);
    }

    /**
     * Builds the ? list for an IN clause: 3 gives "?,?,?" and 0 gives an empty string, which is
     * why callers return early on empty lists.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    /**
     * Turns values into the string array that rawQuery and update take, with the first values
     * placed ahead of the collection so they match the earlier ? marks. Example: args([5, 6], 9)
     * gives ["9", "5", "6"] for "manga_id = ? AND chapter_id IN (?,?)".
     */
    private static String[] args(Collection<?> values, Object... first) {
        String[] args = new String[first.length + values.size()];
        int i = 0;
        for (Object value : first) {
            args[i++] = String.valueOf(value);
        }
        for (Object value : values) {
            args[i++] = String.valueOf(value);
        }
        return args;
    }

    /**
     * Where arguments are strings, so a boolean column is matched with "1" or "0".
     */
    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    /**
     * Reads the first column of each row as an int and closes the cursor even when reading throws,
     * so callers can pass a rawQuery straight in.
     */
    private static List<Integer> intColumn(Cursor cursor) {
        List<Integer> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Same as intColumn, for long values such as task ids.
     */
    private static List<Long> longColumn(Cursor cursor) {
        List<Long> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Each row is mapped by populateFromCursor, so the cursor must carry the task table's columns,
     * as queryTasks gives with a null column list.
     */
    private static List<DownloadTask> tasks(Cursor cursor) {
        List<DownloadTask> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(new DownloadTask().populateFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * A null column list asks for every column. The returned cursor belongs to the caller.
     */
    private static Cursor queryTasks(String selection, String[] args, String orderBy) {
        return db().query(TASKS, null, selection, args, null, null, orderBy);
    }

    /**
     * Only a column of the task table may order a task query; anything else orders by id.
     */
    private static String taskOrder(String sortParam) {
        if (TextUtils.isEmpty(sortParam)) {
            return DownloadTask.COLUMN_CHAPTER_ORDER;
        }
        String[] parts = sortParam.trim().split("\\s+");
        // Column names come from the live schema. The caller's word is only compared with them,
        // and it reaches the ORDER BY text only after it has matched one.
        Cursor cursor = db().rawQuery("PRAGMA table_info(" + TASKS + ")", null);
        try {
            while (cursor.moveToNext()) {
                // The column match is case-sensitive, while DESC is matched in any case.
                if (cursor.getString(cursor.getColumnIndex("name")).equals(parts[0])) {
                    boolean desc = parts.length > 1 && "DESC".equalsIgnoreCase(parts[1]);
                    return parts[0] + (desc ? " DESC" : " ASC");
                }
            }
        } finally {
            cursor.close();
        }
        return DownloadTask.COLUMN_ID;
    }

    /**
     * Does nothing on an empty list. Pages and headers go before their tasks, so a failure part
     * way leaves tasks without pages, never pages or headers whose task is gone.
     */
    private static void deleteTaskRows(Collection<Long> taskIds) throws SQLException {
        if (taskIds.isEmpty()) {
            return;
        }
        DeleteBuilder<Request, Void> requests = requestDao().deleteBuilder();
        requests.where().in(Request.COLUMN_TASK_ID, taskIds);
        requests.delete();
        DeleteBuilder<RequestHeader, Integer> headers = headerDao().deleteBuilder();
        headers.where().in(RequestHeader.COLUMN_TASK_ID, taskIds);
        headers.delete();
        taskDao().deleteIds(taskIds);
    }

    /**
     * A null list means the pages or headers were not loaded, and the stored rows stay. A list,
     * even an empty one, replaces every stored row of the task. task.mId must already be set, so
     * this runs after the task row is written.
     */
    private static void writeRequests(DownloadTask task) throws SQLException {
        List<Request> requests = task.getRequests();
        if (requests != null) {
            DeleteBuilder<Request, Void> delete = requestDao().deleteBuilder();
            delete.where().eq(Request.COLUMN_TASK_ID, task.mId);
            delete.delete();
            for (Request request : requests) {
                // The page is linked to this task before it is created; stored pages are later
                // found by their task_id.
                request.mParentTask = task;
                requestDao().create(request);
            }
        }
        List<RequestHeader> headers = task.getRequestHeaders();
        if (headers != null) {
            DeleteBuilder<RequestHeader, Integer> delete = headerDao().deleteBuilder();
            delete.where().eq(RequestHeader.COLUMN_TASK_ID, task.mId);
            delete.delete();
            for (RequestHeader header : headers) {
                header.mTask = task;
                headerDao().create(header);
            }
        }
    }

    /**
     * Comma list of chapter ids for the info's chapter columns: [3, 7] gives "3,7", and an empty
     * list gives an empty string.
     */
    private static String join(List<Integer> ids) {
        return TextUtils.join(",", ids);
    }

    /**
     * Deletes by the task's id alone, with its pages and headers; the object's other fields play
     * no part.
     */
    @Override
    public void removeTask(DownloadTask downloadTask) throws Exception {
        deleteTaskRows(Collections.singletonList(downloadTask.mId));
    }

    /**
     * The object and its row both take the cancel control, so a caller holding the object sees the
     * same state. The status column keeps its value, and queryPending and isDownloading skip
     * cancelled tasks.
     */
    @Override
    public void cancelTask(DownloadTask downloadTask) throws Exception {
        downloadTask.mControl = DownloadTask.CONTROL_CANCEL;
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_CONTROL, DownloadTask.CONTROL_CANCEL);
        updateRow(downloadTask.mId, values);
    }

    /**
     * Changes one row by task id; an id with no row changes nothing.
     */
    @Override
    public void setStatus(long taskId, int status) {
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_STATUS, status);
        updateRow(taskId, values);
    }

    /**
     * Marks rather than deletes: every task of the manga keeps its row and directory, and the
     * queries that test the deleted column skip them.
     */
    @Override
    public void markAsDeleted(int mangaId) {
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_DELETED, 1);
        db().update(TASKS, values, DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    /**
     * Applies to every task of the manga at once. getProgressSummary, getTasksFor, findTask and
     * queryByMangaAndFlag filter on this same column.
     */
    @Override
    public void setFlag(int mangaId, boolean isEpub) {
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_PERSISTED, isEpub);
        db().update(TASKS, values, DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    /**
     * The manga's running chapters become the given ones; done and failed lists start over.
     */
    @Override
    public void setChapterStates(int mangaId, List<Integer> chapterIds) {
        // A manga with no info row is left alone. lastModified is set, so the title moves up in
        // lists ordered by the time of the last change.
        try {
            MangaDownloadInfo info = infoDao().queryForId(mangaId);
            if (info == null) {
                return;
            }
            info.runningChapters = join(chapterIds);
            info.doneChapters = "";
            info.failChapters = "";
            info.lastModified = System.currentTimeMillis();
            infoDao().update(info);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot store the download info", e);
        }
    }

    /**
     * Every unfinished task of the manga goes back to pending and may run again at once.
     */
    @Override
    public void resetStatus(int mangaId) {
        // Only status 200 is left out, so failed tasks (4xx/5xx) come back too, and the run
        // control replaces a pause or a cancel.
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_STATUS, STATUS_PENDING);
        values.put(DownloadTask.COLUMN_CONTROL, DownloadTask.CONTROL_RUN);
        values.put(DownloadTask.COLUMN_RETRY_TIME, 0L);
        db().update(TASKS, values, DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_STATUS + " != ?",
                new String[]{String.valueOf(mangaId), String.valueOf(STATUS_SUCCESS)});
    }

    /**
     * The chapters of the list that have a download task, in the list's order.
     */
    @Override
    public List<Integer> filterIds(List<Integer> chapterIds) {
        // Looks the stored chapters up in a set, then walks the input, so the input's order and
        // repeats are kept: [4, 2, 4] with only 4 stored gives [4, 4]. The match is by chapter id
        // across all mangas.
        if (chapterIds.isEmpty()) {
            return new ArrayList<>();
        }
        Set<Integer> stored = new HashSet<>(intColumn(db().rawQuery(
                "SELECT " + DownloadTask.COLUMN_CHAPTER_ID + " FROM " + TASKS + " WHERE " + DownloadTask.COLUMN_CHAPTER_ID
                        + " IN (" + placeholders(chapterIds.size()) + ")", args(chapterIds))));
        List<Integer> result = new ArrayList<>();
        for (Integer id : chapterIds) {
            if (stored.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

    @Override
    public List<Long> getIdsByMangaId(int mangaId) {
        // Includes tasks marked deleted, so clearByMangaId can drop every row of the manga.
        return longColumn(db().rawQuery("SELECT " + DownloadTask.COLUMN_ID + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)}));
    }

    @Override
    public List<Long> getChapterIds(int mangaId) {
        // Chapter ids in chapter order, as longs, with deleted-marked tasks included.
        return longColumn(db().rawQuery("SELECT " + DownloadTask.COLUMN_CHAPTER_ID + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_MANGA_ID + " = ? ORDER BY " + DownloadTask.COLUMN_CHAPTER_ORDER, new String[]{String.valueOf(mangaId)}));
    }

    @Override
    public void insertInfo(MangaDownloadInfo infoDao) {
        try {
            infoDao().createOrUpdate(infoDao);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot store the download info", e);
        }
    }

    @Override
    public void updateByIds(ContentValues values, Long... ids) {
        // An empty id list changes nothing. The values go to every listed task, and ids with no
        // row match nothing.
        if (ids.length == 0) {
            return;
        }
        db().update(TASKS, values, DownloadTask.COLUMN_ID + " IN (" + placeholders(ids.length) + ")", args(Arrays.asList(ids)));
    }

    @Override
    public int updateRow(long id, ContentValues values) {
        // Returns the number of rows changed: 1 when the task exists, 0 otherwise.
        return db().update(TASKS, values, DownloadTask.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public List<DownloadTask> getTasksByMangaId(int id) {
        // tasks() reads the cursor fully and closes it. Rows come in chapter order, deleted-marked
        // ones included.
        return tasks(queryByMangaId(id));
    }

    /**
     * The tasks of these chapters of the manga are asked to run.
     */
    @Override
    public void setRequestIds(int mangaId, List<Integer> requestIds) {
        // An empty list changes nothing. args puts mangaId first to match the manga_id = ? ahead
        // of the IN list. Only the control changes, so a finished task stays at status 200.
        if (requestIds.isEmpty()) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_CONTROL, DownloadTask.CONTROL_RUN);
        db().update(TASKS, values, DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_CHAPTER_ID
                + " IN (" + placeholders(requestIds.size()) + ")", args(requestIds, mangaId));
    }

    @Override
    public Cursor queryCompleted(int mangaId) {
        // The manga's finished tasks in chapter order; the cursor is the caller's to close.
        return queryTasks(DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_STATUS + " = ?",
                new String[]{String.valueOf(mangaId), String.valueOf(STATUS_SUCCESS)}, DownloadTask.COLUMN_CHAPTER_ORDER);
    }

    @Override
    public Cursor queryAllRequests() {
        // Every page row, grouped by task and in page order within each task.
        return db().query(Request.TABLE_NAME, null, null, null, null, null,
                Request.COLUMN_TASK_ID + ", " + Request.COLUMN_ORDER);
    }

    /**
     * For each task id, the number of its pages that are downloaded.
     */
    @Override
    public LongSparseArray<Integer> mapIdToCount(List<Long> requestIds) {
        // Every asked id starts at 0, so a task with no finished pages, or with no row, still has
        // an entry. args puts 200 first for the status = ? ahead of the IN list. Example: ids [10,
        // 11], where task 10 has 4 pages at 200, give {10: 4, 11: 0}.
        LongSparseArray<Integer> counts = new LongSparseArray<>();
        if (requestIds.isEmpty()) {
            return counts;
        }
        for (Long id : requestIds) {
            counts.put(id, 0);
        }
        Cursor cursor = db().rawQuery("SELECT " + Request.COLUMN_TASK_ID + ", COUNT(*) FROM " + Request.TABLE_NAME
                + " WHERE " + Request.COLUMN_STATUS + " = ? AND " + Request.COLUMN_TASK_ID + " IN ("
                + placeholders(requestIds.size()) + ") GROUP BY " + Request.COLUMN_TASK_ID, args(requestIds, STATUS_SUCCESS));
        try {
            while (cursor.moveToNext()) {
                counts.put(cursor.getLong(0), cursor.getInt(1));
            }
        } finally {
            cursor.close();
        }
        return counts;
    }

    @Override
    public Collection<Long> mapToIds(Collection<Integer> chapterIds) {
        // Task ids of all tasks whose chapter is in the list, from any manga. Empty input gives an
        // empty list without a query.
        if (chapterIds.isEmpty()) {
            return new ArrayList<>();
        }
        return longColumn(db().rawQuery("SELECT " + DownloadTask.COLUMN_ID + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_CHAPTER_ID + " IN (" + placeholders(chapterIds.size()) + ")", args(chapterIds)));
    }

    /**
     * The tasks still to run: not done, not failed, not cancelled nor deleted, in queue order.
     */
    @Override
    public Cursor queryPending() {
        // A larger newPriority goes first, then chapter order within the same priority.
        return queryTasks(DownloadTask.COLUMN_STATUS + " < ? AND " + DownloadTask.COLUMN_CONTROL + " != ? AND "
                        + DownloadTask.COLUMN_DELETED + " != 1",
                new String[]{String.valueOf(STATUS_SUCCESS), String.valueOf(DownloadTask.CONTROL_CANCEL)},
                DownloadTask.COLUMN_NEW_PRIORITY + " DESC, " + DownloadTask.COLUMN_CHAPTER_ORDER);
    }

    @Override
    public int deleteByIds(int mangaId, Long... filesToDelete) {
        // The ids are first narrowed to tasks of this manga, so ids of other mangas are left
        // alone, and the count is of the tasks removed. Example: ids 1, 2 and 3, where 3 belongs
        // to another manga, delete two tasks and return 2.
        if (filesToDelete.length == 0) {
            return 0;
        }
        List<Long> ids = longColumn(db().rawQuery("SELECT " + DownloadTask.COLUMN_ID + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_ID + " IN ("
                + placeholders(filesToDelete.length) + ")", args(Arrays.asList(filesToDelete), mangaId)));
        try {
            deleteTaskRows(ids);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot delete the download tasks", e);
        }
        return ids.size();
    }

    /**
     * Drops every task of the manga with its pages and headers, and the manga's download info.
     */
    @Override
    public void clearByMangaId(int id) {
        // The task ids include deleted-marked tasks, so no task row of the manga is left. A manga
        // with no tasks only loses its info row.
        try {
            deleteTaskRows(getIdsByMangaId(id));
            infoDao().deleteById(id);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot delete the downloads of a manga", e);
        }
    }

    /**
     * Drops the given tasks, or all tasks of the chapter when none is given, and takes the chapter
     * out of its manga's download info.
     */
    @Override
    public void removeChapters(int chapterId, Long... files) throws Exception {
        // When ids are given, they are not checked against the chapter id, yet the chapter is
        // still taken out of the info of the mangas owning those tasks.
        List<Long> ids = files.length > 0 ? Arrays.asList(files) : longColumn(db().rawQuery("SELECT "
                + DownloadTask.COLUMN_ID + " FROM " + TASKS + " WHERE " + DownloadTask.COLUMN_CHAPTER_ID + " = ?",
                new String[]{String.valueOf(chapterId)}));
        // The owning manga ids are read before the rows go, since the tasks cannot be looked up
        // afterwards. The set means each info row is updated once.
        Set<Integer> mangaIds = new HashSet<>();
        for (Long id : ids) {
            DownloadTask task = taskDao().queryForId(id);
            if (task != null) {
                mangaIds.add(task.mMangaId);
            }
        }
        deleteTaskRows(ids);
        for (Integer mangaId : mangaIds) {
            MangaDownloadInfo info = infoDao().queryForId(mangaId);
            if (info != null) {
                info.removeChapter(chapterId);
                infoDao().update(info);
            }
        }
    }

    @Override
    public void removeMangas(Collection<Integer> chapterIds) {
        // Each value is passed to clearByMangaId as a manga id. The mangas are cleared one at a
        // time, so a failure stops the loop with the earlier ones already gone.
        for (Integer mangaId : chapterIds) {
            clearByMangaId(mangaId);
        }
    }

    @Override
    public Cursor queryChapterIds(int mangaId) {
        // Pairs of task id and chapter id in chapter order, deleted-marked tasks included.
        return db().rawQuery("SELECT " + DownloadTask.COLUMN_ID + ", " + DownloadTask.COLUMN_CHAPTER_ID + " FROM " + TASKS
                + " WHERE " + DownloadTask.COLUMN_MANGA_ID + " = ? ORDER BY " + DownloadTask.COLUMN_CHAPTER_ORDER,
                new String[]{String.valueOf(mangaId)});
    }

    /**
     * True when the manga has tasks and all of them are downloaded.
     */
    @Override
    public boolean isCompleted(int mangaId) {
        // Counts the live tasks and those at 200 in one row. Example: 3 tasks all at 200 give 3
        // and 3, so true; 3 tasks with 2 done give false. With no tasks, COUNT is 0 and SUM is
        // NULL (read as 0), and the > 0 test gives false.
        Cursor cursor = db().rawQuery("SELECT COUNT(*), SUM(CASE WHEN " + DownloadTask.COLUMN_STATUS + " = ? THEN 1 ELSE 0 END) FROM "
                + TASKS + " WHERE " + DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_DELETED + " != 1",
                new String[]{String.valueOf(STATUS_SUCCESS), String.valueOf(mangaId)});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0 && cursor.getInt(0) == cursor.getInt(1);
        } finally {
            cursor.close();
        }
    }

    /**
     * True when a task of the manga is still to run or running.
     */
    @Override
    public boolean isDownloading(int mangaId) {
        // Applies the same test as queryPending, for one manga.
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + TASKS + " WHERE " + DownloadTask.COLUMN_MANGA_ID + " = ? AND "
                        + DownloadTask.COLUMN_STATUS + " < ? AND " + DownloadTask.COLUMN_CONTROL + " != ? AND "
                        + DownloadTask.COLUMN_DELETED + " != 1",
                new String[]{String.valueOf(mangaId), String.valueOf(STATUS_SUCCESS), String.valueOf(DownloadTask.CONTROL_CANCEL)});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void updateTitle(int id, String mangaTitle) {
        ContentValues values = new ContentValues();
        values.put(MangaDownloadInfo.COLUMN_MANGA_NAME, mangaTitle);
        // Changes only the info row's name; the task rows keep what they stored.
        db().update(MangaDownloadInfo.TABLE_NAME, values, MangaDownloadInfo.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public MangaDownloadInfo getInfoByMangaId(int id) throws SQLException {
        return infoDao().queryForId(id);
    }

    @Override
    public List<MangaDownloadInfo> getAllDownloadInfo() throws SQLException {
        // Reads every row, then sorts it in memory with DownloadInfoComparator.
        List<MangaDownloadInfo> list = infoDao().queryForAll();
        Collections.sort(list, DownloadInfoComparator.INSTANCE);
        return list;
    }

    /**
     * The manga's download info, made when it has none, with the chapters added to its running
     * list; the tasks of the manga take the flag.
     */
    @Override
    public MangaDownloadInfo createDownloadInfo(Manga manga, List<Integer> chapterIds, boolean isEpub) throws SQLException {
        // An existing info keeps its name and source. A new one takes them from the manga, with
        // source id 0 and a null source name when the manga has no source.
        MangaDownloadInfo info = infoDao().queryForId(manga.getId());
        if (info == null) {
            int sourceId = manga.getSource() != null ? manga.getSource().getId() : 0;
            String sourceName = manga.getSource() != null ? manga.getSource().getSourceName() : null;
            info = new MangaDownloadInfo(manga.getId(), manga.getName(), sourceId, sourceName);
        }
        for (Integer chapterId : chapterIds) {
            info.addRunningChapters(chapterId);
        }
        info.lastModified = System.currentTimeMillis();
        // Written before setFlag, so the info is stored even when the manga has no task for the
        // flag to change.
        infoDao().createOrUpdate(info);
        setFlag(manga.getId(), isEpub);
        return info;
    }

    /**
     * flag: the page is downloaded; value: how many pages of the chapter are downloaded.
     */
    @Override
    public FlagValue getProgressSummary(int mangaId, int chapterId, int pageNumber, boolean isEpHub) throws SQLException {
        // Joins pages to their task to keep only finished pages of this chapter and manga whose
        // task carries the flag. pageNumber is compared with the page order column. Example:
        // finished pages with order 0, 1 and 2 and pageNumber 2 give flag true and value 3.
        Cursor cursor = db().rawQuery("SELECT r." + Request.COLUMN_ORDER + " FROM " + Request.TABLE_NAME + " r JOIN " + TASKS
                + " t ON r." + Request.COLUMN_TASK_ID + " = t." + DownloadTask.COLUMN_ID + " WHERE t." + DownloadTask.COLUMN_MANGA_ID
                + " = ? AND t." + DownloadTask.COLUMN_CHAPTER_ID + " = ? AND t." + DownloadTask.COLUMN_PERSISTED + " = ? AND r."
                + Request.COLUMN_STATUS + " = ?",
                new String[]{String.valueOf(mangaId), String.valueOf(chapterId), flag(isEpHub), String.valueOf(STATUS_SUCCESS)});
        boolean pageDone = false;
        int count = 0;
        try {
            while (cursor.moveToNext()) {
                count++;
                if (cursor.getInt(0) == pageNumber) {
                    pageDone = true;
                }
            }
        } finally {
            cursor.close();
        }
        return new FlagValue(pageDone, count);
    }

    /**
     * Stores the manga's download state (the info's control value).
     */
    @Override
    public void updateProgress(int mangaId, int progress) throws SQLException {
        // A manga without an info row is left alone. The value is stored as it is, in the same
        // control column that markPaused sets.
        MangaDownloadInfo info = infoDao().queryForId(mangaId);
        if (info != null) {
            info.control = progress;
            info.lastModified = System.currentTimeMillis();
            infoDao().update(info);
        }
    }

    @Override
    public void saveTasks(Collection<DownloadTask> downloadTasks) throws Exception {
        // Tasks are saved one by one; an exception stops the loop, and the tasks saved before it
        // stay saved.
        for (DownloadTask task : downloadTasks) {
            saveTask(task);
        }
    }

    /**
     * The task's row, made or updated, with its loaded pages and headers.
     */
    @Override
    public void saveTask(DownloadTask downloadTask) throws Exception {
        // The task row is written first, so a new task has its id before writeRequests stores
        // pages and headers under it.
        taskDao().createOrUpdate(downloadTask);
        writeRequests(downloadTask);
    }

    /**
     * The given tasks take the place of the stored tasks of the same chapters.
     */
    @Override
    public void replaceTasks(List<DownloadTask> downloadTask) throws Exception {
        // Collects the chapters, deletes every stored task of them with its pages and headers,
        // then saves the given tasks.
        List<Integer> chapterIds = new ArrayList<>();
        for (DownloadTask task : downloadTask) {
            chapterIds.add(task.mChapterId);
        }
        List<Long> old = new ArrayList<>(mapToIds(chapterIds));
        deleteTaskRows(old);
        for (DownloadTask task : downloadTask) {
            // A given task whose id was one of the deleted rows gets id 0, so it is stored as a
            // new task.
            if (old.contains(task.mId)) {
                task.mId = 0;
            }
            saveTask(task);
        }
    }

    /**
     * Stores the task as pending, to run.
     */
    @Override
    public void enqueueTask(DownloadTask task) throws Exception {
        // Status 0 marks a task with no status yet and becomes 190; any other status is kept.
        task.mControl = DownloadTask.CONTROL_RUN;
        if (task.mStatus == 0) {
            task.mStatus = STATUS_PENDING;
        }
        saveTask(task);
    }

    @Override
    public void updateTask(DownloadTask task) throws Exception {
        // Calls update, not createOrUpdate, so the row must already exist. Pages and headers
        // follow the rules of writeRequests.
        taskDao().update(task);
        writeRequests(task);
    }

    @Override
    public Cursor queryAll() {
        // Every task row in id order, deleted-marked ones included.
        return queryTasks(null, null, DownloadTask.COLUMN_ID);
    }

    @Override
    public List<Integer> getAllMangaIds() {
        // Each manga once, taken from tasks not marked deleted.
        return intColumn(db().rawQuery("SELECT DISTINCT " + DownloadTask.COLUMN_MANGA_ID + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_DELETED + " != 1", null));
    }

    @Override
    public List<Long> getAllIds() {
        return longColumn(db().rawQuery("SELECT " + DownloadTask.COLUMN_ID + " FROM " + TASKS, null));
    }

    @Override
    public Cursor queryByState(int state) {
        // Filters on the state column, not on the status column that the other queries use.
        return queryTasks(DownloadTask.COLUMN_STATE + " = ?", new String[]{String.valueOf(state)}, DownloadTask.COLUMN_ID);
    }

    /**
     * The newest task id of the manga, or null when it has none.
     */
    @Override
    public Long getLatestId(int mangaId) {
        // MAX over no rows still returns one row holding NULL, so the isNull test gives null for a
        // manga without tasks. The largest id counts as the newest.
        Cursor cursor = db().rawQuery("SELECT MAX(" + DownloadTask.COLUMN_ID + ") FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    public Cursor queryByMangaId(int id) {
        // Every task of the manga in chapter order, deleted-marked ones included.
        return queryTasks(DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(id)}, DownloadTask.COLUMN_CHAPTER_ORDER);
    }

    @Override
    public List<Request> getRequestsByTaskId(long id) throws Exception {
        // Pages in ascending page order, not yet linked to a task object; getRequestsForTask adds
        // that link.
        return requestDao().queryBuilder().orderBy(Request.COLUMN_ORDER, true)
                .where().eq(Request.COLUMN_TASK_ID, id).query();
    }

    @Override
    public List<RequestHeader> getHeadersForTask(DownloadTask task) throws Exception {
        // The task's headers, each linked back to the same task object that was passed in.
        List<RequestHeader> headers = headerDao().queryForEq(RequestHeader.COLUMN_TASK_ID, task.mId);
        for (RequestHeader header : headers) {
            header.mTask = task;
        }
        return headers;
    }

    /**
     * The task's stored pages, linked back to the task.
     */
    @Override
    public List<Request> getRequestsForTask(DownloadTask task) throws Exception {
        List<Request> requests = getRequestsByTaskId(task.mId);
        for (Request request : requests) {
            request.mParentTask = task;
        }
        return requests;
    }

    @Override
    public List<MangaDownloadInfo> getDownloadInfoByIds(long id) throws Exception {
        // The id is cast to int for the integer manga id column. Since info rows are keyed by
        // manga id, the list holds at most one row.
        return infoDao().queryForEq(MangaDownloadInfo.COLUMN_MANGA_ID, (int) id);
    }

    @Override
    public List<DownloadTask> getTasksByIds(long id) throws Exception {
        // A list holding at most the one task with that id.
        return taskDao().queryForEq(DownloadTask.COLUMN_ID, id);
    }

    @Override
    public List<DownloadTask> getTasksFor(Collection<Long> longs, boolean isEpub) throws Exception {
        // Empty ids give an empty list with no query. Only the tasks among the ids that carry the
        // flag come back.
        if (longs.isEmpty()) {
            return new ArrayList<>();
        }
        return taskDao().queryBuilder().where().in(DownloadTask.COLUMN_ID, longs)
                .and().eq(DownloadTask.COLUMN_PERSISTED, isEpub).query();
    }

    @Override
    public Cursor queryByChapters(int sourceId, List<Integer> chapterIds) {
        if (chapterIds.isEmpty()) {
            // The selection "0" is always false, so this gives an empty cursor that still has the
            // task table's columns.
            return queryTasks("0", null, null);
        }
        // args puts the source id first to match its ? ahead of the IN list.
        return queryTasks(DownloadTask.COLUMN_SOURCE_ID + " = ? AND " + DownloadTask.COLUMN_CHAPTER_ID + " IN ("
                + placeholders(chapterIds.size()) + ")", args(chapterIds, sourceId), DownloadTask.COLUMN_CHAPTER_ORDER);
    }

    @Override
    public Cursor queryByChapter(int chapterId) {
        // Every task of the chapter, from any manga, in id order.
        return queryTasks(DownloadTask.COLUMN_CHAPTER_ID + " = ?", new String[]{String.valueOf(chapterId)}, DownloadTask.COLUMN_ID);
    }

    @Override
    public Cursor queryByStatus(int status) {
        // Tasks with exactly this status, in id order.
        return queryTasks(DownloadTask.COLUMN_STATUS + " = ?", new String[]{String.valueOf(status)}, DownloadTask.COLUMN_ID);
    }

    /**
     * The tasks of the manga (filter), without the downloaded ones unless showCompleted, ordered
     * by the given task column.
     */
    @Override
    public Cursor queryFiltered(int filter, boolean showCompleted, String sortParam) {
        // filter is a manga id here. Without showCompleted, only tasks not at 200 are kept, failed
        // ones included.
        if (showCompleted) {
            return queryTasks(DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(filter)}, taskOrder(sortParam));
        }
        return queryTasks(DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_STATUS + " != ?",
                new String[]{String.valueOf(filter), String.valueOf(STATUS_SUCCESS)}, taskOrder(sortParam));
    }

    @Override
    public Cursor queryRequestsByMangaId(int mangaId) {
        // Every page of the manga's tasks: the pages of one chapter stay together in chapter
        // order, then in page order.
        return db().rawQuery("SELECT r.* FROM " + Request.TABLE_NAME + " r JOIN " + TASKS + " t ON r." + Request.COLUMN_TASK_ID
                + " = t." + DownloadTask.COLUMN_ID + " WHERE t." + DownloadTask.COLUMN_MANGA_ID + " = ? ORDER BY t."
                + DownloadTask.COLUMN_CHAPTER_ORDER + ", r." + Request.COLUMN_ORDER, new String[]{String.valueOf(mangaId)});
    }

    @Override
    public Cursor queryCursorByIds(List<Integer> ids) {
        if (ids.isEmpty()) {
            // Same empty cursor as in queryByChapters; otherwise the ids are chapter ids.
            return queryTasks("0", null, null);
        }
        return queryTasks(DownloadTask.COLUMN_CHAPTER_ID + " IN (" + placeholders(ids.size()) + ")", args(ids),
                DownloadTask.COLUMN_CHAPTER_ORDER);
    }

    /**
     * The chapters of the manga whose download failed (status 400 and up).
     */
    @Override
    public List<Integer> getFailedIds(int mangaId) {
        // Deleted-marked tasks are included.
        return intColumn(db().rawQuery("SELECT " + DownloadTask.COLUMN_CHAPTER_ID + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_STATUS + " >= 400",
                new String[]{String.valueOf(mangaId)}));
    }

    @Override
    public DownloadTask findTask(int mangaId, boolean isEpub) {
        // Ordered by id with a limit of 1, so the oldest task carrying the flag is returned, or
        // null when no task carries it.
        List<DownloadTask> list = tasks(db().query(TASKS, null, DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_PERSISTED + " = ?",
                new String[]{String.valueOf(mangaId), flag(isEpub)}, null, null, DownloadTask.COLUMN_ID, "1"));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public Cursor queryByMangaAndFlag(int id, boolean isEpub, String sortParam) {
        // The ORDER BY goes through taskOrder, so only a real column or the default order reaches
        // the SQL.
        return queryTasks(DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_PERSISTED + " = ?",
                new String[]{String.valueOf(id), flag(isEpub)}, taskOrder(sortParam));
    }

    @Deprecated
    @Override
    public Cursor queryLegacy(int filter, boolean showCompleted, String sortParam) {
        // Answers exactly as queryFiltered does.
        return queryFiltered(filter, showCompleted, sortParam);
    }

    /**
     * Status 192 is the one state the lists count as downloading. It falls inside the below-200
     * band, so the pending count leaves it out on purpose.
     */
    private static final String DOWNLOADING = "t." + DownloadTask.COLUMN_STATUS + " = 192";

    /**
     * One row per title with its live (not deleted, not cancelled) tasks, in the columns the
     * downloads list reads. A chapter is downloading at status 192, pending below 200 otherwise,
     * done at 200 and failed from 400; the percentage is the downloading chapter's.
     */
    private static String mangaRows(String where) {
        // The inner join leaves out titles without a live task. where must start with a space and
        // WHERE, since it goes between the join and GROUP BY. Percentage uses integer division: 7
        // of 20 pages is 35, the MAX keeps the largest among the downloading chapters, and a task
        // with no pages counts 0. MaxQueueRequests sums the pages still missing, so 20 total with
        // 7 done adds 13.
        return "SELECT i." + MangaDownloadInfo.COLUMN_MANGA_ID + " AS MangaId, i." + MangaDownloadInfo.COLUMN_SOURCE_ID
                + " AS SourceID, i." + MangaDownloadInfo.COLUMN_MANGA_NAME + " AS MangaName, i."
                + MangaDownloadInfo.COLUMN_SOURCE_NAME + " AS SourceName, i." + MangaDownloadInfo.COLUMN_CONTROL
                + " AS Control, i." + MangaDownloadInfo.COLUMN_DONE_CHAPTERS + " AS DoneChapters, COALESCE(i."
                + MangaDownloadInfo.COLUMN_RUNNING_CHAPTERS + ", '') AS RunningChapters, i."
                + MangaDownloadInfo.COLUMN_AUTO_DOWNLOAD_CHAPTERS + " AS AutoDownloadedChapters,"
                + " SUM(CASE WHEN t." + DownloadTask.COLUMN_STATUS + " = " + STATUS_SUCCESS + " THEN 1 ELSE 0 END) AS NumberOfDownloadedChapters,"
                + " SUM(CASE WHEN t." + DownloadTask.COLUMN_STATUS + " >= 400 THEN 1 ELSE 0 END) AS NumberOfErrors,"
                + " SUM(CASE WHEN t." + DownloadTask.COLUMN_STATUS + " < " + STATUS_SUCCESS + " AND NOT " + DOWNLOADING
                + " THEN 1 ELSE 0 END) AS NumberOfPendingTasks,"
                + " SUM(CASE WHEN " + DOWNLOADING + " THEN 1 ELSE 0 END) AS NumberOfDownloadingTasks,"
                + " MAX(CASE WHEN " + DOWNLOADING + " AND t." + DownloadTask.COLUMN_TOTAL_REQUESTS + " > 0 THEN t."
                + DownloadTask.COLUMN_NUM_REQUESTS_SUCCESS + " * 100 / t." + DownloadTask.COLUMN_TOTAL_REQUESTS
                + " ELSE 0 END) AS Percentage,"
                + " SUM(CASE WHEN " + DOWNLOADING + " THEN t." + DownloadTask.COLUMN_TOTAL_REQUESTS
                + " ELSE 0 END) AS NumberOfTotalRequests,"
                + " SUM(CASE WHEN " + DOWNLOADING + " THEN t." + DownloadTask.COLUMN_NUM_REQUESTS_SUCCESS
                + " ELSE 0 END) AS NumberOfSuccessRequests,"
                + " SUM(CASE WHEN " + DOWNLOADING + " THEN t." + DownloadTask.COLUMN_TOTAL_REQUESTS + " - t."
                + DownloadTask.COLUMN_NUM_REQUESTS_SUCCESS + " ELSE 0 END) AS MaxQueueRequests"
                + " FROM " + MangaDownloadInfo.TABLE_NAME + " i JOIN " + TASKS + " t ON t." + DownloadTask.COLUMN_MANGA_ID
                + " = i." + MangaDownloadInfo.COLUMN_MANGA_ID + " AND t." + DownloadTask.COLUMN_DELETED + " != 1 AND t."
                + DownloadTask.COLUMN_CONTROL + " != " + DownloadTask.CONTROL_CANCEL
                + where + " GROUP BY i." + MangaDownloadInfo.COLUMN_MANGA_ID;
    }

    private static String mangaOrder(int sortOption, boolean groupBySources) {
        // sortOption 1 orders by last reading, 2 by the info's last change, and any other value by
        // title without regard to case.
        String order;
        switch (sortOption) {
            // A title never read has no recent row, so the subquery gives NULL, which SQLite
            // places last in a descending order.
            case 1:
                // when the title was last read: its recent's read time
                order = "(SELECT r." + RecentManga.COLUMN_READ_TIME + " FROM " + RecentManga.TABLE_NAME + " r WHERE r."
                        + RecentManga.COLUMN_ID + " = i." + MangaDownloadInfo.COLUMN_MANGA_ID + ") DESC";
                break;
            case 2:
                order = "i." + MangaDownloadInfo.COLUMN_LAST_MODIFIED + " DESC";
                break;
            default:
                order = "i." + MangaDownloadInfo.COLUMN_MANGA_NAME + " COLLATE NOCASE";
                break;
        }
        // With groupBySources the source name sorts first, so the titles of one source stay
        // together and the chosen order applies within each source.
        return " ORDER BY " + (groupBySources ? "i." + MangaDownloadInfo.COLUMN_SOURCE_NAME + " COLLATE NOCASE, " : "") + order;
    }

    @Override
    public Cursor queryDownloadedMangas(int sortOption, boolean groupBySources, String source) {
        // A null source lists every title. Otherwise the source name is matched with LIKE and % on
        // both sides, so any source whose name contains the text counts, with ASCII letters in any
        // case.
        if (source == null) {
            return db().rawQuery(mangaRows("") + mangaOrder(sortOption, groupBySources), null);
        }
        return db().rawQuery(mangaRows(" WHERE i." + MangaDownloadInfo.COLUMN_SOURCE_NAME + " LIKE ?")
                + mangaOrder(sortOption, groupBySources), new String[]{"%" + source + "%"});
    }

    @Override
    public Cursor queryEmptyMangas(int sortOption, boolean groupBySources, String source) {
        // Info rows whose tasks are all marked deleted, or that have no tasks at all. Unlike
        // queryDownloadedMangas, the source must match the name exactly.
        String sql = "SELECT i." + MangaDownloadInfo.COLUMN_MANGA_ID + " AS MangaId, i." + MangaDownloadInfo.COLUMN_SOURCE_ID
                + " AS SourceID, i." + MangaDownloadInfo.COLUMN_MANGA_NAME + " AS MangaName, i."
                + MangaDownloadInfo.COLUMN_SOURCE_NAME + " AS SourceName FROM " + MangaDownloadInfo.TABLE_NAME
                + " i WHERE NOT EXISTS (SELECT 1 FROM " + TASKS + " t WHERE t." + DownloadTask.COLUMN_MANGA_ID + " = i."
                + MangaDownloadInfo.COLUMN_MANGA_ID + " AND t." + DownloadTask.COLUMN_DELETED + " != 1)";
        if (source == null) {
            return db().rawQuery(sql + mangaOrder(sortOption, groupBySources), null);
        }
        return db().rawQuery(sql + " AND i." + MangaDownloadInfo.COLUMN_SOURCE_NAME + " = ?" + mangaOrder(sortOption, groupBySources),
                new String[]{source});
    }

    @Override
    public Cursor queryMangaStatus(int mangaId) {
        // The same row as in the downloads list, for one title; the cursor is empty when the title
        // has no live task.
        return db().rawQuery(mangaRows(" WHERE i." + MangaDownloadInfo.COLUMN_MANGA_ID + " = ?"), new String[]{String.valueOf(mangaId)});
    }

    /**
     * The chapters marked for auto delete, the rows of one title together.
     */
    @Override
    public Cursor queryAutoDeleteChapters() {
        // The LEFT JOIN keeps chapters whose title has no info row, with a NULL MangaName.
        // Ordering by manga id keeps each title's rows together, earliest date first.
        return db().rawQuery("SELECT t." + DownloadTask.COLUMN_MANGA_ID + " AS MangaId, t." + DownloadTask.COLUMN_CHAPTER_ID
                + " AS ChapterId, t." + DownloadTask.COLUMN_SOURCE_ID + " AS SourceID, t." + DownloadTask.COLUMN_CHAPTER_NAME
                + " AS ChapterName, i." + MangaDownloadInfo.COLUMN_MANGA_NAME + " AS MangaName, t."
                + DownloadTask.COLUMN_AUTO_DELETE_DATE + " AS AutoDeleteDate FROM " + TASKS + " t LEFT JOIN "
                + MangaDownloadInfo.TABLE_NAME + " i ON i." + MangaDownloadInfo.COLUMN_MANGA_ID + " = t." + DownloadTask.COLUMN_MANGA_ID
                + " WHERE t." + DownloadTask.COLUMN_AUTO_DELETE_DATE + " > 0 AND t." + DownloadTask.COLUMN_DELETED + " != 1"
                + " ORDER BY t." + DownloadTask.COLUMN_MANGA_ID + ", t." + DownloadTask.COLUMN_AUTO_DELETE_DATE, null);
    }

    /**
     * A chapter is read when the chapter table says so.
     */
    private static String readColumn() {
        return "COALESCE(c." + MangaChapter.COLUMN_READ + ", 0) AS Read";
    }

    private static String chapterJoin() {
        // A LEFT JOIN, so a task without a chapter row stays, and readColumn reports it as unread.
        return " LEFT JOIN " + MangaChapter.TABLE_NAME + " c ON c." + MangaChapter.COLUMN_ID + " = t." + DownloadTask.COLUMN_CHAPTER_ID;
    }

    @Override
    public Cursor queryChapterFiles(int mangaId) {
        // Includes deleted-marked tasks, with the Deleted column to tell them apart.
        return db().rawQuery("SELECT t." + DownloadTask.COLUMN_DIR_NAME + " AS DirName, t." + DownloadTask.COLUMN_DELETED
                + " AS Deleted, " + readColumn() + ", t." + DownloadTask.COLUMN_CHAPTER_ID + " AS ChapterId FROM " + TASKS + " t"
                + chapterJoin() + " WHERE t." + DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    @Override
    public Cursor queryChapters(int mangaId) {
        // The live chapters whose download failed, with their error message, in chapter order.
        return db().rawQuery("SELECT " + DownloadTask.COLUMN_CHAPTER_ID + " AS ChapterId, " + DownloadTask.COLUMN_CHAPTER_NAME
                + " AS ChapterName, " + DownloadTask.COLUMN_SOURCE_ID + " AS SourceID, errorMsg AS ErrorMessage FROM " + TASKS
                + " WHERE " + DownloadTask.COLUMN_MANGA_ID + " = ? AND " + DownloadTask.COLUMN_STATUS + " >= 400 AND "
                + DownloadTask.COLUMN_DELETED + " != 1 ORDER BY " + DownloadTask.COLUMN_CHAPTER_ORDER,
                new String[]{String.valueOf(mangaId)});
    }

    /**
     * The title's chapters in their order. Control is 1 for a paused chapter, else 0; a chapter is
     * auto-deleted when it has an auto-delete date.
     */
    @Override
    public Cursor queryDownloadChapters(int mangaId) {
        // Percentage is per chapter and uses integer division: 3 of 8 pages gives 37.
        return db().rawQuery("SELECT t." + DownloadTask.COLUMN_CHAPTER_ID + " AS ChapterId, t." + DownloadTask.COLUMN_SOURCE_ID
                + " AS SourceID, t." + DownloadTask.COLUMN_CHAPTER_NAME + " AS ChapterName, CASE WHEN t." + DownloadTask.COLUMN_CONTROL
                + " = " + DownloadTask.CONTROL_PAUSE + " THEN 1 ELSE 0 END AS Control, t." + DownloadTask.COLUMN_STATUS + " AS Status, "
                + readColumn() + ", CASE WHEN t." + DownloadTask.COLUMN_AUTO_DELETE_DATE + " > 0 THEN 1 ELSE 0 END AS IsAutoDelete,"
                + " CASE WHEN t." + DownloadTask.COLUMN_TOTAL_REQUESTS + " > 0 THEN t." + DownloadTask.COLUMN_NUM_REQUESTS_SUCCESS
                + " * 100 / t." + DownloadTask.COLUMN_TOTAL_REQUESTS + " ELSE 0 END AS Percentage, t."
                + DownloadTask.COLUMN_AUTO_DELETE_DATE + " AS AutoDeleteDate FROM " + TASKS + " t" + chapterJoin()
                + " WHERE t." + DownloadTask.COLUMN_MANGA_ID + " = ? AND t." + DownloadTask.COLUMN_DELETED + " != 1 ORDER BY t."
                + DownloadTask.COLUMN_CHAPTER_ORDER, new String[]{String.valueOf(mangaId)});
    }

    /**
     * The title's download info goes to control 32 (not active).
     */
    @Override
    public void markPaused(int mangaId) {
        ContentValues values = new ContentValues();
        // Only the info row changes; the tasks keep their own control values.
        values.put(MangaDownloadInfo.COLUMN_CONTROL, 32);
        db().update(MangaDownloadInfo.TABLE_NAME, values, MangaDownloadInfo.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    /**
     * Turning auto delete off clears the auto-delete dates of the title's chapters.
     */
    @Override
    public void setAutoDeleteChapter(int mangaId, boolean autoDelete) {
        // Turning it on leaves the stored dates as they are.
        if (autoDelete) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(DownloadTask.COLUMN_AUTO_DELETE_DATE, 0L);
        db().update(TASKS, values, DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    @Override
    public void updateSettings(int mangaId, String settings) {
        ContentValues values = new ContentValues();
        values.put(MangaDownloadInfo.COLUMN_SETTINGS, settings);
        // Stores the settings text as given on the title's info row.
        db().update(MangaDownloadInfo.TABLE_NAME, values, MangaDownloadInfo.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
    }

    private static void deleteFiles(File file) {
        // Children go first because a directory is deleted only when it is empty. listFiles gives
        // null for a plain file, which ends the recursion there; a failed delete is ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    @Override
    public void deleteManga(int mangaId) {
        // The directories are read from the task rows before clearByMangaId removes those rows,
        // since afterwards no path would be left to find. Rows with an empty dir name have no
        // files to remove.
        Cursor cursor = db().rawQuery("SELECT " + DownloadTask.COLUMN_DIR_NAME + " FROM " + TASKS + " WHERE "
                + DownloadTask.COLUMN_MANGA_ID + " = ?", new String[]{String.valueOf(mangaId)});
        try {
            while (cursor.moveToNext()) {
                String dirName = cursor.getString(0);
                if (!TextUtils.isEmpty(dirName)) {
                    deleteFiles(new File(dirName));
                }
            }
        } finally {
            cursor.close();
        }
        clearByMangaId(mangaId);
    }

    @Override
    public void deleteMangas(Collection<Integer> mangaIds) {
        // Each manga's files and rows are removed in turn, as deleteManga does for one.
        for (Integer mangaId : mangaIds) {
            deleteManga(mangaId);
        }
    }
}
