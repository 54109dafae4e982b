package zalsavel;

/**
 * An answer of the rock wallet (a spin of the reward wheel, the account ...): whether it was
 * approved, the transaction it made, and the wheel slot won.
 */
public class ApiResponse {
    public boolean approved;
    public String transactionId;
    public ValueRate slot;
}
