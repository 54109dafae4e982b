package zalsavel;

import org.json.JSONObject;

/**
 * Stands in the batch for an id whose object could not be read; it is delivered as an error.
 */
final class FailedMetaItem extends MetaItem {

    @Override
    protected void readJson(JSONObject json) {
    }
}
