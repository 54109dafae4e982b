/*
 * JSON-mapped fields of a native ad: context text, call-to-action, icon and banner URLs, title and
 * app link.
 */
package zalsavel;

public final class NativeAdData {
    @JsonField(name = "context")
    public String context;
    @JsonField(name = "cta")
    public String cta;
    @JsonField(name = "icon_url")
    public String iconUrl;
    @JsonField(name = "banner_url")
    public String bannerUrl;
    @JsonField(name = "title_text")
    public String titleText;
    @JsonField(name = "app_link")
    public String appLink;
}
