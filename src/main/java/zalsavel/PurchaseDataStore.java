package zalsavel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's rock transactions as the transaction service keeps them, read once and kept until
 * cleared or refreshed: what they bought (a "credit" of sub-type "download", by title id "mid")
 * and whether rocks buy them the ad-free mode ("subscribeAds"). A debit adds its amount to the
 * balance, a credit takes it away.
 */
public final class PurchaseDataStore implements ReadingDataStore {
    private static PurchaseDataStore instance;

    private List<Map<String, Object>> transactions;

    public static synchronized PurchaseDataStore getInstance() {
        if (instance == null) {
            instance = new PurchaseDataStore();
        }
        return instance;
    }

    private PurchaseDataStore() {
    }

    private synchronized List<Map<String, Object>> transactions() {
        if (transactions == null) {
            transactions = new ArrayList<>(TransactionApi.getInstance().queryTransactions(new HashMap<String, Object>()));
        }
        return transactions;
    }

    private static Map<?, ?> extra(Map<String, Object> transaction) {
        Object extra = transaction.get("extra");
        return extra instanceof Map ? (Map<?, ?>) extra : new HashMap<>();
    }

    private List<Map<String, Object>> purchases() {
        List<Map<String, Object>> purchases = new ArrayList<>();
        for (Map<String, Object> transaction : transactions()) {
            if ("credit".equals(transaction.get("type")) && "download".equals(extra(transaction).get("subType"))) {
                purchases.add(transaction);
            }
        }
        return purchases;
    }

    /**
     * Keeps a transaction the service has stored (when nothing is read yet, the next read brings
     * it) and gives its change of the balance.
     */
    @Override
    public synchronized int saveData(Map<String, Object> data) {
        if (transactions != null) {
            transactions.add(0, data);
        }
        Object amount = data.get("amount");
        int value = amount instanceof Number ? ((Number) amount).intValue() : 0;
        return "credit".equals(data.get("type")) ? -value : value;
    }

    /**
     * Whether the title was bought.
     */
    @Override
    public boolean isLoaded(int id) throws Exception {
        return getIds().contains(id);
    }

    @Override
    public boolean hasData() {
        return !transactions().isEmpty();
    }

    @Override
    public int size() {
        return transactions().size();
    }

    /**
     * The ids of the titles bought.
     */
    @Override
    public List<Integer> getIds() {
        List<Integer> ids = new ArrayList<>();
        for (Map<String, Object> purchase : purchases()) {
            Object mid = extra(purchase).get("mid");
            if (mid instanceof Number && !ids.contains(((Number) mid).intValue())) {
                ids.add(((Number) mid).intValue());
            }
        }
        return ids;
    }

    /**
     * The names of the titles bought.
     */
    @Override
    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> purchase : purchases()) {
            Object name = extra(purchase).get("name");
            if (name != null) {
                names.add(String.valueOf(name));
            }
        }
        return names;
    }

    /**
     * The membership state last pulled from the server ("subscription-status"); rock records grant none.
     */
    @Override
    public SubscriptionStatus getState() {
        return SubscriptionStatus.fromValue(Injector.instance.endpoints().getInt("subscription-status"));
    }

    /**
     * How many titles were bought: each is one download slot.
     */
    @Override
    public int getPurchasedCount() {
        return getIds().size();
    }

    /**
     * Forgets what was read; the next call reads again.
     */
    @Override
    public synchronized void clear() {
        transactions = null;
    }

    /**
     * Reads the transactions again now.
     */
    public void refresh() {
        clear();
        transactions();
    }
}
