package zalsavel;

import com.zalsavel.mangarock.android.common.lib.controller.impl.ThumbnailControllerImpl;

/**
 * The app's controllers, made once with this manager as their host: the thumbnail controller,
 * which turns manga and chapter ids and oids into thumbnail and image urls (textTransformer). Its
 * config and caches come from the graph's data component.
 */
public final class ControllerManager implements ControllerConfig {
    private final DataComponent dataComponent;
    public final TextTransformer textTransformer;

    public ControllerManager(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
        this.textTransformer = new ThumbnailControllerImpl(this);
    }

    @Override
    public DataComponent getDataComponent() {
        return dataComponent;
    }
}
