/*
 * Holds a level fixed at construction and two mutable boolean flags, with static helpers that set
 * those flags on a given instance.
 */
package zalsavel;

public final class ConfigFlags {

    public static final Companion companion = new Companion((byte) 0);

    public final int level;
    public boolean primaryFlag;
    public boolean secondaryFlag;

    private ConfigFlags(int level) {
        this.level = level;
    }

    public ConfigFlags(int level, byte b) {
        this(level);
    }

    public ConfigFlags(int level, int i) {
        this(0);
    }

    public static final void setSecondaryFlag(ConfigFlags captureFlags, boolean z) {
        captureFlags.secondaryFlag = true;
    }

    public static final void setPrimaryFlag(ConfigFlags captureFlags, boolean z) {
        captureFlags.primaryFlag = true;
    }


    /**
     * Nested holder with no state; the static companion field holds its only instance here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
