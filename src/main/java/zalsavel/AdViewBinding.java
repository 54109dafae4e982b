/*
 * Holds the view ids of a native ad layout, filled through the public fields of Builder and read
 * by MoPubViewRenderer and NativeAdViewHolder.bind; any id left unset stays 0.
 */
package zalsavel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AdViewBinding {
  final int titleId;
  final int textId;
  final int ctaId;
  final int mainImageId;
  final int iconImageId;
  final int privacyIconId;
  final Map<String, Integer> extrasIds;
  final int starRatingId;
  final int extrasContainerId;

  public AdViewBinding(Builder builder) {
    titleId = builder.titleId;
    textId = builder.textId;
    ctaId = builder.ctaId;
    mainImageId = builder.mainImageId;
    iconImageId = builder.iconImageId;
    privacyIconId = builder.privacyIconId;
    // The map is shared, not copied, so entries put into the builder's map afterwards also appear
    // here.
    extrasIds = builder.extrasIds;
    starRatingId = builder.starRatingId;
    extrasContainerId = builder.extrasContainerId;
  }

  public static final class Builder {
    public int titleId;
    public int textId;
    public int ctaId;
    public int mainImageId;
    public int iconImageId;
    public int privacyIconId;
    Map<String, Integer> extrasIds = Collections.emptyMap();
    public int starRatingId;
    public int extrasContainerId;

    public Builder() {
      // Replaces the empty-map default with a writable map, so extrasIds can take entries.
      extrasIds = new HashMap<>();
    }
  }
}
