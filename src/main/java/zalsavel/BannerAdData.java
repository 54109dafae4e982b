/*
 * JSON-mapped holder for a banner ad's image URL and app link.
 */
package zalsavel;

public final class BannerAdData {
    @JsonField(name = "banner_url")
    public String bannerUrl;
    @JsonField(name = "app_link")
    public String appLink;
}
