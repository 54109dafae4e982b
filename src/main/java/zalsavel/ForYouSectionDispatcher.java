/*
 * Routes a section to the binder that matches it. Campaign and "because you read" sections are
 * matched by the section's type; all others are matched by the component name of their items. The
 * class also maps the app-language feature flag to the code used for localized texts. A section
 * that matches no binder has its runnable run, which lets the caller drop it.
 */
package zalsavel;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;

import java.util.List;

public final class ForYouSectionDispatcher {
    // Maps the app-language setting to the language code used for localized section texts.
    public static String getLanguageCode() {
        final String featureString = Workspace.getInstance().featureFlags.getString("app-language");
        // A missing or empty flag means English.
        if (featureString == null || "".equals(featureString)) {
            return "en";
        }
        int n = -1;
        // Each hash case confirms the match with equals, so only "in" and "pt-rBR" are rewritten.
        // For example, "in" gives "id", "pt-rBR" gives "pt", and "fr" is returned unchanged.
        switch (featureString.hashCode()) {
            case -979921671:
                if (featureString.equals("pt-rBR")) {
                    n = 1;
                }
                break;
            case 3365:
                if (featureString.equals("in")) {
                    n = 0;
                }
                break;
        }
        switch (n) {
            default: {
                return featureString;
            }
            case 0: {
                return "id";
            }
            case 1: {
                return "pt";
            }
        }
    }

    /**
     * Campaign promotions are always bound with the subtitle shown and with hide-on-null set. The
     * flag b only reaches the PromotionItem path.
     */
    public static void bindSection(final Context context, final View view, final Section section, final boolean b, final String s, final Runnable runnable) {
        String type = section.type;
        switch (type) {
            case "campaign_series":
                ForYouViews.bindTargetedMangaSection(context, view, section, s);
                break;
            case "because_you_read":
                bindBecauseYouReadSection(context, view, section);
                break;
            case "campaign_collection":
                ForYouViews.bindTargetedCollectionSection(context, view, section, s);
                break;
            case "campaign_promotion":
                ForYouViews.bindPromotionSection(context, view, section, true, s, true, runnable);
                break;
            default:
                bindSectionByType(context, view, section, b, s, runnable);
                break;
        }
    }

    /**
     * A null or empty list keeps the loading view. Otherwise existing children are cleared first,
     * and one strip is appended per entry.
     */
    private static void bindBecauseYouReadSection(final Context context, final View view, final Section section) {
        final View loadingView = ButterKnife.findById(view, R.id.loading);
        final LinearLayout linearLayout = ButterKnife.findById(view, R.id.because_container);
        final List<ForYouSection> list = (List<ForYouSection>) section.items.getDataList(ForYouSection[].class);
        if (list == null || list.size() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }
        else {
            loadingView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // The title is localized once and passed to each strip, where createSectionView shows
            // it as the subtitle.
            final String localizedTitle = section.getLocalizedTitle(getLanguageCode());
            // Old strips are cleared before the new ones are appended, so binding the same view
            // again does not duplicate strips.
            linearLayout.removeAllViews();
            for (final ForYouSection section2 : list) {
                linearLayout.addView(ForYouViews.createSectionView(context, localizedTitle, linearLayout, section2));
            }
        }
    }

    private static void bindSectionByType(final Context context, final View view, final Section section, final boolean b, final String s, final Runnable runnable) {
        switch (section.items.component) {
            case "MangaThumbnailItem": {
                String s2;
                // The type picks the campaign key for the view-all screen. For example,
                // "recommendation" gives "discover_all_for_you_recommended", and any type other
                // than the three named gives null. Chapter numbers are shown only for
                // "hot_update".
                if ("popular_this_week".equals(section.type)) {
                    s2 = "discover_all_for_you_popular_this_week";
                }
                else {
                    s2 = null;
                    if ("recommendation".equals(section.type)) {
                        s2 = "discover_all_for_you_recommended";
                    }
                    else if ("read_right_now".equals(section.type)) {
                        s2 = "discover_all_for_you_read_right_now";
                    }
                }
                ForYouViews.bindMangaSection(context, view, section, s2, "hot_update".equals(section.type));
                break;
            }
            case "CardBasedItem":
                ForYouViews.bindCardSection(context, view, section, s, runnable);
                break;
            case "StoryBasedItem":
                ForYouViews.bindStorySection(context, view, section, s);
                break;
            case "PromotionItem":
                ForYouViews.bindPromotionSection(context, view, section, b, s, false, runnable);
                break;
            case "PersonBasedItem":
                ForYouViews.bindCollectionSection(context, view, section, s);
                break;
            default:
                // An unknown component has nothing to bind. The runnable, when given, lets the
                // owner remove the section.
                if (runnable != null) {
                    runnable.run();
                }
                break;
        }
    }
}
