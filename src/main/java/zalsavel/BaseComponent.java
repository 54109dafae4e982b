package zalsavel;

/**
 * What every controller host offers: the data component its config and caches come from
 * (BaseController.loadConfig reads it).
 */
public interface BaseComponent {
    DataComponent getDataComponent();
}
