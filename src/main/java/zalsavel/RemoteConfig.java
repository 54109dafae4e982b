/*
 * Root of a remote settings document, mapping eighteen top-level JSON members to typed sections.
 * write and read exchange member names as numeric ids through the supplied translators. Each
 * section is encoded by the Gson adapter for its type. Seven members are gated by
 * GsonExpose.requireExpose in both directions: audience, premiumSettings, googleProxy,
 * restrictions, nabSource, adsRetry and addonsMisc. The other eleven are written and read whatever
 * that call returns.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public class RemoteConfig {
    /**
     * ads, addonsMisc, addonsWallpaper, blacklist, friendReferral, gift, nabSource and wheel all
     * share the ConfigHolder type. They use the same adapter and differ only in their JSON ids.
     */
    @JsonKey("rofmr_android_ads")
    public ConfigHolder ads;
    @JsonKey("rofmr_android_ads_networks")
    public AdNetworkSettings adsNetworks;
    /**
     * Encoded through the adapter Gson supplies for RetryConfig. AdsRetryAdapter reads and writes
     * this type.
     */
    @JsonKey("rofmr_android_ads_retry")
    public RetryConfig adsRetry;
    @JsonKey("rofmr_android_addons_misc")
    public ConfigHolder addonsMisc;
    @JsonKey("rofmr_android_addons_wallpaper")
    public ConfigHolder addonsWallpaper;
    /**
     * The only plain string member, handled by Gson's String adapter.
     */
    @JsonKey("rofmr_android_audience")
    public String audience;
    @JsonKey("rofmr_android_blacklist")
    public ConfigHolder blacklist;
    /**
     * A wrapper object around one RewardConfig; RockContainer encodes its single member.
     */
    @JsonKey("rofmr_android_currency_settings")
    public RockContainer currencySettings;
    @JsonKey("rofmr_android_feedback_prompt")
    public RatePromptConfig feedbackPrompt;
    @JsonKey("rofmr_android_friend_referral")
    public ConfigHolder friendReferral;
    @JsonKey("rofmr_android_gift")
    public ConfigHolder gift;
    @JsonKey("rofmr_android_google_proxy")
    public ServerConfig googleProxy;
    @JsonKey("rofmr_android_nab_source")
    public ConfigHolder nabSource;
    @JsonKey("rofmr_andrdoid_premium_settings")
    public ProductInfo premiumSettings;
    @JsonKey("rofmr_android_restrictions")
    public PrivacySettings restrictions;
    /**
     * A generic list, so both directions go through IntegerListToken rather than a Class literal.
     * This keeps the Integer element type that erasure would otherwise drop.
     */
    @JsonKey("rofmr_android_sources_have_crawler")
    public List<Integer> sourcesHaveCrawler;
    @JsonKey("rofmr_android_subscription_settings")
    public EntryPointSettings subscriptionSettings;
    @JsonKey("rofmr_android_wheel")
    public ConfigHolder wheel;

    /**
     * Members are emitted in a fixed order that differs from declaration order, starting with the
     * gated audience, premiumSettings, googleProxy and restrictions. Readers that dispatch by id,
     * like read below, do not depend on that order.
     */
    public final void write(Gson gson, JsonWriter out, FieldNameWriter nameWriter) throws IOException {
        out.beginObject();
        // When GsonExpose.requireExpose returns true, this member is omitted entirely, not written
        // as null.
        if (!((Object) this == this.audience || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 230);
            AdapterResolver.adapterFor(gson, String.class, this.audience).write(out, this.audience);
        }
        if (!((Object) this == this.premiumSettings || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 517);
            AdapterResolver.adapterFor(gson, ProductInfo.class, this.premiumSettings)
                    .write(out, this.premiumSettings);
        }
        if (!((Object) this == this.googleProxy || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 247);
            AdapterResolver.adapterFor(gson, ServerConfig.class, this.googleProxy)
                    .write(out, this.googleProxy);
        }
        if (!((Object) this == this.restrictions || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 168);
            AdapterResolver.adapterFor(gson, PrivacySettings.class, this.restrictions)
                    .write(out, this.restrictions);
        }
        // No requireExpose check here, so currencySettings is written in every mode. The same
        // holds for the next ten ungated blocks.
        if ((Object) this != this.currencySettings) {
            nameWriter.writeId(out, 94);
            AdapterResolver.adapterFor(gson, RockContainer.class, this.currencySettings)
                    .write(out, this.currencySettings);
        }
        if ((Object) this != this.adsNetworks) {
            nameWriter.writeId(out, 124);
            AdapterResolver.adapterFor(gson, AdNetworkSettings.class, this.adsNetworks)
                    .write(out, this.adsNetworks);
        }
        if ((Object) this != this.friendReferral) {
            nameWriter.writeId(out, 374);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.friendReferral)
                    .write(out, this.friendReferral);
        }
        if ((Object) this != this.wheel) {
            nameWriter.writeId(out, 97);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.wheel)
                    .write(out, this.wheel);
        }
        if ((Object) this != this.gift) {
            nameWriter.writeId(out, 345);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.gift).write(out, this.gift);
        }
        if ((Object) this != this.ads) {
            nameWriter.writeId(out, 42);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.ads).write(out, this.ads);
        }
        if ((Object) this != this.addonsWallpaper) {
            nameWriter.writeId(out, 464);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.addonsWallpaper)
                    .write(out, this.addonsWallpaper);
        }
        // nabSource, adsRetry and addonsMisc rejoin the gated group, matching the inner switch in
        // read.
        if (!((Object) this == this.nabSource || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 461);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.nabSource)
                    .write(out, this.nabSource);
        }
        if (!((Object) this == this.adsRetry || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 222);
            AdapterResolver.adapterFor(gson, RetryConfig.class, this.adsRetry)
                    .write(out, this.adsRetry);
        }
        if (!((Object) this == this.addonsMisc || GsonExpose.requireExpose(gson))) {
            nameWriter.writeId(out, 113);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.addonsMisc)
                    .write(out, this.addonsMisc);
        }
        if ((Object) this != this.blacklist) {
            nameWriter.writeId(out, 309);
            AdapterResolver.adapterFor(gson, ConfigHolder.class, this.blacklist)
                    .write(out, this.blacklist);
        }
        if ((Object) this != this.subscriptionSettings) {
            nameWriter.writeId(out, 543);
            AdapterResolver.adapterFor(gson, EntryPointSettings.class, this.subscriptionSettings)
                    .write(out, this.subscriptionSettings);
        }
        if ((Object) this != this.feedbackPrompt) {
            nameWriter.writeId(out, 337);
            AdapterResolver.adapterFor(gson, RatePromptConfig.class, this.feedbackPrompt)
                    .write(out, this.feedbackPrompt);
        }
        if (this != this.sourcesHaveCrawler) {
            nameWriter.writeId(out, 519);
            // A new IntegerListToken is created for each write. It carries List<Integer> so the
            // resolver can find a list adapter that writes each element as an integer.
            AdapterResolver
                    .adapterForType(gson, new IntegerListToken(), this.sourcesHaveCrawler)
                    .write(out, this.sourcesHaveCrawler);
        }
        out.endObject();
    }

    /**
     * Dispatches each member id in two tiers. The eleven ungated ids are matched first. Only when
     * none matches does the default branch consult GsonExpose.requireExpose and try the seven
     * gated ids. Anything still unmatched is skipped. For example, id 381 reaches the inner switch
     * and sets audience when requireExpose returns false; when it returns true, the same value
     * falls through to skipValue.
     */
    public final void read(Gson gson, JsonReader in, FieldIdReader nameReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int nextId = nameReader.readId(in);
            // Null is checked once per member, so every branch can either call an adapter or
            // consume the null token itself.
            boolean readValue = in.peek() != JsonToken.NULL;
            switch (nextId) {
                case 137:
                    if (readValue) {
                        this.subscriptionSettings = gson.getAdapter(EntryPointSettings.class)
                                .read(in);
                        break;
                    }
                    // An explicit JSON null is consumed and clears the field rather than keeping
                    // an earlier value. Every object-typed member here follows the same rule.
                    this.subscriptionSettings = null;
                    in.nextNull();
                    break;
                case 181:
                    if (readValue) {
                        this.blacklist = gson.getAdapter(ConfigHolder.class).read(in);
                        break;
                    }
                    this.blacklist = null;
                    in.nextNull();
                    break;
                case 242:
                    if (readValue) {
                        this.friendReferral = gson.getAdapter(ConfigHolder.class).read(in);
                        break;
                    }
                    this.friendReferral = null;
                    in.nextNull();
                    break;
                case 248:
                    if (readValue) {
                        this.adsNetworks = gson.getAdapter(AdNetworkSettings.class).read(in);
                        break;
                    }
                    this.adsNetworks = null;
                    in.nextNull();
                    break;
                case 274:
                    if (readValue) {
                        this.wheel = gson.getAdapter(ConfigHolder.class).read(in);
                        break;
                    }
                    this.wheel = null;
                    in.nextNull();
                    break;
                case 288:
                    if (readValue) {
                        this.currencySettings = gson.getAdapter(RockContainer.class).read(in);
                        break;
                    }
                    this.currencySettings = null;
                    in.nextNull();
                    break;
                case 415:
                    if (readValue) {
                        // The token keeps the element type, so the list is built with Integer
                        // elements rather than Gson's default number type.
                        this.sourcesHaveCrawler = (List) gson.getAdapter(new IntegerListToken())
                                .read(in);
                        break;
                    }
                    this.sourcesHaveCrawler = null;
                    in.nextNull();
                    break;
                case 553:
                    if (readValue) {
                        this.ads = gson.getAdapter(ConfigHolder.class).read(in);
                        break;
                    }
                    this.ads = null;
                    in.nextNull();
                    break;
                case 614:
                    if (readValue) {
                        this.gift = gson.getAdapter(ConfigHolder.class).read(in);
                        break;
                    }
                    this.gift = null;
                    in.nextNull();
                    break;
                case 627:
                    if (readValue) {
                        this.addonsWallpaper = gson.getAdapter(ConfigHolder.class).read(in);
                        break;
                    }
                    this.addonsWallpaper = null;
                    in.nextNull();
                    break;
                case 653:
                    if (readValue) {
                        this.feedbackPrompt = gson.getAdapter(RatePromptConfig.class).read(in);
                        break;
                    }
                    this.feedbackPrompt = null;
                    in.nextNull();
                    break;
                default:
                    // The gated ids are only examined when requireExpose returns false. Otherwise
                    // they drop straight to skipValue, just like unknown ids.
                    if (!GsonExpose.requireExpose(gson)) {
                        switch (nextId) {
                            case 2:
                                if (readValue) {
                                    this.adsRetry = gson.getAdapter(RetryConfig.class).read(in);
                                    // continue resumes the while loop and bypasses the skipValue
                                    // below. Falling through instead would skip the member after
                                    // the value just read.
                                    continue;
                                }
                                this.adsRetry = null;
                                in.nextNull();
                                continue;
                            case 238:
                                if (readValue) {
                                    this.googleProxy = gson.getAdapter(ServerConfig.class)
                                            .read(in);
                                    continue;
                                }
                                this.googleProxy = null;
                                in.nextNull();
                                continue;
                            case 265:
                                if (readValue) {
                                    this.restrictions = gson.getAdapter(PrivacySettings.class)
                                            .read(in);
                                    continue;
                                }
                                this.restrictions = null;
                                in.nextNull();
                                continue;
                            case 376:
                                if (readValue) {
                                    this.nabSource = gson.getAdapter(ConfigHolder.class).read(in);
                                    continue;
                                }
                                this.nabSource = null;
                                in.nextNull();
                                continue;
                            case 381:
                                if (readValue) {
                                    this.audience = (String) gson.getAdapter(String.class)
                                            .read(in);
                                    continue;
                                }
                                this.audience = null;
                                in.nextNull();
                                continue;
                            case 411:
                                if (readValue) {
                                    this.premiumSettings = gson.getAdapter(ProductInfo.class)
                                            .read(in);
                                    continue;
                                }
                                this.premiumSettings = null;
                                in.nextNull();
                                continue;
                            case 624:
                                if (readValue) {
                                    this.addonsMisc = gson.getAdapter(ConfigHolder.class)
                                            .read(in);
                                    continue;
                                }
                                this.addonsMisc = null;
                                in.nextNull();
                                continue;
                        }
                    }
                    // Consumes values that no case claimed. Without it the reader would remain on
                    // an unread value when the next id is requested.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
    }
}
