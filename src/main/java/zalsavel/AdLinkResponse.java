/*
 * Ad info response whose ad_data JSON field is parsed into AdLinkData.
 */
package zalsavel;

public class AdLinkResponse extends BaseAdInfo {
    @JsonField(name = "ad_data")
    public AdLinkData adData;
}
