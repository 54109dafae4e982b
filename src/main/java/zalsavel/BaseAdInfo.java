/*
 * JSON-backed ad info whose optional prescript and postscript are scripts evaluated through
 * JsEvaluator to decide visibility and whether to show the postscript.
 */
package zalsavel;

import android.text.TextUtils;

public abstract class BaseAdInfo implements Flaggable {
    @JsonKey(name = "prescript") protected String prescript;
    @JsonKey(name = "rate") protected float rate;
    /**
     * This field has no JSON key, so it is set only through setCustomData.
     */
    protected String customData;

    @JsonKey(name = "postscript")
    protected String postscript;

    @JsonKey(name = "objectId")
    protected String objectId;

    public final boolean shouldShowPostscript() {
        // An empty or null script means show, while an evaluation error is printed and means hide.
        if (!TextUtils.isEmpty(postscript)) {
            try {
                return JsEvaluator.getInstance().evaluateBoolean(this.postscript, "postscriptMRAd");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public final void setCustomData(String customData) {
        this.customData = customData;
    }

    @Override
    public final boolean isVisible() {
        // Same rule as shouldShowPostscript, evaluated under the shouldShowMRAd name.
        if (!TextUtils.isEmpty(prescript)) {
            try {
                return JsEvaluator.getInstance().evaluateBoolean(prescript, "shouldShowMRAd");
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public final String getObjectId() {
        return objectId;
    }
}
