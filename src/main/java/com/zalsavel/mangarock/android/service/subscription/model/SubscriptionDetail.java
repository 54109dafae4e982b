/*
 * User subscription state (plan, start and expiry, cancellation and billing-error flags,
 * subscriber flag, token) with hand-written streaming Gson methods. writeJson emits each field
 * under a numeric id through FieldNameWriter, and readJson maps ids from FieldIdReader back to
 * fields, skipping unknown ones. Both check GsonExpose.requireExpose per field, and the Boolean
 * fields are boxed so a missing or null JSON value is null rather than false.
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import zalsavel.GsonAdapterFactory;
import zalsavel.FieldIdReader;
import zalsavel.FieldNameWriter;
import com.google.gson.annotations.SerializedName;
import zalsavel.GsonExpose;


/**
 * Fields are public and assigned directly by readJson, so when an id repeats in the input the
 * later value overwrites the earlier one.
 */
public class SubscriptionDetail implements Serializable {

    @SerializedName("expiredAt")
    public String expiredAt;
    @SerializedName("plan")
    public String plan;
    @SerializedName("startedAt")
    public String startedAt;
    @SerializedName("cancelAtPeriodEnd")
    public Boolean cancelAtPeriodEnd;
    @SerializedName("billingError")
    public Boolean billingError;
    @SerializedName("isSubscriber")
    public Boolean isSubscriber;
    @SerializedName("token")
    public String token;

    // Each field is skipped only when it refers back to this object
    public final void writeJson(Gson $gson, JsonWriter $jsonWriter, FieldNameWriter $writer) throws IOException {
        $jsonWriter.beginObject();
        // When requireExpose returns true this block and every later one are skipped, leaving an
        // empty object; otherwise the id is written, then the value through the adapter
        // GsonAdapterFactory picks from the declared type and current value.
        if ((Object) this != expiredAt && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 553);
            GsonAdapterFactory.adapterFor($gson, String.class, expiredAt).write($jsonWriter, expiredAt);
        }
        if ((Object) this != plan && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 551);
            GsonAdapterFactory.adapterFor($gson, String.class, plan).write($jsonWriter, plan);
        }
        if ((Object) this != startedAt && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 425);
            GsonAdapterFactory.adapterFor($gson, String.class, startedAt).write($jsonWriter, startedAt);
        }
        if ((Object) this != cancelAtPeriodEnd && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 499);
            GsonAdapterFactory.adapterFor($gson, Boolean.class, cancelAtPeriodEnd).write($jsonWriter, cancelAtPeriodEnd);
        }
        if ((Object) this != billingError && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 645);
            GsonAdapterFactory.adapterFor($gson, Boolean.class, billingError).write($jsonWriter, billingError);
        }
        if ((Object) this != isSubscriber && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 587);
            GsonAdapterFactory.adapterFor($gson, Boolean.class, isSubscriber).write($jsonWriter, isSubscriber);
        }
        if ((Object) this != token && !GsonExpose.requireExpose($gson)) {
            $writer.writeFieldId($jsonWriter, 3);
            GsonAdapterFactory.adapterFor($gson, String.class, token).write($jsonWriter, token);
        }

        // Runs after all blocks, so the object is closed even when every field was skipped.
        $jsonWriter.endObject();
    }

    /**
     * Fills this instance from one JSON object, changing only fields whose ids appear; fields
     * missing from the input keep their current values.
     */
    public final void readJson(Gson $gson, JsonReader $jsonReader, FieldIdReader $reader) throws IOException {

        $jsonReader.beginObject();
        while ($jsonReader.hasNext()) {
            // The id is read first so that peek() then looks at the value that follows it.
            int $fieldId = $reader.readFieldId($jsonReader);
            boolean $notNull = $jsonReader.peek() != JsonToken.NULL;
            // With requireExpose true every value is skipped, so the object stays unchanged while
            // the whole input object is still consumed.
            if(GsonExpose.requireExpose($gson)){
                $jsonReader.skipValue();
                continue;
            }
            switch ($fieldId) {
                case 246: {
                    // A JSON null has to be consumed with nextNull(); setting the field alone
                    // would leave the reader on the null and break the next readFieldId call.
                    if ($notNull) {
                        this.expiredAt = $gson.getAdapter(String.class).read($jsonReader);
                    } else {
                        this.expiredAt = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                case 351: {
                    if ($notNull) {
                        this.plan = $gson.getAdapter(String.class).read($jsonReader);
                    } else {
                        this.plan = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                case 493: {
                    if ($notNull) {
                        this.startedAt = $gson.getAdapter(String.class).read($jsonReader);
                    } else {
                        this.startedAt = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                case 167: {
                    if ($notNull) {
                        // Gson's Boolean adapter turns JSON true or false into a Boolean, the same
                        // as for billingError and isSubscriber below.
                        this.cancelAtPeriodEnd = $gson.getAdapter(Boolean.class).read($jsonReader);
                    } else {
                        this.cancelAtPeriodEnd = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                case 325: {
                    if ($notNull) {
                        this.billingError = $gson.getAdapter(Boolean.class).read($jsonReader);
                    } else {
                        this.billingError = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                case 613: {
                    if ($notNull) {
                        this.isSubscriber = $gson.getAdapter(Boolean.class).read($jsonReader);
                    } else {
                        this.isSubscriber = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                case 7: {
                    if ($notNull) {
                        this.token = $gson.getAdapter(String.class).read($jsonReader);
                    } else {
                        this.token = null;
                        $jsonReader.nextNull();
                    }
                    continue;
                }
                default:
                    // Values under unrecognised ids are skipped, so extra fields in the input are
                    // ignored instead of failing the parse.
                    $jsonReader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object for the caller.
        $jsonReader.endObject();
    }
}
