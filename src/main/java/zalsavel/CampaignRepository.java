/*
 * Fetches targeted-campaign data through a Retrofit service made from the shared API client and
 * returns it as JSON. Each method runs its call synchronously with execute, so callers must stay
 * off the main thread. A null body becomes an IOException and a non-zero code becomes a
 * CodedException carrying that code. Series, collections and promotions turn each map in the
 * payload into a JSONObject; audiences returns the payload as a list of strings.
 */
package zalsavel;

import com.zalsavel.mangarock.android.service.targeted.TargetedAPIs;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CampaignRepository implements CampaignApi {

    /**
     * Created when the class first loads; its service field calls getApiClient, which builds the
     * shared Retrofit client if it does not exist yet.
     */
    private static CampaignApi INSTANCE = new CampaignRepository();
    private TargetedAPIs campaignService = ApiClientHolder.getApiClient().create(TargetedAPIs.class);

    private CampaignRepository() {
    }

    public static CampaignApi getInstance() {
        return INSTANCE;
    }

    @Override
    public final JSONArray getSeries() throws Exception {
        MetaResponse data = (MetaResponse) campaignService.getCampaignSeries().execute().body();
        if (data == null) {
            throw new IOException("Response empty");
        }
        // Zero means success; for example code 5 is thrown as CodedException(5, "error") with no
        // further detail.
        if (data.code != 0) {
            throw new CodedException(data.code, "error");
        } else {
            JSONArray result = new JSONArray();
            // The payload is cast, not checked: an entry that is not a map fails with
            // ClassCastException inside the loop.
            List<Map<String, Object>> maps = (List) data.data;
            for (Map<String, Object> map : maps) {
                result.put(new JSONObject(map));
            }
            return result;
        }
    }

    @Override
    public final JSONArray getCollections() throws Exception {
        MetaResponse data = (MetaResponse) campaignService.getCampaignCollection().execute().body();
        if (data == null) {
            throw new IOException("Response empty");
        }

        if (data.code != 0) {
            throw new CodedException(data.code, "error");
        } else {
            JSONArray result = new JSONArray();

            List<Map<String, Object>> maps = (List) data.data;
            for (Map<String, Object> map : maps) {
                result.put(new JSONObject(map));
            }
            return result;
        }
    }

    @Override
    public final JSONArray getPromotions() throws Exception {
        MetaResponse data = (MetaResponse) campaignService.getCampaignPromotion().execute().body();
        if (data == null) {
            throw new IOException("Response empty");
        }
        if (data.code != 0) {
            throw new CodedException(data.code, "error");
        } else {
            JSONArray result = new JSONArray();
            List<Map<String, Object>> maps = (List) data.data;
            for (Map<String, Object> map : maps) {
                result.put(new JSONObject(map));
            }
            return result;
        }
    }

    @Override
    public final List<String> getAudiences() throws Exception {
        MetaResponse data = (MetaResponse) campaignService.getCampaignAudiences().execute().body();
        if (data == null) {
            throw new IOException("Response empty");
        }

        if (data.code != 0) {
            throw new CodedException(data.code, "error");
        }
        return (List<String>) data.data;
    }

}
