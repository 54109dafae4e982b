package zalsavel;

import com.j256.ormlite.field.DatabaseField;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * An object of the meta service (series, character, author, genre, collection), read from the
 * JSON object the service returns under its oid. updatedAt is the time it was read, in epoch
 * milliseconds; MetaBatchLoader refetches a stored item once that is an hour old.
 */
public abstract class MetaItem implements Serializable {

    @DatabaseField(columnName = "oid")
    protected String oid;

    protected long updatedAt;

    public String getOid() {
        return oid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Fills this item from its JSON object and stamps it with the current time.
     */
    public final MetaItem fromJson(JSONObject json) throws JSONException {
        oid = json.optString("oid", null);
        readJson(json);
        updatedAt = System.currentTimeMillis();
        return this;
    }

    protected abstract void readJson(JSONObject json) throws JSONException;

    /**
     * Oids of the meta objects this one refers to and wants resolved; none by default.
     */
    public Collection<String> getNestedOid() {
        return null;
    }

    /**
     * Receives the objects resolved for getNestedOid, keyed by oid.
     */
    public void setNestedMetaObject(Map<String, MetaItem> objects) {
    }

    /**
     * A deep copy made through serialization, so callers may change it freely.
     */
    public MetaItem duplicate() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return (MetaItem) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
