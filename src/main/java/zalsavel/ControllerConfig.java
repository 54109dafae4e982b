package zalsavel;

/**
 * What a controller is made with: the app component its config and caches come from.
 */
public interface ControllerConfig extends AppComponent {
}
