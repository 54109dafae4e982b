/*
 * Persists one manga's download state as an ORMLite table row and as JSON. Chapter progress is
 * kept in comma-separated id strings: addRunningChapters queues ids, addDoneChapter records
 * finished and optionally failed ones, isDoneDownload compares the two, and removeChapter or
 * resetInfoAndGetNumberOfFailChapters prune or clear them. Priority also acts as an initialization
 * flag: the four-argument constructor and the reset both set it to DEFAULT_PRIORITY, and
 * isInitialized reports true only above that value. Per-manga settings are stored as a JSON string
 * produced by MangaSpecificData. writeJson and readJson stream every field under numeric ids
 * through the supplied name writer and id reader.
 */
package com.zalsavel.mangarock.android.lib.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zalsavel.AdapterResolver;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import zalsavel.JsonWriteable;
import zalsavel.JsonReadable;
import zalsavel.Prioritized;
import com.google.common.base.Joiner;
import zalsavel.GsonExpose;


@DatabaseTable(tableName = MangaDownloadInfo.TABLE_NAME)
public class MangaDownloadInfo implements Prioritized, JsonReadable, JsonWriteable {

    /**
     * The DatabaseField annotations below refer to these constants, so changing a value changes
     * which database column a field maps to.
     */
    public static final String TABLE_NAME = "MangaDownloadInfo";
    public static final String COLUMN_MANGA_ID = "manga_id";
    public static final String COLUMN_MANGA_NAME = "manga_name";
    public static final String COLUMN_SOURCE_ID = "source_id";
    public static final String COLUMN_SOURCE_NAME = "source_name";
    public static final String COLUMN_THUMBNAIL_URL = "thumbnailUrl";
    public static final String COLUMN_TOTAL_CHAPTERS = "total_chapters";
    public static final String COLUMN_RUNNING_CHAPTERS = "RunningChapters";
    public static final String COLUMN_LAST_READ = "last_read";
    public static final String COLUMN_LAST_MODIFIED = "LastModified";
    public static final String COLUMN_DONE_CHAPTERS = "DoneChapters";
    public static final String COLUMN_AUTO_DOWNLOAD_CHAPTERS = "AutoDownloadedChapters";
    public static final String COLUMN_FAIL_CHAPTERS = "FailChapters";
    public static final String COLUMN_CONTROL = "InfoControl";
    public static final String COLUMN_PRIORITY = "Priority";
    public static final String COLUMN_SETTINGS = "Settings";

    /**
     * Sits ten above Integer.MIN_VALUE. isInitialized treats this value and anything below it as
     * not yet initialized, so real priorities must be set higher.
     */
    public static final int DEFAULT_PRIORITY = Integer.MIN_VALUE + 10;

    /**
     * Marked id = true, so mangaId is the row's primary key and there is one row per manga id.
     */
    @DatabaseField(columnName = COLUMN_MANGA_ID, id = true)
    public int mangaId;

    @DatabaseField(columnName = COLUMN_MANGA_NAME)
    public String mangaName;

    @DatabaseField(columnName = COLUMN_SOURCE_ID)
    public int sourceId;

    @DatabaseField(columnName = COLUMN_SOURCE_NAME)
    public String sourceName;

    /**
     * Still mapped to a column, and still written and read as JSON, despite the deprecation; the
     * same holds for totalChapters.
     */
    @DatabaseField(columnName = COLUMN_THUMBNAIL_URL)
    @Deprecated
    public String thumbnailUrl;

    @DatabaseField(columnName = COLUMN_TOTAL_CHAPTERS)
    @Deprecated
    public int totalChapters;

    /**
     * Comma-separated ids of queued chapters, e.g. "12,15,20". doneChapters, autoDownloadChapters
     * and failChapters use the same format, and the add methods do not check for duplicates.
     */
    @DatabaseField(columnName = COLUMN_RUNNING_CHAPTERS)
    public String runningChapters;

    @DatabaseField(columnName = COLUMN_LAST_READ)
    private long lastRead;

    @DatabaseField(columnName = COLUMN_LAST_MODIFIED)
    public long lastModified;

    @DatabaseField(columnName = COLUMN_DONE_CHAPTERS)
    public String doneChapters;

