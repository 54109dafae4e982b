package zalsavel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Gives Gson the project's own adapters. A model or enum with a hand-written adapter gets that
 * adapter, built with the shared field id reader and writer. A model that reads and writes itself by
 * field codes but has no adapter of its own (MODEL_METHODS) gets an adapter that calls its read and
 * write methods the way the hand-written ones do; so does a subclass of such a model. Any other type
 * is left to Gson.
 */
public final class GsonAdapterFactory implements TypeAdapterFactory {
    /** Model (or enum) class name, then the name of the adapter written for it. */
    private static final String[][] ADAPTERS = {
            {"zalsavel.MetaDefinitions$Kind", "zalsavel.HttpMethodTypeAdapter"},
            {"com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra", "zalsavel.ExtraTypeAdapter"},
            {"com.zalsavel.mangarock.android.lib.json.rock_transaction.NetworkType", "zalsavel.NetworkTypeAdapter"},
            {"com.zalsavel.mangarock.android.lib.parse.Wallpaper$Metadata", "zalsavel.MetadataTypeAdapter"},
            {"com.zalsavel.mangarock.android.lib.parse.mock.MockWallpaper", "zalsavel.MockWallpaperTypeAdapter"},
            {"zalsavel.AdBannerConfig", "zalsavel.NestedSettingsAdapter"},
            {"zalsavel.AdMetadata", "zalsavel.SettingsNodeAdapter"},
            {"zalsavel.AdNetworkSettings", "zalsavel.DeviceConfigTypeAdapter"},
            {"zalsavel.AdPlacements", "zalsavel.SettingsListAdapter"},
            {"zalsavel.AddonsConfig", "zalsavel.AddonsConfigTypeAdapter"},
            {"zalsavel.AndroidMiscConfig", "zalsavel.AndroidMiscConfigAdapter"},
            {"zalsavel.ApiVersionInfo", "zalsavel.ApiVersionInfoTypeAdapter"},
            {"zalsavel.AppConfig", "zalsavel.ServiceConfigTypeAdapter"},
            {"zalsavel.AppCredentials", "zalsavel.BadgeConfigAdapter"},
            {"zalsavel.AppLinkBanner", "zalsavel.AppLinkBannerAdapter"},
            {"zalsavel.AppRemoteConfig", "zalsavel.AppRemoteConfigAdapter"},
            {"zalsavel.AppSettings", "zalsavel.AndroidSettingsAdapter"},
            {"zalsavel.ComponentData", "zalsavel.ItemListAdapter"},
            {"zalsavel.ConfigHolder", "zalsavel.PromoConfigTypeAdapter"},
            {"zalsavel.ConfigWrapper", "zalsavel.ContentAdapter"},
            {"zalsavel.ConsoleLogTypeAdapter", "zalsavel.ModelTypeAdapter"},
            {"zalsavel.ContentFilterConfig", "zalsavel.ContentFilterConfigAdapter"},
            {"zalsavel.ContentWarningConfig", "zalsavel.ContentWarningConfigAdapter"},
            {"zalsavel.CrashlyticsLogTypeAdapter", "zalsavel.SeriesTypeAdapter"},
            {"zalsavel.Duration", "zalsavel.DurationTypeAdapter"},
            {"zalsavel.EnableOnlySettings", "zalsavel.ChannelConfigAdapter"},
            {"zalsavel.EntryPointSettings", "zalsavel.EntryPointSettingsTypeAdapter"},
            {"zalsavel.FavoriteEntry", "zalsavel.DeviceRecordTypeAdapter"},
            {"zalsavel.FavoriteRecord", "zalsavel.FavoriteItemAdapter"},
            {"zalsavel.FeatureToggle", "zalsavel.RootConfigTypeAdapter"},
            {"zalsavel.FriendReferralConfig", "zalsavel.AdConfigAdapter"},
            {"zalsavel.FriendReferralContainer", "zalsavel.GiftSectionAdapter"},
            {"zalsavel.GiftAdsConfig", "zalsavel.GiftAdsConfigAdapter"},
            {"zalsavel.GiftConfig", "zalsavel.GiftConfigAdapter"},
            {"zalsavel.GiftSettings", "zalsavel.GiftSettingsAdapter"},
            {"zalsavel.GiftSettingsHolder", "zalsavel.GiftSettingsHolderAdapter"},
            {"zalsavel.InterstitialConfig", "zalsavel.FooterAdapter"},
            {"zalsavel.InterstitialConfig2", "zalsavel.InterstitialConfig2Adapter"},
            {"zalsavel.LibraryPreferences", "zalsavel.CommonSettingsAdapter"},
            {"zalsavel.LinkConfig", "zalsavel.LinkConfigAdapter"},
            {"zalsavel.MangaField", "zalsavel.MangaFieldAdapter"},
            {"zalsavel.MangaSection", "zalsavel.MangaSectionTypeAdapter"},
            {"zalsavel.MangaSettings", "zalsavel.MangaSettingsTypeAdapter"},
            {"zalsavel.MangaSyncData", "zalsavel.ChapterRecordTypeAdapter"},
            {"zalsavel.NativeBottomConfig", "zalsavel.UserAdapter"},
            {"zalsavel.NativePageConfig", "zalsavel.ImageAdapter"},
            {"zalsavel.NativePageDisplay", "zalsavel.ProfileAdapter"},
            {"zalsavel.NativePageMainPosition", "zalsavel.SettingsAdapter"},
            {"zalsavel.NativePagePositions", "zalsavel.CommentAdapter"},
            {"zalsavel.PageListHolder", "zalsavel.DisplayOptionsAdapter"},
            {"zalsavel.PageRole", "zalsavel.PageRoleTypeAdapter"},
            {"zalsavel.PageSelection", "zalsavel.ExtraItemAdapter"},
            {"zalsavel.PlacementSettings2", "zalsavel.ExtraConfigTypeAdapterB"},
            {"zalsavel.PrefetchSettings", "zalsavel.PrefetchSettingsAdapter"},
            {"zalsavel.PrefetchSettings2", "zalsavel.WheelNativeTypeAdapter"},
            {"zalsavel.PrivacySettings", "zalsavel.MenuConfigAdapter"},
            {"zalsavel.ProductInfo", "zalsavel.SourceConfigTypeAdapterB"},
            {"zalsavel.ProfileSettings", "zalsavel.TierConfigAdapter"},
            {"zalsavel.PromotionBanner", "zalsavel.PayloadTypeAdapter"},
            {"zalsavel.RatePromptConfig", "zalsavel.RatePromptConfigTypeAdapter"},
            {"zalsavel.ReadingBreakConfig", "zalsavel.SubscriptionAdapter"},
            {"zalsavel.ReadingBreakMainPosition", "zalsavel.TagAdapter"},
            {"zalsavel.ReadingBreakPositions", "zalsavel.ReportAdapter"},
            {"zalsavel.ReadingProgress", "zalsavel.ReadingProgressTypeAdapter"},
            {"zalsavel.RecentEntry", "zalsavel.RecentEntryAdapter"},
            {"zalsavel.RedirectTarget", "zalsavel.RedirectTargetAdapter"},
            {"zalsavel.RefreshConfig", "zalsavel.HeaderAdapter"},
            {"zalsavel.RemoteConfig", "zalsavel.ThemeConfigTypeAdapter"},
            {"zalsavel.RetryConfig", "zalsavel.AdsRetryAdapter"},
            {"zalsavel.RewardConfig", "zalsavel.ShelfConfigAdapter"},
            {"zalsavel.RockContainer", "zalsavel.ShareConfigTypeAdapter"},
            {"zalsavel.Section", "zalsavel.SectionJsonAdapter"},
            {"zalsavel.SectionConfig", "zalsavel.SectionConfigAdapter"},
            {"zalsavel.SectionGroup", "zalsavel.HomeCardAdapter"},
            {"zalsavel.SectionsResponse", "zalsavel.SectionsResponseAdapter"},
            {"zalsavel.ServerConfig", "zalsavel.ServerConfigTypeAdapter"},
            {"zalsavel.ServerEndpoints", "zalsavel.ServerEndpointsAdapter"},
            {"zalsavel.SizeSettings", "zalsavel.SizeSettingsAdapter"},
            {"zalsavel.SourceConfig", "zalsavel.SourceConfigTypeAdapter"},
            {"zalsavel.SyncData", "zalsavel.SyncDataAdapter"},
            {"zalsavel.TimeRange", "zalsavel.TimeRangeTypeAdapter"},
            {"zalsavel.TopicsPayload", "zalsavel.TopicsTypeAdapter"},
            {"zalsavel.ValueRate", "zalsavel.ExtraConfigTypeAdapterD"},
            {"zalsavel.WallpaperConfig", "zalsavel.WallpaperConfigTypeAdapter"},
            {"zalsavel.WheelAdConfigs", "zalsavel.ExtraConfigTypeAdapter"},
            {"zalsavel.WheelConfig", "zalsavel.ExtraConfigTypeAdapterC"},
    };

