/*
 * Deprecated typed flag descriptor holding an id, a name and a default value. Every instance adds
 * itself to the component registry's flag list when constructed, and subclasses read the current
 * value through a FlagReader. BooleanFlag falls back to the default when the reader throws
 * RemoteException.
 */
package zalsavel;

import android.os.RemoteException;

@Deprecated
public abstract class FlagDefinition<T> {
    private final String flagName;
    private final T defaultValue;
    private final int flagId;

    private FlagDefinition(int flagId, String flagName, T defaultValue) {
        this.flagId = flagId;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        // This registers the instance before any subclass constructor body has run.
        ServiceLocator.getInstance().componentRegistry.flags.add(this);
    }

    public final String getFlagName() {
        return flagName;
    }

    public final T getDefaultValue() {
        return defaultValue;
    }

    @Deprecated
    public final int getFlagId() {
        return flagId;
    }

    protected abstract T readValue(FlagReader flagReader);


    @Deprecated
    public static final class BooleanFlag extends FlagDefinition {
        /**
         * Uses the raw FlagDefinition type, so values travel as Object and are cast back to
         * Boolean.
         */
        public BooleanFlag(int flagId, String flagName, Boolean defaultValue) {
            super(flagId, flagName, defaultValue);
        }

        private final Boolean readBoolean(FlagReader flagReader) {
            try {
                return flagReader.getBooleanFlagValue(getFlagName(), (Boolean) getDefaultValue(), getFlagId());
            } catch (RemoteException re) {
                return (Boolean) getDefaultValue();
            }
        }

        @Override
        public final Object readValue(FlagReader flagReader) {
            return readBoolean(flagReader);
        }
    }
}
