/*
 * Holds an AppComponent host that is set before the abstract initialize() runs; loadConfig() pulls
 * the RemoteCache from the host's data component.
 */
package zalsavel;

public abstract class BaseController<S extends AppComponent> {

    protected S host;

    protected RemoteCache config;

    public BaseController(S comp) {
        this.host = comp;
        initialize();
    }

    protected abstract void initialize();

    public void loadConfig(){
        config = this.host.getDataComponent().getConfig();
    }
}