    /**
     * Model class name, then the names of its method taking (Gson, JsonReader, FieldIdReader) and
     * of its method taking (Gson, JsonWriter, FieldNameWriter), for the models without an adapter.
     */
    private static final String[][] MODEL_METHODS = {
            {"com.fyber.inneractive.sdk.config.model.AdUnitConfig", "read", "write"},
            {"com.fyber.inneractive.sdk.config.model.VideoConfig", "read", "write"},
            {"com.fyber.inneractive.sdk.config.model.ViewabilityConfig", "read", "write"},
            {"com.zalsavel.mangarock.android.lib.downloads.DownloadTask", "read", "write"},
            {"com.zalsavel.mangarock.android.lib.model.MangaDownloadInfo", "readJson", "writeJson"},
            {"com.zalsavel.mangarock.android.lib.model.MangaSpecificData", "readJson", "writeJson"},
            {"com.zalsavel.mangarock.android.lib.model.RequestHeader", "readJson", "writeJson"},
            {"com.zalsavel.mangarock.android.lib.model.targeted.TargetedCollection", "readJson", "writeJson"},
            {"com.zalsavel.mangarock.android.lib.model.targeted.TargetedManga", "readFields", "writeFields"},
            {"com.zalsavel.mangarock.android.lib.model.targeted.TargetedMangaExtraColor", "readFields", "writeFields"},
            {"com.zalsavel.mangarock.android.lib.parse.RockTransaction", "readFields", "writeFields"},
            {"com.zalsavel.mangarock.android.lib.parse.Wallpaper", "readJson", "writeJson"},
            {"com.zalsavel.mangarock.android.service.subscription.model.SubscriptionDetail", "readJson", "writeJson"},
            {"zalsavel.AdPositions", "read", "write"},
            {"zalsavel.ArticleRef", "readJson", "writeJson"},
            {"zalsavel.DisplayToggleSettings", "read", "write"},
            {"zalsavel.DownloadNotifier$MangaInfo", "readJson", "writeJson"},
            {"zalsavel.EnableConfig", "read", "write"},
            {"zalsavel.EnableToggleSettings", "read", "write"},
            {"zalsavel.FullPlacementConfig", "read", "write"},
            {"zalsavel.HomeSections", "read", "write"},
            {"zalsavel.ItemLayoutConfig", "read", "write"},
            {"zalsavel.MetaObject", "readJson", "writeJson"},
            {"zalsavel.PlacementGroup", "read", "write"},
            {"zalsavel.PlacementSettings", "read", "write"},
            {"zalsavel.PlacementsSettings", "read", "write"},
            {"zalsavel.PositionsConfig", "read", "write"},
            {"zalsavel.PrefetchPlacementConfig", "read", "write"},
            {"zalsavel.ThemeSet", "readJson", "writeJson"},
            {"zalsavel.UserMetaObject", "readUserJson", "writeUserJson"},
    };

