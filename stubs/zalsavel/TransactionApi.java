// Stand-in for the app's cloud transaction functions (rock wallet): an in-memory ledger that records the transactions it is sent and lists them; the server's reward rules are not known here, so an amount is 0 unless a test sets one, and wheel spins are not approved.
package zalsavel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class TransactionApi {
    private static TransactionApi instance;

    private final String installId = UUID.randomUUID().toString();
    private final List<Map<String, Object>> ledger = new ArrayList<>();
    private final Map<String, Integer> amounts = new HashMap<>();

    public static synchronized TransactionApi getInstance() {
        if (instance == null) {
            instance = new TransactionApi();
        }
        return instance;
    }

    private TransactionApi() {
    }

    /** This installation's id, sent with a redeemed invitation. */
    public String getInstallId() {
        return installId;
    }

    /** For a test: the amount a transaction of this sub-type is worth. */
    public synchronized void setAmount(String subType, int amount) {
        amounts.put(subType, amount);
    }

    /**
     * Records the transaction ("type" debit or credit, "extra" with its "subType") and answers it as
     * stored: with its id, amount, approval and time.
     */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> normalize(Map<String, Object> transaction) {
        Map<String, Object> extra = transaction.get("extra") instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) transaction.get("extra")) : new LinkedHashMap<String, Object>();
        Integer amount = amounts.get(String.valueOf(extra.get("subType")));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("transactionId", UUID.randomUUID().toString());
        record.put("type", transaction.get("type"));
        record.put("extra", extra);
        record.put("amount", amount != null ? amount : 0);
        record.put("approved", true);
        record.put("createdAt", System.currentTimeMillis());
        ledger.add(record);
        return record;
    }

    /**
     * The recorded transactions whose type is in "types" and sub-type in "subTypes" (either may be
     * left out), newest first.
     */
    public synchronized List<Map<String, Object>> queryTransactions(Map<String, Object> param) {
        Collection<?> types = (Collection<?>) param.get("types");
        Collection<?> subTypes = (Collection<?>) param.get("subTypes");
        List<Map<String, Object>> result = new ArrayList<>();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Map<String, Object> record = ledger.get(i);
            Object subType = ((Map<?, ?>) record.get("extra")).get("subType");
            if ((types == null || types.contains(record.get("type"))) && (subTypes == null || subTypes.contains(subType))) {
                result.add(record);
            }
        }
        return result;
    }

    /** A spin of the reward wheel: not approved here. */
    public Map<String, Object> requestWheel(Map<String, String> request) {
        Map<String, Object> response = new HashMap<>();
        response.put("approved", false);
        return response;
    }

    /** A spin of the reward wheel for a transaction: not approved here. */
    public Map<String, Object> requestWheelForTransaction(Map<String, String> request) {
        Map<String, Object> response = new HashMap<>();
        response.put("approved", false);
        response.put("transactionId", request.get("transactionId"));
        return response;
    }
}
