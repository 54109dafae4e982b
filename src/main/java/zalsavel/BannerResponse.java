/*
 * Ad info response whose ad_data field is parsed into BannerAdData.
 */
package zalsavel;

public class BannerResponse extends BaseAdInfo {
    @JsonField(name = "ad_data")
    public BannerAdData adData;
}