    private static final Map<String, String> ADAPTER_BY_MODEL = new HashMap<>();
    private static final Map<String, String[]> METHODS_BY_MODEL = new HashMap<>();

    static {
        for (String[] entry : ADAPTERS) {
            ADAPTER_BY_MODEL.put(entry[0], entry[1]);
        }
        for (String[] entry : MODEL_METHODS) {
            METHODS_BY_MODEL.put(entry[0], entry);
        }
    }

    private final FieldIdReader fieldIdReader;
    private final FieldNameWriter fieldNameWriter;

    public GsonAdapterFactory(FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter) {
        this.fieldIdReader = fieldIdReader;
        this.fieldNameWriter = fieldNameWriter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> raw = type.getRawType();
        // An enum constant with a body is a subclass of its enum; it is written as the enum.
        if (Enum.class.isAssignableFrom(raw) && !raw.isEnum() && raw.getSuperclass() != null) {
            raw = raw.getSuperclass();
        }
        String adapterName = ADAPTER_BY_MODEL.get(raw.getName());
        if (adapterName != null) {
            try {
                Constructor<?> constructor = Class.forName(adapterName)
                        .getConstructor(Gson.class, FieldIdReader.class, FieldNameWriter.class);
                return (TypeAdapter<T>) constructor.newInstance(gson, fieldIdReader, fieldNameWriter);
            } catch (ClassNotFoundException e) {
                // The adapter is not in this build; the type is handled as if it had none.
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot build " + adapterName, e);
            }
        }
        Method readMethod = null;
        Method writeMethod = null;
        for (Class<?> c = raw; c != null && readMethod == null; c = c.getSuperclass()) {
            String[] methods = METHODS_BY_MODEL.get(c.getName());
            if (methods != null) {
                try {
                    readMethod = c.getDeclaredMethod(methods[1], Gson.class, JsonReader.class, FieldIdReader.class);
                    writeMethod = c.getDeclaredMethod(methods[2], Gson.class, JsonWriter.class, FieldNameWriter.class);
                } catch (NoSuchMethodException e) {
                    throw new IllegalStateException(e);
                }
                readMethod.setAccessible(true);
                writeMethod.setAccessible(true);
            }
        }
        if (readMethod == null) {
            return null;
        }
        Constructor<?> constructor;
        try {
            constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            constructor = null;
        }
        return (TypeAdapter<T>) new ModelMethodsAdapter(gson, fieldIdReader, fieldNameWriter,
                constructor, readMethod, writeMethod);
    }

