/*
 * Declares what a download notifier must offer: progress and pause updates, a running check, an
 * Android Notification, and a queue of manga entries that can be added, removed, reprioritised or
 * checked for emptiness. The nested MangaInfo pairs a manga id with a name and carries its own
 * Gson streaming code. writeJson emits each field under a numeric id resolved by a
 * FieldNameWriter. readJson asks a FieldIdReader for each key's id, fills the matching field and
 * skips the rest.
 */
package zalsavel;

import android.app.Notification;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

public interface DownloadNotifier
{
    void setProgress(int pos);
    void setPaused(boolean bPause);
    boolean isRunning();
    Notification getNotification();
    void cancel();
    void remove(int mangaId);
    void updateProgress(int priority, int mangaId);
    void enqueueAll(Collection<DownloadNotifier.MangaInfo> list);
    void enqueue(DownloadNotifier.MangaInfo info);
    boolean isEmpty();

    class MangaInfo
    {
        @JsonKey(value = "manga_id")
        public int mangaId;

        @JsonKey(value = "manga_name")
        public String mangaName;

        public MangaInfo()
        {

        }

        /**
         * Builds an entry directly from an id and a name, with no checks on either.
         */
        public MangaInfo(int id, String name)
        {
            mangaId = id;
            mangaName = name;
        }

        public final void writeJson(Gson gson, JsonWriter out, FieldNameWriter fieldNameWriter) throws IOException
        {
            out.beginObject();
            // Fields are written only when GsonExpose.requireExpose reports false for this Gson;
            // otherwise the result is an empty object.
            if (!GsonExpose.requireExpose(gson))
            {
                fieldNameWriter.writeName(out, 522);
                Integer __value = this.mangaId;
                AdapterResolver.forClass(gson, Integer.TYPE, __value).write(out, __value);
            }
            if ((Object) this != this.mangaName && !GsonExpose.requireExpose(gson))
            {
                fieldNameWriter.writeName(out, 469);
                AdapterResolver.forClass(gson, String.class, this.mangaName).write(out, this.mangaName);
            }
            out.endObject();
        }

        public final void readJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException
        {
            in.beginObject();
            while (in.hasNext())
            {
                int identifier = fieldIdReader.readId(in);
                // The null check comes before dispatch because a JSON null must still be consumed
                // with nextNull to keep the reader in step.
                boolean isNotNull = in.peek() != JsonToken.NULL;
                // When requireExpose is true, no case is tried and every value falls through to
                // skipValue.
                if (!GsonExpose.requireExpose(gson))
                {
                    switch (identifier)
                    {
                        case 337:
                            if (isNotNull)
                            {
                                this.mangaId = ((Integer) gson.getAdapter(Integer.class).read(in)).intValue();
                                continue;
                            }
                            // A null for the id leaves mangaId unchanged, since an int cannot hold
                            // null.
                            in.nextNull();
                            continue;
                        case 661:
                            if (isNotNull)
                            {
                                this.mangaName = (String) gson.getAdapter(String.class).read(in);
                                continue;
                            }
                            // Unlike the id, the name is cleared explicitly when the value is
                            // null.
                            this.mangaName = null;
                            in.nextNull();
                            continue;
                        default:
                            break;
                    }
                }
                // Unknown ids are skipped rather than rejected, so extra keys in the input do not
                // stop parsing.
                in.skipValue();
            }
            in.endObject();
        }
    }
}
