/*
 * RecyclerView adapter for a strip of promotion banners whose entries are either BannerItem or
 * AppLinkBanner. The first constructor uses banner items as given. The second copies the app-link
 * banners, removes wallpaper links, may prepend a promotion banner from remote config, drops links
 * that LinkUtils rejects, and runs a callback if nothing is left. Binding picks the aspect ratio
 * and the click listener by each item's runtime type.
 */
package zalsavel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.BannerFlatView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PromotionStripAdapter extends RecyclerView.Adapter {
    /**
     * Raw list so it can hold either BannerItem or AppLinkBanner; onBindViewHolder tells them
     * apart with instanceof.
     */
    private List items;
    private String source;
    private Section section;
    /**
     * Set only by the app-link constructor and false otherwise; it is handed to
     * ForYouLinkClickListener.
     */
    private boolean includeDefault;

    public PromotionStripAdapter(List<BannerItem> bannerItems, String source, Section section) {
        this.items = bannerItems;
        this.source = source;
        this.section = section;
    }

    public PromotionStripAdapter(List<AppLinkBanner> linkBanners, boolean onlyLinked, String source, Section section, Runnable showAction, boolean includeDefault) {
        Iterable banners;
        String fallbackLink = "rofmr://web?url=https://promo.example/definitive";
        String fallbackImage = "http://files.example/portal/217613fda201a0064108bbad0bb2d53b_170911_DefinitiveVersion_2.jpg";
        // The input is copied, so the removals and the insertion below leave the caller's list
        // unchanged.
        this.items = new ArrayList(linkBanners);
        this.source = source;
        this.section = section;
        this.includeDefault = includeDefault;
        AddonsConfig addonsConfig = (AddonsConfig) AppComponents.instance.component.configStore().get("server-wallpaper-config", AddonsConfig.class);
        Iterator iterator = ((List) items).iterator();
        // Removes every banner whose appLink contains 'wallpaper', going through the iterator so
        // removal during the loop is allowed.
        while (iterator.hasNext()) {
            if (((AppLinkBanner) iterator.next()).appLink.contains("wallpaper")) {
                iterator.remove();
            }
        }
        // When onlyLinked is false, a promotion banner is inserted at index 0. Any exception while
        // reading the config, such as a missing entry or a null field, falls back to the fixed
        // link and image.
        if (!onlyLinked) {
            AppLinkBanner banner = new AppLinkBanner();
            try {
                AppRemoteConfig appCfg = (AppRemoteConfig) AppComponents.instance.component.configStore().get("server-addons-misc", AppRemoteConfig.class);
                PromotionBanner promotionBanner = appCfg.miscConfig.definitivePromotionBanner;
                banner.appLink = promotionBanner.appLink;
                banner.bannerUrl = promotionBanner.bannerUrl;
            } catch (Exception e) {
                banner.appLink = fallbackLink;
                banner.bannerUrl = fallbackImage;
            }
            ((List) items).add(0, banner);
        }
        // Filters again after the insertion, so the prepended banner is dropped too if LinkUtils
        // rejects its link.
        if (((List) items).size() != 0) {
            banners = (Iterable) items;
            Iterator linkIterator = banners.iterator();
            while (linkIterator.hasNext()) {
                if (!LinkUtils.isSupportedLink(((AppLinkBanner) linkIterator.next()).appLink)) {
                    linkIterator.remove();
                }
            }
        }
        // showAction runs only when the final list is empty, for example when every input was a
        // wallpaper link and onlyLinked was true. A null showAction is skipped.
        if (((List) items).size() == 0 && showAction != null) {
            showAction.run();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionViewHolder promotionHolder = (PromotionViewHolder) holder;
        Object item = ((List) items).get(position);
        // App-link banners get ratio 1.9108 and ForYouLinkClickListener. Every other item is cast
        // to BannerItem and gets ratio 2.0, so any third type fails the cast.
        if (item instanceof AppLinkBanner) {
            AppLinkBanner banner = (AppLinkBanner) item;
            String source = this.source;
            Section section = this.section;
            boolean includeDefault = this.includeDefault;
            // The title is set to null on every bind, so a reused holder shows no title.
            promotionHolder.banner.setTextTitle(null);
            promotionHolder.banner.setRatio(1.9108F);
            promotionHolder.banner.setThumbnail(banner.bannerUrl);
            promotionHolder.banner.setOnClickListener(new ForYouLinkClickListener(promotionHolder, source, section, banner, includeDefault));
            return;
        }
        BannerItem bannerItem = (BannerItem) item;
        promotionHolder.banner.setTextTitle(null);
        promotionHolder.banner.setRatio(2.0f);
        promotionHolder.banner.setThumbnail(bannerItem.bannerUrl);
        promotionHolder.banner.setOnClickListener(new PromotionClickListener(promotionHolder, this.source, this.section, bannerItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_item_strip_promotion, parent, false));
    }

    @Override
    public final int getItemCount() {
        // There is no null check here, unlike in StoryStripAdapter, so the first constructor must
        // not receive a null list.
        return this.items.size();
    }

    public static final class PromotionViewHolder extends RecyclerView.ViewHolder {
        BannerFlatView banner;

        public PromotionViewHolder(View view) {
            super(view);
            // The inflated layout must contain item_strip_promotion.
            this.banner = ButterKnife.findById(view, R.id.item_strip_promotion);
        }
    }
}