    public static TypeAdapter adapterFor(Gson gson, Class type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }

    public static TypeAdapter adapterForClass(Gson gson, Class type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }

    public static TypeAdapter adapterForType(Gson gson, TypeToken type, Object value) {
        return AdapterResolver.resolve(gson, type, value);
    }

    /**
     * Same contract as the hand-written adapters: JSON null and Java null map to each other, and a
     * JSON object is read into a new instance through the model's read method.
     */
    private static final class ModelMethodsAdapter extends JsonTypeAdapter implements GeneratedAdapter {
        private final Gson gson;
        private final FieldIdReader fieldIdReader;
        private final FieldNameWriter fieldNameWriter;
        private final Constructor<?> constructor;
        private final Method readMethod;
        private final Method writeMethod;

        ModelMethodsAdapter(Gson gson, FieldIdReader fieldIdReader, FieldNameWriter fieldNameWriter,
                            Constructor<?> constructor, Method readMethod, Method writeMethod) {
            this.gson = gson;
            this.fieldIdReader = fieldIdReader;
            this.fieldNameWriter = fieldNameWriter;
            this.constructor = constructor;
            this.readMethod = readMethod;
            this.writeMethod = writeMethod;
        }

        @Override
        public void write(JsonWriter out, Object value) throws IOException {
            if (value == null) {
                out.nullValue();
                return;
            }
            invoke(writeMethod, value, out, fieldNameWriter);
        }

        @Override
        public Object read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                return null;
            }
            if (constructor == null) {
                throw new IllegalStateException("No no-argument constructor in "
                        + readMethod.getDeclaringClass().getName());
            }
            Object value;
            try {
                value = constructor.newInstance();
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            invoke(readMethod, value, in, fieldIdReader);
            return value;
        }

        private void invoke(Method method, Object target, Object stream, Object codec) throws IOException {
            try {
                method.invoke(target, gson, stream, codec);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof IOException) {
                    throw (IOException) cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