    @DatabaseField(columnName = COLUMN_AUTO_DOWNLOAD_CHAPTERS)
    public String autoDownloadChapters;

    /**
     * Every id appended here by addDoneChapter(id, true) is also appended to doneChapters, so
     * failed chapters count as done.
     */
    @DatabaseField(columnName = COLUMN_FAIL_CHAPTERS)
    public String failChapters;

    @DatabaseField(columnName = COLUMN_CONTROL)
    public int control;

    @DatabaseField(columnName = COLUMN_PRIORITY)
    public int priority;

    /**
     * Settings will be parse to MangaSpecificData.
     */
    @DatabaseField(columnName = COLUMN_SETTINGS)
    public String settings;

    /**
     * Leaves every field at its Java default, including priority 0. That is above
     * DEFAULT_PRIORITY, so isInitialized reports true until priority is set otherwise.
     */
    public MangaDownloadInfo() {
    }

    public MangaDownloadInfo(int mangaId, String mangaName, int sourceId, String sourceName) {
        this.mangaId = mangaId;
        this.mangaName = mangaName;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.priority = DEFAULT_PRIORITY;
        // Any value other than 32 makes isActive return true.
        this.control = 31;
        // Stores the default settings as MangaSpecificData JSON. That no-argument constructor
        // reads the app preferences through AppComponents.instance, so this constructor depends on
        // that being set.
        this.settings = new MangaSpecificData().toString();
    }

    public long getLastRead() {
        return lastRead;
    }

    public void setLastRead(long lastRead) {
        this.lastRead = lastRead;
    }

    public boolean isDoneDownload() {
        // A manga with nothing queued and nothing done counts as finished.
        boolean isDone = (TextUtils.isEmpty(doneChapters) && TextUtils.isEmpty(runningChapters));
        if (!isDone) {
            // Each done id removes one matching entry from the running list, since List.remove
            // drops only the first match. The download is done once none remain. Example: running
            // "3,5,7" with done "3,7" leaves [5], so the result is false; done "3,5,7" empties the
            // list, so it is true. When doneChapters is empty but runningChapters is not, isDone
            // stays false.
            String[] arrChapterDone = getArrayDoneChapters();
            if (arrChapterDone != null && arrChapterDone.length > 0) {
                // runningChapters is split directly, so it must be non-null whenever doneChapters
                // has ids. An empty string splits into a single empty entry that no done id
                // removes, so the result stays false.
                List<String> listAll = new ArrayList<>(Arrays.asList(runningChapters.split(",")));
                for (String chap : arrChapterDone) {
                    if (listAll.contains(chap)) {
                        listAll.remove(chap);
                    }
                }
                isDone = listAll.isEmpty();
            }
        }
        return isDone;
    }

    public String[] getArrayDoneChapters() {
        // Returns null rather than an empty array when there are no done chapters, so callers must
        // check for null.
        return TextUtils.isEmpty(doneChapters) ? null : doneChapters.split(",");
    }

    public void addDoneChapter(int chapterId, boolean isFailed) {
        // Appends without a duplicate check. Example: a null doneChapters plus 4 gives "4"; then
        // adding 9 with isFailed gives doneChapters "4,9" and failChapters "9".
        doneChapters = TextUtils.isEmpty(doneChapters) ? String.valueOf(chapterId) : (doneChapters + "," + chapterId);

        if (isFailed)
            failChapters = TextUtils.isEmpty(failChapters) ? String.valueOf(chapterId) : (failChapters + "," + chapterId);
    }

    public void addRunningChapters(int chapterId) {
        // Uses just the id when the list is empty, otherwise appends it after a comma: "" then 7
        // gives "7", and then 8 gives "7,8".
        runningChapters = (TextUtils.isEmpty(runningChapters) ? "" : runningChapters + ",") + chapterId;
    }

    public void addAutoDownloadChapters(int chapterId) {
        // Follows the same append rule as addRunningChapters, with no duplicate check.
        autoDownloadChapters = (TextUtils.isEmpty(autoDownloadChapters) ? "" : autoDownloadChapters + ",") + chapterId;
    }

