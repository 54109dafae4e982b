// Stand-in for the IronSource SDK's debug switch: keeps the flag it is given.
package zalsavel;

public final class DebugSettings {
    public static boolean debugMode;

    private DebugSettings() {
    }
}
