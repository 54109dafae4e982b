package zalsavel;

/**
 * Holds a settings snapshot like SettingsSuccess does, but sits outside SettingsResult.
 */
public final class SettingsWrapper {
    
    public SettingsWrapper(ViewerSettingsSnapshot result) {
        ceF.ˋ(result, "result");
        
        this.settings = result;
    }

    public final ViewerSettingsSnapshot settings;
}