    /**
     * @return number of failed chapters
     */
    public int resetInfoAndGetNumberOfFailChapters() {
        // Counts before clearing, e.g. "4,9" splits into 2 entries and null or "" counts as 0.
        int numberFailChapters = TextUtils.isEmpty(failChapters) ? 0 : failChapters.split(",").length;
        runningChapters = "";
        doneChapters = "";
        failChapters = "";
        // autoDownloadChapters, control and settings are kept. Priority returns to
        // DEFAULT_PRIORITY, so isInitialized becomes false until a new priority is set.
        priority = DEFAULT_PRIORITY;
        return numberFailChapters;
    }

    public void updateControl(int control) {
    }

    public boolean isActive() {
        // Only the exact value 32 marks the entry inactive; every other value, including the 31
        // set by the four-argument constructor, counts as active.
        return control != 32;
    }

    public boolean isInitialized() {
        // The comparison is strict, so a priority equal to DEFAULT_PRIORITY, as left by the
        // constructor and by the reset, is not initialized.
        return priority > DEFAULT_PRIORITY;
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void markAsDeletedDownloadChapters(List<Integer> chapters) {
        // With nothing queued there is nothing to mark.
        if (TextUtils.isEmpty(runningChapters))
            return;

        // Each requested id that is queued but not yet in doneChapters is appended as done but not
        // failed. Unqueued ids are ignored. doneChapters is re-split on every pass, so an id
        // repeated in chapters is added only once. Example: running "1,2,3", done "1" and chapters
        // [1,3,3] append only 3, giving "1,3".
        for (int chapter : chapters) {
            if (Arrays.asList(runningChapters.split(",")).contains(String.valueOf(chapter))) {
                if (TextUtils.isEmpty(doneChapters) || !Arrays.asList(doneChapters.split(",")).contains(String.valueOf(chapter))) {
                    addDoneChapter(chapter, false);
                }
            }
        }
    }

    public void removeChapter(int chapterId) {
        String toRemove = String.valueOf(chapterId);
        // Removes the id from the running, done and failed lists; autoDownloadChapters is left
        // untouched.
        runningChapters = removeChapter(runningChapters, toRemove);
        doneChapters = removeChapter(doneChapters, toRemove);
        failChapters = removeChapter(failChapters, toRemove);
    }

    /**
     * Drops only the first matching entry and joins the rest with commas; null or empty input
     * comes back unchanged. Example: "2,5,2" minus "2" gives "5,2", and "2" minus "2" gives "".
     */
    private String removeChapter(String list, String toRemove) {
        if (!TextUtils.isEmpty(list)) {
            List<String> resultList = new ArrayList<>(Arrays.asList(list.split(",")));
            if (resultList.contains(toRemove)) {
                resultList.remove(toRemove);
            }

            StringBuilder sb = new StringBuilder();
            list = Joiner.on(",").appendTo(sb, resultList.iterator()).toString();
        }
        return list;
    }

    /**
     * Writes the fields, each under its numeric name id.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Every field is guarded by GsonExpose.requireExpose(gson), so when that returns true an
        // empty object is written. Otherwise primitives are boxed and each value goes to the
        // adapter AdapterResolver picks for its declared type and value.
        writer.beginObject();
        if (!GsonExpose.requireExpose(gson)) {
            // The key written comes from the number passed to nameWriter, not from the Java field
            // name, so keep each number paired with its field.
            nameWriter.writeName(writer, 539);
            Integer value = mangaId;
            AdapterResolver.adapterFor(gson, int.class, value).write(writer, value);
        }
        if (this != (Object) mangaName && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 610);
            String value = mangaName;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (this != (Object) thumbnailUrl && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 312);
            String value = thumbnailUrl;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 537);
            Integer value = totalChapters;
            AdapterResolver.adapterFor(gson, int.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 262);
            Long value = lastRead;
            AdapterResolver.adapterFor(gson, long.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 582);
            Long value = lastModified;
            AdapterResolver.adapterFor(gson, long.class, value).write(writer, value);
        }
        if (this != (Object) runningChapters && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 71);
            String value = runningChapters;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (this != (Object) doneChapters && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 596);
            String value = doneChapters;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (this != (Object) autoDownloadChapters && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 5);
            String value = autoDownloadChapters;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (this != (Object) failChapters && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 475);
            String value = failChapters;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 66);
            Integer value = control;
            AdapterResolver.adapterFor(gson, int.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 378);
            Integer value = priority;
            AdapterResolver.adapterFor(gson, int.class, value).write(writer, value);
        }
        if (this != (Object) settings && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 79);
            String value = settings;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        if (!GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 487);
            Integer value = sourceId;
            AdapterResolver.adapterFor(gson, int.class, value).write(writer, value);
        }
        if (this != (Object) sourceName && !GsonExpose.requireExpose(gson)) {
            nameWriter.writeName(writer, 515);
            String value = sourceName;
            AdapterResolver.adapterFor(gson, String.class, value).write(writer, value);
        }
        writer.endObject();
    }

    /**
     * Reads the fields by their numeric name ids; unknown ids are skipped.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIdReader idReader) throws IOException {
        // Consumes exactly one object. idReader turns each key into an int id, and the value is
        // peeked for null before any branch consumes it.
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = idReader.readFieldId(reader);
            boolean hasValue = reader.peek() != JsonToken.NULL;
            // When requireExpose(gson) is true no case runs, every value is skipped and the object
            // is left unchanged.
            if (!GsonExpose.requireExpose(gson)) {
                switch (fieldId) {
                    // These ids, like any id not listed in the switch, break out to skipValue, so
                    // their values are read past and dropped.
                    case 11:
                    case 14:
                    case 27:
                    case 59:
                    case 60:
                    case 165:
                    case 234:
                    case 301:
                    case 336:
                    case 379:
                    case 395:
                    case 398:
                    case 407:
                    case 429:
                    case 446:
                    case 497:
                    case 536:
                        break;
                    case 50:
                        // Each handled case reads its own value and uses continue to bypass the
                        // skipValue below. The value has already been consumed, so skipping again
                        // would advance into the next entry.
                        if (hasValue) {
                            runningChapters = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        // For object fields such as this String, a JSON null sets the field to
                        // null.
                        runningChapters = null;
                        reader.nextNull();
                        continue;
                    case 88:
                        if (hasValue) {
                            autoDownloadChapters = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        autoDownloadChapters = null;
                        reader.nextNull();
                        continue;
                    case 108:
                        if (hasValue) {
                            lastModified = gson.getAdapter(Long.class).read(reader);
                            continue;
                        }
                        // Primitive fields cannot hold null, so a JSON null is consumed and
                        // lastModified keeps its current value. The same holds for mangaId,
                        // totalChapters, control, lastRead, priority and sourceId.
                        reader.nextNull();
                        continue;
                    case 124:
                        if (hasValue) {
                            sourceName = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        sourceName = null;
                        reader.nextNull();
                        continue;
                    case 129:
                        if (hasValue) {
                            // The boxed Integer that is read is unboxed into the int field.
                            mangaId = gson.getAdapter(Integer.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 170:
                        if (hasValue) {
                            totalChapters = gson.getAdapter(Integer.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 193:
                        if (hasValue) {
                            control = gson.getAdapter(Integer.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 278:
                        if (hasValue) {
                            doneChapters = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        doneChapters = null;
                        reader.nextNull();
                        continue;
                    case 283:
                        if (hasValue) {
                            mangaName = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        mangaName = null;
                        reader.nextNull();
                        continue;
                    case 285:
                        if (hasValue) {
                            lastRead = gson.getAdapter(Long.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 330:
                        if (hasValue) {
                            priority = gson.getAdapter(Integer.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    case 387:
                        if (hasValue) {
                            thumbnailUrl = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        thumbnailUrl = null;
                        reader.nextNull();
                        continue;
                    case 437:
                        if (hasValue) {
                            settings = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        settings = null;
                        reader.nextNull();
                        continue;
                    case 465:
                        if (hasValue) {
                            failChapters = gson.getAdapter(String.class).read(reader);
                            continue;
                        }
                        failChapters = null;
                        reader.nextNull();
                        continue;
                    case 485:
                        if (hasValue) {
                            sourceId = gson.getAdapter(Integer.class).read(reader);
                            continue;
                        }
                        reader.nextNull();
                        continue;
                    default:
                        break;
                }
            }
            // Reached only by ids that break out of the switch, or when requireExpose is true;
            // handled ids never get here.
            reader.skipValue();
        }
        reader.endObject();
    }

}
