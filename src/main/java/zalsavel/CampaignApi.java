/*
 * Contract for fetching campaign series, collections, promotions and audience names; every method
 * may throw on failure.
 */
package zalsavel;

import java.util.List;

import org.json.JSONArray;

public interface CampaignApi {

    JSONArray getCollections() throws Exception;

    JSONArray getPromotions() throws Exception;

    List<String> getAudiences() throws Exception;

    JSONArray getSeries() throws Exception;

}
