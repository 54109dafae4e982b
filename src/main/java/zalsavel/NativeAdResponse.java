/*
 * Ad info response parsed into NativeAdData, exposing the inherited rate as its rating.
 */
package zalsavel;

public class NativeAdResponse extends BaseAdInfo {
    @JsonField(name = "ad_data")
    public NativeAdData adData;

    public final float getRating() {
        return this.rate;
    }
}
