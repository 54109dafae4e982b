/*
 * Groups the configuration objects for each ad placement and serializes them to and from one JSON
 * object, one key per placement. Each field has its own config type, and both directions hand the
 * nested value to whatever Gson adapter handles that type, so this class only routes keys to
 * fields. write walks the fields in a fixed order, tagging each with a numeric id through
 * FieldNameWriter; read loops over the incoming keys, turns each into an id via FieldIdReader and
 * dispatches on it. GsonExpose.requireExpose, checked per field, suppresses all output and all
 * stored input when it returns true.
 */
package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class AdPlacements {

  @SerializedField(name = "rofmr_android_banner")
  public AdBannerConfig banner;

  /**
   * PlacementsSettings here and PlacementSettings on catalogNative are two distinct types, so the
   * two keys resolve to different adapters.
   */
  @SerializedField(name = "rofmr_android_offer_wall")
  public PlacementsSettings offerWall;

  @SerializedField(name = "rofmr_android_rewarded_video")
  public PlacementGroup rewardedVideo;

  @SerializedField(name = "rofmr_android_catalog_native")
  public PlacementSettings catalogNative;

  @SerializedField(name = "rofmr_android_viewer_native_page")
  public NativePageConfig viewerNativePage;

  @SerializedField(name = "rofmr_android_viewer_native_bottom")
  public NativeBottomConfig viewerNativeBottom;

  @SerializedField(name = "rofmr_android_viewer_native_reading_break")
  public ReadingBreakConfig viewerNativeReadingBreak;

  @SerializedField(name = "rofmr_android_viewer_interstitial")
  public InterstitialConfig viewerInterstitial;

  @SerializedField(name = "rofmr_android_foryou_native")
  public PrefetchPlacementConfig foryouNative;

  @SerializedField(name = "rofmr_android_generic_native")
  public FullPlacementConfig genericNative;

  public PageListHolder extraPlacement;

  /**
   * The order of these blocks fixes the key order of the output object: banner first, then the
   * viewer native page and bottom, catalog native, interstitial, offer wall, for-you native,
   * rewarded video, generic native, reading break, and the extra placement last. Each nested value
   * is written by the adapter that AdapterResolver picks from the declared type and the current
   * value.
   */
  public final void write(
      final Gson gson,
      JsonWriter out,
      FieldNameWriter nameWriter) throws IOException {
    out.beginObject();
    if ((Object) this != banner && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 164);
      AdapterResolver.resolve(gson, AdBannerConfig.class, banner).write(out, banner);
    }
    if ((Object) this != viewerNativePage && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 293);
      AdapterResolver.resolve(gson, NativePageConfig.class, viewerNativePage).write(out, viewerNativePage);
    }
    if ((Object) this != viewerNativeBottom && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 237);
      AdapterResolver.resolve(gson, NativeBottomConfig.class, viewerNativeBottom).write(out, viewerNativeBottom);
    }
    if ((Object) this != catalogNative && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 43);
      AdapterResolver.resolve(gson, PlacementSettings.class, catalogNative).write(out, catalogNative);
    }
    if ((Object) this != viewerInterstitial && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 126);
      AdapterResolver.resolve(gson, InterstitialConfig.class, viewerInterstitial).write(out, viewerInterstitial);
    }
    if ((Object) this != offerWall && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 453);
      AdapterResolver.resolve(gson, PlacementsSettings.class, offerWall).write(out, offerWall);
    }
    if ((Object) this != foryouNative && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 460);
      AdapterResolver.resolve(gson, PrefetchPlacementConfig.class, foryouNative).write(out, foryouNative);
    }
    if ((Object) this != rewardedVideo && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 372);
      AdapterResolver.resolve(gson, PlacementGroup.class, rewardedVideo).write(out, rewardedVideo);
    }
    if ((Object) this != genericNative && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 399);
      AdapterResolver.resolve(gson, FullPlacementConfig.class, genericNative).write(out, genericNative);
    }
    if ((Object) this != viewerNativeReadingBreak && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 305);
      AdapterResolver.resolve(gson, ReadingBreakConfig.class, viewerNativeReadingBreak).write(out, viewerNativeReadingBreak);
    }
    if ((Object) this != extraPlacement && !GsonExpose.requireExpose(gson)) {
      nameWriter.writeId(out, 363);
      AdapterResolver.resolve(gson, PageListHolder.class, extraPlacement).write(out, extraPlacement);
    }
    out.endObject();
  }

  /**
   * Meant to run on a fresh instance, as the generated adapters do; a key absent from the input
   * leaves its field untouched, and a key that appears twice keeps the last value read.
   */
  public final void read(
      final Gson gson,
      JsonReader in,
      FieldIdReader idReader) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
      int f = idReader.readId(in);
      final boolean isNotNull = in.peek() != JsonToken.NULL;
      // The id has already been read at this point, so only the value remains to skip before the
      // loop moves on to the next key.
      if (GsonExpose.requireExpose(gson)) {
        in.skipValue();
      } else {
        // A field's case number here is not the one its write block passes to writeId (banner
        // writes 164 but is read under 338), so a new placement needs both a write id and a
        // separate read case.
        switch (f) {
          case 96: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(NativeBottomConfig.class);
              // typeAdapter is raw, so the cast is checked only at run time; an adapter returning
              // another type would fail here with ClassCastException.
              NativeBottomConfig fieldValue = (NativeBottomConfig) typeAdapter.read(in);
              viewerNativeBottom = fieldValue;
            } else {
              viewerNativeBottom = null;
              // A JSON null sets the field to null explicitly, overriding any earlier value, and
              // nextNull consumes the token so the loop stays aligned.
              in.nextNull();
            }
            break;
          }
          case 154: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(ReadingBreakConfig.class);
              ReadingBreakConfig fieldValue = (ReadingBreakConfig) typeAdapter.read(in);
              viewerNativeReadingBreak = fieldValue;
            } else {
              viewerNativeReadingBreak = null;
              in.nextNull();
            }
            break;
          }
          case 191: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(InterstitialConfig.class);
              InterstitialConfig fieldValue = (InterstitialConfig) typeAdapter.read(in);
              viewerInterstitial = fieldValue;
            } else {
              viewerInterstitial = null;
              in.nextNull();
            }
            break;
          }
          case 338: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(AdBannerConfig.class);
              AdBannerConfig fieldValue = (AdBannerConfig) typeAdapter.read(in);
              banner = fieldValue;
            } else {
              banner = null;
              in.nextNull();
            }
            break;
          }
          case 368: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(FullPlacementConfig.class);
              FullPlacementConfig fieldValue = (FullPlacementConfig) typeAdapter.read(in);
              genericNative = fieldValue;
            } else {
              genericNative = null;
              in.nextNull();
            }
            break;
          }
          case 600: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(PlacementGroup.class);
              PlacementGroup fieldValue = (PlacementGroup) typeAdapter.read(in);
              rewardedVideo = fieldValue;
            } else {
              rewardedVideo = null;
              in.nextNull();
            }
            break;
          }
          case 46: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(PrefetchPlacementConfig.class);
              PrefetchPlacementConfig fieldValue = (PrefetchPlacementConfig) typeAdapter.read(in);
              foryouNative = fieldValue;
            } else {
              foryouNative = null;
              in.nextNull();
            }
            break;
          }
          case 484: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(PlacementSettings.class);
              PlacementSettings fieldValue = (PlacementSettings) typeAdapter.read(in);
              catalogNative = fieldValue;
            } else {
              catalogNative = null;
              in.nextNull();
            }
            break;
          }
          case 488: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(NativePageConfig.class);
              NativePageConfig fieldValue = (NativePageConfig) typeAdapter.read(in);
              viewerNativePage = fieldValue;
            } else {
              viewerNativePage = null;
              in.nextNull();
            }
            break;
          }
          case 219: {
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(PlacementsSettings.class);
              PlacementsSettings fieldValue = (PlacementsSettings) typeAdapter.read(in);
              offerWall = fieldValue;
            } else {
              offerWall = null;
              in.nextNull();
            }
            break;
          }
          // This case has no braces, unlike the others, but still ends in break, so it never falls
          // into default.
          case 608:
            if (isNotNull) {
              TypeAdapter typeAdapter = gson.getAdapter(PageListHolder.class);
              PageListHolder fieldValue = (PageListHolder) typeAdapter.read(in);
              extraPlacement = fieldValue;
            } else {
              extraPlacement = null;
              in.nextNull();
            }
            break;
          default: {
            // Keys with no matching id are skipped whole, including placements this class has no
            // field for, so nested objects do not leak into the next readId.
            in.skipValue();
            break;
          }
        }
      }
    }
    // endObject requires every member to have been consumed, which the skip branches above ensure.
    in.endObject();
  }
}
