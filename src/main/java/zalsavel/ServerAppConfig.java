package zalsavel;

/**
 * The part of the server's app config ("server-app-config") about paying for titles: how many
 * rocks a removed title that was bought gives back.
 */
public class ServerAppConfig {
    public Payment payment;

    public static class Payment {
        public Refund refund;
    }

    public static class Refund {
        public int amount;
    }
}
