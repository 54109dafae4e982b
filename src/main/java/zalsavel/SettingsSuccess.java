package zalsavel;

/**
 * Successful SettingsResult that carries the settings snapshot.
 */
public final class SettingsSuccess extends SettingsResult {
    
    public SettingsSuccess(ViewerSettingsSnapshot result) {
        ceF.ˋ(result, "result");
        
        this.settings = result;
    }

    public final ViewerSettingsSnapshot settings;

}
