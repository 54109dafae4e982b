/*
 * JSON-mapped holder for an ad's app link and banner image URL.
 */
package zalsavel;

public final class AdLinkData {
    @JsonField(name = "app_link")
    public String appLink;
    @JsonField(name = "banner_url")
    public String bannerUrl;
}
