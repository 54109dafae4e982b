package zalsavel;

/**
 * The "you might like" titles on the end page of a title's last chapter, picked for the feature
 * theme and the source the title is read from.
 */
public final class RecommendationItem extends Model {
    public final int featureThemeId;
    public final int sourceId;

    public RecommendationItem(int featureThemeId, int sourceId) {
        this.featureThemeId = featureThemeId;
        this.sourceId = sourceId;
    }
}
