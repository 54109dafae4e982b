package zalsavel;

import android.app.Application;

import com.zalsavel.mangarock.android.common.injection.module.AppContextModule;
import com.zalsavel.mangarock.android.common.injection.module.ConfigModule;
import com.zalsavel.mangarock.android.common.injection.module.MiscModule;
import com.zalsavel.mangarock.android.common.injection.module.SerializerModule;

import org.robolectric.RuntimeEnvironment;

/** Builds the service graph from fresh modules, as App.onCreate does. */
public final class TestGraph {
    private TestGraph() {
    }

    public static Injector build() {
        Application app = RuntimeEnvironment.getApplication();
        MiscModule misc = new MiscModule(app);
        Injector graph = Injector.init(new AppContextModule(app), new ConfigModule(), new SerializerModule(),
                misc::getLocaleConfig, misc::getDatabaseHelper, misc::provideHttpClient);
        new ServerConfigDefaults();
        return graph;
    }
}
