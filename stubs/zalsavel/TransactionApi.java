// Stand-in for the app's cloud transaction functions (rock wallet): an in-memory ledger per user that records the transactions it is sent (a redeemed invitation also rewards the inviter its code names), worth what the app's currency settings (server-app-config) say, lists them, and spins the reward wheel by the rates of the app's wheel config (server-wheel-config), crediting a win when it is claimed.
package zalsavel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

public final class TransactionApi {
    private static TransactionApi instance;

    private final String installId = UUID.randomUUID().toString();
    /**
     * Every transaction stored, oldest first, by user: the user's referral code (the account id,
     * upper case), "" with no user signed in. A user's balance is what theirs add up to.
     */
    private final Map<String, List<Map<String, Object>>> ledgers = new HashMap<>();
    /** Wheel spins won and not yet claimed, by transaction id. */
    private final Map<String, ValueRate> pendingSpins = new HashMap<>();
    private final Random random = new Random();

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

    /** The app's rock amounts (currency settings of the app config); a missing one is worth nothing. */
    private static RewardConfig rockSettings() {
        RemoteConfig config = (RemoteConfig) Injector.instance.getApiEndpoints().getObject("server-app-config", RemoteConfig.class);
        return config != null && config.currencySettings != null && config.currencySettings.rock != null
                ? config.currencySettings.rock : new RewardConfig();
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The signed-in user's transactions. */
    private List<Map<String, Object>> ledger() {
        return ledger(Injector.instance.getRepositories().authService.getUserId().toUpperCase(Locale.US));
    }

    private List<Map<String, Object>> ledger(String code) {
        List<Map<String, Object>> ledger = ledgers.get(code);
        if (ledger == null) {
            ledger = new ArrayList<>();
            ledgers.put(code, ledger);
        }
        return ledger;
    }

    private static Object subType(Map<String, Object> record) {
        return ((Map<?, ?>) record.get("extra")).get("subType");
    }

    /** The rocks held: debits add, credits take away. */
    public synchronized int balance() {
        int balance = 0;
        for (Map<String, Object> record : ledger()) {
            int amount = (Integer) record.get("amount");
            balance += "credit".equals(record.get("type")) ? -amount : amount;
        }
        return balance;
    }

    private boolean recorded(String subType, String key, Object value) {
        for (Map<String, Object> record : ledger()) {
            if (subType.equals(subType(record)) && value != null && value.equals(((Map<?, ?>) record.get("extra")).get(key))) {
                return true;
            }
        }
        return false;
    }

    /** Whether any user of this installation redeemed an invitation. */
    private boolean redeemedHere(Object installId) {
        for (List<Map<String, Object>> ledger : ledgers.values()) {
            for (Map<String, Object> record : ledger) {
                if ("receiveFriendInvite".equals(subType(record)) && installId.equals(((Map<?, ?>) record.get("extra")).get("installId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private Map<String, Object> record(String transactionId, Object type, Map<String, Object> extra, int amount) {
        return record(ledger(), transactionId, type, extra, amount);
    }

    private Map<String, Object> record(List<Map<String, Object>> ledger, String transactionId, Object type, Map<String, Object> extra, int amount) {
        String time = now();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("transactionId", transactionId);
        record.put("type", type);
        record.put("extra", extra);
        record.put("amount", amount);
        record.put("approved", true);
        record.put("createdAt", time);
        record.put("updatedAt", time);
        ledger.add(record);
        return record;
    }

    /**
     * Records the transaction ("type" debit or credit, "extra" with its "subType") and answers it as
     * stored: with its id, amount, approval and time. The amount follows the currency settings: a
     * download costs download_cost and is refused when the balance is short; a refund gives back
     * what the title's download cost, once; the sign-up reward is given once, to a signed-in user;
     * an invitation is redeemed once per installation, with a code that names a user, and gives
     * that inviter as much, as an "inviteFriend" naming the friend; the gift gives
     * rewarded_video_reward.
     */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> normalize(Map<String, Object> transaction) throws ApiException {
        Map<String, Object> extra = transaction.get("extra") instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) transaction.get("extra")) : new LinkedHashMap<String, Object>();
        String subType = String.valueOf(extra.get("subType"));
        RewardConfig rock = rockSettings();
        int amount;
        switch (subType) {
            case "download":
                amount = rock.downloadCost;
                if (balance() < amount) {
                    throw new ApiException(141, "Not enough rocks to purchase manga");
                }
                break;
            case "refundDownload":
                amount = 0;
                for (Map<String, Object> record : ledger()) {
                    if ("download".equals(subType(record)) && extra.get("mid") != null && extra.get("mid").equals(((Map<?, ?>) record.get("extra")).get("mid"))) {
                        amount = (Integer) record.get("amount");
                    }
                }
                if (amount == 0 || recorded("refundDownload", "mid", extra.get("mid"))) {
                    throw new ApiException(141, "Nothing to refund");
                }
                break;
            case "signupReward":
                if (!Injector.instance.getRepositories().authService.isLoggedIn() || recorded("signupReward", "subType", "signupReward")) {
                    throw new ApiException(141, "No sign-up reward pending");
                }
                amount = rock.signupReward;
                break;
            case "receiveFriendInvite":
                if (redeemedHere(extra.get("installId"))) {
                    throw new ApiException(141, "Invitation already redeemed");
                }
                // a code is a user's id in upper case: one whose user has no data document names nobody
                if (!AccountAccessors.userDataDocument(String.valueOf(extra.get("referredCode")).toLowerCase(Locale.US)).get().getResult().exists()) {
                    throw new ApiException(141, "Invitation code unknown");
                }
                amount = rock.inviteFriendReward;
                Map<String, Object> invited = new LinkedHashMap<>();
                invited.put("subType", "inviteFriend");
                invited.put("friendId", Injector.instance.getRepositories().authService.getUserId());
                record(ledger(String.valueOf(extra.get("referredCode"))), UUID.randomUUID().toString(), "debit", invited, amount);
                break;
            case "subscribeAds":
                amount = rock.rewardedVideoReward;
                break;
            default:
                amount = 0;
                break;
        }
        return record(UUID.randomUUID().toString(), transaction.get("type"), extra, amount);
    }

    /**
     * The recorded transactions whose type is in "types" and sub-type in "subTypes" (either may be
     * left out), newest first.
     */
    public synchronized List<Map<String, Object>> queryTransactions(Map<String, Object> param) {
        Collection<?> types = (Collection<?>) param.get("types");
        Collection<?> subTypes = (Collection<?>) param.get("subTypes");
        List<Map<String, Object>> result = new ArrayList<>();
        List<Map<String, Object>> ledger = ledger();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            Map<String, Object> record = ledger.get(i);
            if ((types == null || types.contains(record.get("type"))) && (subTypes == null || subTypes.contains(subType(record)))) {
                result.add(record);
            }
        }
        return result;
    }

    private static Map<String, Object> slot(ValueRate slot) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("type", slot.type);
        answer.put("rate", (double) slot.rate);
        answer.put("value", slot.value);
        return answer;
    }

    /**
     * A spin of the reward wheel: a slot of the wheel config drawn by the slots' rates, kept under a
     * new transaction id until it is claimed. Not approved when the wheel is off or has no slot.
     */
    public synchronized Map<String, Object> requestWheel(Map<String, String> request) {
        WheelAdConfigs configs = (WheelAdConfigs) Injector.instance.getApiEndpoints().getObject("server-wheel-config", WheelAdConfigs.class);
        List<ValueRate> slots = configs != null && configs.config != null && configs.config.enabled && configs.config.wheelSlots != null
                ? configs.config.wheelSlots : new ArrayList<ValueRate>();
        Map<String, Object> response = new HashMap<>();
        response.put("approved", !slots.isEmpty());
        if (!slots.isEmpty()) {
            double total = 0;
            for (ValueRate slot : slots) {
                total += slot.rate;
            }
            double draw = random.nextDouble() * total;
            ValueRate won = slots.get(slots.size() - 1);
            for (ValueRate slot : slots) {
                draw -= slot.rate;
                if (draw < 0) {
                    won = slot;
                    break;
                }
            }
            String transactionId = UUID.randomUUID().toString();
            pendingSpins.put(transactionId, won);
            response.put("transactionId", transactionId);
            response.put("slot", slot(won));
        }
        return response;
    }

    /**
     * Claims the spin won under "transactionId": a slot of rocks credits them to the wallet (a
     * debit of sub-type "wheel"). Not approved for a spin unknown or already claimed.
     */
    public synchronized Map<String, Object> requestWheelForTransaction(Map<String, String> request) {
        String transactionId = request.get("transactionId");
        ValueRate won = pendingSpins.remove(transactionId);
        Map<String, Object> response = new HashMap<>();
        response.put("approved", won != null);
        response.put("transactionId", transactionId);
        if (won != null) {
            if ("rock".equals(won.type) && won.value > 0) {
                Map<String, Object> extra = new LinkedHashMap<>();
                extra.put("subType", "wheel");
                record(transactionId, "debit", extra, won.value);
            }
            response.put("slot", slot(won));
        }
        return response;
    }
}
