package zalsavel;

/**
 * What a purchase asks the API for (MangaRockApi.getPurchase).
 */
public final class PurchaseRequest {
}
