/*
 * Translates between the integer codes that model serializers use for fields and enum values and
 * the text that appears in JSON, through Gson's streaming JsonReader and JsonWriter. A static
 * initializer joins the two tables once. DECLARED_NAMES maps a read code to its text, and
 * CODE_PAIRS maps a write code to a read code. Together they fill NAME_BY_WRITE_CODE for writing
 * and READ_CODE_BY_NAME for reading. Writing a code and reading its text back gives the read code
 * paired with it, so a model's write side and read side meet. Text with no declared name travels
 * as a decimal number. After class load the maps are only read.
 */
package zalsavel;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The field id reader and writer the app's Gson is built with, in place of JsonTokenTable (whose
 * encoded table is not in the sources). The models write each field under one code and read it
 * under another; CODE_PAIRS pairs the two, as the models' own write and read methods pair them.
 * A code is named in JSON by the name the model declares for its field (JsonKey, JsonField,
 * SerializedName and the like) where it declares one, and otherwise by its read code in decimal
 * (the number in the model's read switch). Names and values (enum constants) are named alike.
 */
public final class FieldCodeNames implements FieldIdReader, FieldNameWriter {
    /** Write code, then the read code of the same name. */
    private static final int[] CODE_PAIRS = {
            0, 339, 1, 357, 2, 100, 3, 7, 4, 48, 5, 88, 6, 305, 8, 475, 10, 210, 11, 317, 12, 10,
            13, 16, 14, 619, 15, 392, 17, 643, 18, 366, 19, 201, 23, 235, 24, 292, 25, 196, 27, 245,
            30, 478, 33, 102, 34, 194, 39, 638, 41, 218, 42, 553, 43, 484, 44, 198, 45, 577,
            47, 626, 48, 445, 51, 71, 53, 500, 55, 391, 57, 56, 62, 452, 63, 542, 64, 385, 65, 298,
            66, 193, 67, 389, 69, 132, 71, 50, 72, 531, 73, 610, 75, 620, 77, 177, 78, 252, 79, 437,
            80, 642, 81, 122, 82, 573, 85, 358, 88, 419, 89, 473, 90, 505, 92, 174, 93, 623,
            94, 288, 95, 371, 97, 274, 101, 347, 102, 91, 104, 451, 106, 632, 107, 335, 109, 287,
            110, 361, 111, 44, 113, 624, 114, 369, 116, 87, 118, 200, 120, 173, 121, 574, 123, 349,
            124, 248, 125, 604, 126, 191, 127, 49, 128, 372, 129, 409, 131, 116, 136, 94, 137, 160,
            138, 428, 143, 316, 148, 315, 149, 554, 150, 111, 151, 136, 152, 256, 153, 1, 155, 304,
            164, 338, 166, 15, 168, 265, 169, 362, 170, 530, 172, 281, 176, 168, 177, 271, 178, 467,
            179, 516, 181, 636, 184, 307, 185, 410, 186, 416, 187, 356, 188, 331, 189, 189,
            191, 441, 193, 107, 194, 364, 195, 544, 198, 431, 200, 403, 203, 521, 204, 57, 206, 172,
            207, 215, 211, 664, 212, 504, 213, 314, 216, 463, 217, 412, 218, 247, 221, 474, 222, 2,
            225, 328, 226, 58, 227, 269, 228, 404, 229, 430, 230, 381, 232, 24, 234, 556, 235, 548,
            236, 333, 237, 96, 239, 512, 240, 590, 242, 28, 244, 185, 245, 555, 247, 238, 249, 223,
            250, 180, 253, 82, 254, 73, 256, 277, 257, 390, 258, 151, 259, 640, 262, 285, 263, 534,
            265, 98, 267, 332, 268, 284, 270, 480, 271, 261, 272, 115, 273, 37, 275, 477, 276, 155,
            277, 582, 278, 414, 279, 260, 281, 42, 282, 539, 284, 591, 285, 589, 286, 230, 287, 575,
            291, 294, 292, 354, 293, 488, 294, 498, 295, 393, 297, 13, 299, 279, 301, 584, 304, 84,
            305, 154, 306, 644, 309, 181, 311, 460, 312, 387, 316, 23, 317, 324, 318, 266, 319, 141,
            321, 68, 322, 462, 326, 237, 327, 5, 328, 120, 330, 263, 336, 345, 337, 653, 339, 291,
            340, 83, 341, 375, 343, 424, 344, 605, 345, 614, 346, 635, 347, 187, 349, 320, 350, 186,
            352, 490, 353, 519, 354, 153, 355, 637, 356, 312, 359, 537, 362, 658, 363, 608,
            364, 535, 366, 192, 367, 568, 368, 545, 370, 630, 372, 600, 373, 222, 374, 242,
            375, 207, 378, 330, 379, 442, 380, 456, 381, 580, 382, 149, 383, 400, 385, 378,
            386, 655, 387, 514, 388, 423, 390, 520, 391, 208, 392, 527, 393, 631, 396, 21, 399, 368,
            400, 648, 402, 406, 403, 660, 404, 472, 410, 123, 413, 326, 416, 216, 423, 506, 424, 22,
            425, 493, 426, 236, 428, 370, 431, 74, 432, 509, 433, 32, 434, 110, 435, 81, 436, 243,
            437, 125, 439, 634, 440, 273, 441, 551, 443, 78, 444, 206, 445, 594, 447, 296, 450, 659,
            453, 219, 454, 569, 455, 665, 456, 360, 457, 39, 458, 386, 460, 46, 461, 376, 463, 254,
            464, 627, 467, 3, 468, 55, 469, 661, 474, 66, 475, 465, 480, 309, 483, 459, 484, 448,
            486, 426, 487, 485, 488, 491, 490, 420, 492, 166, 493, 99, 498, 51, 499, 167, 500, 380,
            501, 232, 504, 79, 506, 255, 508, 272, 511, 581, 512, 299, 515, 124, 516, 583, 517, 411,
            519, 415, 520, 178, 522, 337, 523, 481, 526, 54, 527, 559, 528, 126, 529, 142, 530, 70,
            535, 179, 536, 377, 537, 170, 539, 129, 540, 342, 542, 565, 543, 137, 544, 61, 548, 629,
            549, 561, 551, 351, 552, 227, 553, 246, 554, 104, 555, 595, 556, 147, 557, 547,
            559, 593, 561, 587, 562, 348, 565, 433, 571, 541, 573, 444, 574, 233, 576, 511,
            578, 382, 579, 67, 580, 286, 581, 197, 582, 108, 583, 158, 584, 572, 587, 613, 588, 145,
            589, 517, 590, 394, 592, 383, 594, 343, 595, 397, 596, 278, 600, 489, 602, 384,
            604, 562, 607, 209, 610, 283, 613, 461, 614, 103, 615, 439, 616, 225, 617, 402,
            618, 396, 619, 496, 623, 558, 624, 89, 627, 119, 630, 101, 636, 549, 637, 650, 641, 212,
            642, 112, 643, 92, 645, 325, 649, 646, 650, 323, 652, 199, 656, 171, 657, 425, 658, 146,
            659, 434, 660, 202, 663, 18, 664, 533, 665, 0,
    };

    /** Read code, then the JSON name its model declares. */
    private static final Object[] DECLARED_NAMES = {
            0, "placement_id",
            2, "rofmr_android_ads_retry",
            3, "extra_param",
            5, "api_version",
            7, "token",
            13, "gift_positions",
            16, "topics",
            18, "fill_up_size",
            21, "image_url",
            22, "name",
            28, "auto_delete_chapter",
            32, "auto_download_next_chapter",
            37, "invite_friend_reward",
            39, "white_theme",
            44, "keyword_id",
            46, "rofmr_android_foryou_native",
            48, "black_theme",
            49, "rewarded_video_reward",
            51, "settings_common",
            54, "token_suffix",
            55, "reward",
            57, "fyber",
            61, "cid",
            67, "show_manga_info_summary",
            70, "rofmr_android_content_blacklist_categories",
            74, "signup_reward",
            79, "transactionId",
            81, "rofmr_image_resize_server_endpoint",
            82, "approved",
            83, "valuepotion",
            84, "wallpaperID",
            89, "textBackgroundColor",
            91, "completed",
            94, "rofmr_oid_thumbnail_services_server_endpoint",
            96, "rofmr_android_viewer_native_bottom",
            99, "detail_json_url",
            100, "items",
            101, "textColor",
            110, "extra",
            111, "viewer_restrict_mode",
            112, "auth",
            115, "invitation",
            116, "title",
            123, "app",
            125, "amazon",
            126, "averageColor",
            132, "autoPlay",
            136, "subtitle",
            137, "rofmr_android_subscription_settings",
            145, "total_chapters",
            146, "tracking_id",
            147, "startup_screen",
            149, "favorites_migration_enable",
            153, "data",
            154, "rofmr_android_viewer_native_reading_break",
            155, "recent",
            166, "person_name",
            167, "cancelAtPeriodEnd",
            172, "subType",
            173, "discover_all",
            178, "sort_favorite_by",
            179, "rofmr_android_gift_native",
            181, "rofmr_android_blacklist",
            185, "referredCode",
            187, "rofmr_parse_server_endpoint",
            189, "manga_listing",
            191, "rofmr_android_viewer_interstitial",
            192, "thumbnail_extra",
            197, "rofmr_geo_server_endpoint",
            198, "rofmr_android_content_warning",
            199, "scale",
            200, "orientation",
            201, "variation",
            202, "web",
            206, "mintegral",
            207, "cover",
            210, "experiment",
            212, "use_volume_buttons_to_turn_page",
            215, "item_span_size",
            216, "discover",
            218, "badge",
            219, "rofmr_android_offer_wall",
            222, "value",
            223, "video",
            227, "rofmr_android_nab_source_config",
            230, "optimize_for_webtoon",
            232, "rofmr_android_wheel_config",
            233, "currency",
            236, "time",
            238, "rofmr_android_google_proxy",
            242, "rofmr_android_friend_referral",
            243, "rate",
            245, "rofmr_android_gift_config",
            246, "expiredAt",
            247, "appLink",
            248, "rofmr_android_ads_networks",
            252, "headers",
            254, "min_total_sessions_time",
            256, "entry_points_visible",
            260, "keyword",
            263, "ironsource",
            265, "rofmr_android_restrictions",
            269, "pages_to_show",
            272, "friend_id",
            273, "network",
            274, "rofmr_android_wheel",
            277, "reduce_data_usage",
            279, "updatedAt",
            281, "download_with_wifi_only",
            284, "ogury",
            286, "rofmr_android_ads_blacklist_categories",
            288, "rofmr_android_currency_settings",
            292, "enable_for_premium_users",
            294, "prefetch_on_app_launch",
            299, "should_prioritize_over_banner",
            304, "display",
            305, "favorites",
            307, "rofmr_android_addons_wallpaper_config",
            309, "oids",
            312, "rofmr_android_wheel_interstitial",
            315, "group_downloaded_by_manga_source",
            317, "stickerPackID",
            320, "consistent_zoom_level",
            323, "padding",
            324, "cta",
            325, "billingError",
            331, "rock",
            332, "diff1",
            333, "main",
            335, "cover_extra",
            338, "rofmr_android_banner",
            339, "vendor",
            342, "max_download_with_wifi",
            343, "pausePct",
            345, "author",
            347, "categories",
            348, "unitDisplayType",
            349, "spotId",
            351, "plan",
            354, "downloads",
            356, "action_when_user_press_no",
            357, "price",
            358, "person_avatar_url",
            360, "lines_to_show",
            362, "app_key",
            364, "double_back_to_exit_viewer",
            366, "rofmr_thumbnail_services_server_endpoint",
            368, "rofmr_android_generic_native",
            369, "informed_read_id",
            370, "block_ip_owners",
            371, "default",
            375, "networks",
            376, "rofmr_android_nab_source",
            378, "component",
            381, "rofmr_android_audience",
            382, "duration",
            383, "facebook",
            384, "source_info_link",
            385, "informed_new_id",
            389, "reading_break",
            390, "first_line_to_show",
            392, "config",
            393, "manga",
            394, "force_usage_for_sources",
            396, "you_might_like",
            397, "banner_url",
            400, "rofmr_push_server_endpoint",
            402, "oid",
            404, "monitor",
            410, "diff2",
            411, "rofmr_andrdoid_premium_settings",
            412, "gift_max_number_of_items",
            415, "rofmr_android_sources_have_crawler",
            416, "use_cloud_flare_for_connections",
            423, "download_cost",
            424, "retry2",
            426, "rofmr_api_server_endpoint",
            428, "rofmr_meta_data_server_endpoint",
            430, "definitive_promotion_banner",
            441, "native",
            442, "pivotBitrate",
            445, "diff3",
            451, "admob",
            452, "settings_android",
            456, "type",
            462, "auto_download_chapter",
            463, "playPct",
            467, "learn_more_action_link",
            472, "threshold",
            474, "placements",
            475, "bannerUrl",
            478, "rofmr_android_friend_referral_config",
            480, "show_rate_when_close_viewer",
            481, "enable",
            484, "rofmr_android_catalog_native",
            488, "rofmr_android_viewer_native_page",
            489, "tap",
            491, "rofmr_android_push_config",
            493, "startedAt",
            498, "auto_download_new_chapters",
            500, "redirect_target",
            505, "amount",
            509, "createdAt",
            511, "mrads",
            512, "key_genres",
            514, "signup",
            516, "sections",
            519, "wheel_slots",
            521, "preview_json_url",
            530, "sectionId",
            533, "stickerPackName",
            534, "ads_blacklist_networks",
            535, "retry3",
            537, "position",
            541, "flurry",
            544, "maxBitrate",
            545, "mmedia",
            547, "content_description",
            548, "app_id",
            551, "app_link",
            553, "rofmr_android_ads",
            554, "reverse_volume_buttons",
            556, "rofmr_android_wheel_native",
            561, "desktop_url",
            565, "viewability",
            568, "p_user",
            569, "msid",
            572, "positions",
            573, "time_till_next_gift",
            574, "tapjoy",
            577, "minBitrate",
            581, "retry1",
            582, "filterApi",
            583, "no_of_viewer_opens_until_prompt",
            587, "item_column",
            589, "impression_duration",
            590, "id",
            591, "rofmr_android_gift_interstitial",
            594, "ads-mediation-endpoint",
            595, "muted",
            600, "rofmr_android_rewarded_video",
            604, "sort_downloaded_by",
            605, "rofmr_android_misc_config",
            613, "isSubscriber",
            614, "rofmr_android_gift",
            619, "rofmr_android_hidden_categories",
            620, "page",
            623, "recents",
            624, "rofmr_android_addons_misc",
            626, "group_favorite_by_manga_source",
            627, "rofmr_android_addons_wallpaper",
            629, "days_prior_to_show_end_soon_status",
            630, "generic",
            632, "switch_mode_when_rotating",
            635, "skip",
            640, "address",
            642, "show_rate_per_chapter",
            646, "mid",
            648, "refresh_rate",
            650, "url",
            653, "rofmr_android_feedback_prompt",
            660, "discover_latest",
            665, "payments",
    };

    /**
     * Maps a write code to its JSON text and is filled once in the static block. A write code
     * paired with a declared read code maps to that name. One paired with an undeclared read code
     * maps to the read code in decimal: write code 5 pairs with 88, which has no name, so it maps
     * to "88".
     */
    private static final Map<Integer, String> NAME_BY_WRITE_CODE = new HashMap<>();
    /**
     * Maps a declared JSON name to its read code and is built only from DECLARED_NAMES. Decimal
     * text is therefore never a key here, and codeOf falls back to parsing it. For example,
     * "vendor" gives 339 and "price" gives 357.
     */
    private static final Map<String, Integer> READ_CODE_BY_NAME = new HashMap<>();

    static {
        // A temporary lookup from read code to declared name, used only while resolving CODE_PAIRS
        // below. It goes out of scope when the block ends.
        Map<Integer, String> nameByReadCode = new HashMap<>();
        // DECLARED_NAMES alternates Integer and String, hence the step of 2 and the casts. An odd
        // length or a misplaced element type would throw here and fail class initialization, so
        // every later use of the class would fail too.
        for (int i = 0; i < DECLARED_NAMES.length; i += 2) {
            // If a read code were listed twice, the later name would replace the earlier one in
            // this map.
            nameByReadCode.put((Integer) DECLARED_NAMES[i], (String) DECLARED_NAMES[i + 1]);
            // Builds the reverse direction used by codeOf. A name listed twice would keep only its
            // last code, so each name must stand for one read code for reads to be unambiguous.
            READ_CODE_BY_NAME.put((String) DECLARED_NAMES[i + 1], (Integer) DECLARED_NAMES[i]);
        }
        // Must run after the first loop, because it looks up nameByReadCode, which must already
        // hold every declared name.
        for (int i = 0; i < CODE_PAIRS.length; i += 2) {
            // Looks up the read-code half of the pair. Pair 0,339 finds "vendor", and pair 189,189
            // finds "manga_listing".
            String name = nameByReadCode.get(CODE_PAIRS[i + 1]);
            // The fallback is the read code in decimal, not the write code. Text written for write
            // code 5 is "88", and reading it back parses to 88, the code the read side expects. A
            // write code repeated in CODE_PAIRS would keep only its last pair.
            NAME_BY_WRITE_CODE.put(CODE_PAIRS[i], name != null ? name : String.valueOf(CODE_PAIRS[i + 1]));
        }
    }

    /** The JSON text of a write code. A code without a pair is written as its own number. */
    private static String nameOf(int writeCode) {
        // The text was precomputed in the static block, so each write costs a single hash lookup.
        String name = NAME_BY_WRITE_CODE.get(writeCode);
        // A code outside CODE_PAIRS is written as its own number: write code 7 has no pair, so it
        // becomes "7". Reading "7" gives 7 back, with no pairing applied in reverse.
        return name != null ? name : String.valueOf(writeCode);
    }

    /** The read code of a JSON text: a declared name, or a decimal code; -1 for anything else. */
    private static int codeOf(String text) {
        // Declared names are tried first, so text that is a declared name is never parsed as a
        // number.
        Integer code = READ_CODE_BY_NAME.get(text);
        if (code != null) {
            return code;
        }
        // Decimal text covers read codes with no declared name, such as "88", and the unpaired
        // write codes that nameOf emits as numbers.
        try {
            // parseInt accepts an optional sign and leading zeros, so "007" gives 7, and "-1"
            // gives -1 just like unknown text.
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that is neither a declared name nor a plain integer lands here, for example
            // "Vendor" (matching is case-sensitive) or "1.5". A null text lands here too, because
            // parseInt(null) throws NumberFormatException.
            return -1;
        }
    }

    @Override
    public int readNameIndex(JsonReader in) throws IOException {
        // nextName consumes only the member name and throws IllegalStateException unless a name is
        // the next token. The member's value is left for the caller to read next.
        return codeOf(in.nextName());
    }

    @Override
    public int readValueIndex(JsonReader in) throws IOException {
        // nextString also accepts a JSON number and returns its text, so a bare 88 reads the same
        // as "88". It throws IllegalStateException for null, booleans, arrays and objects.
        return codeOf(in.nextString());
    }

    @Override
    public void writeName(JsonWriter out, int code) throws IOException {
        // JsonWriter.name is valid only inside an object before the member's value. A decimal
        // fallback is still written as a member name string.
        out.name(nameOf(code));
    }

    @Override
    public void writeValue(JsonWriter out, int code) throws IOException {
        // Writes the text as a JSON string, so a decimal fallback appears quoted, as "88" rather
        // than 88. readValueIndex reads it back through nextString.
        out.value(nameOf(code));
    }
}
