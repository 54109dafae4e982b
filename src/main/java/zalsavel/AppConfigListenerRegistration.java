/*
 * A TaskBody that, when execute runs, hands the captured repository and the given SectionCallback
 * to the static AppConfigRepositoryImpl.registerListener; nothing happens before execute is
 * called.
 */
package zalsavel;

import com.zalsavel.mangarock.android.repository.impl.AppConfigRepositoryImpl;

public final class AppConfigListenerRegistration implements TaskBody {
    private final AppConfigRepositoryImpl repository;

    public AppConfigListenerRegistration(AppConfigRepositoryImpl appConfigRepositoryImpl) {
        this.repository = appConfigRepositoryImpl;
    }

    @Override
    public final void execute(SectionCallback sectionCallback) {
        AppConfigRepositoryImpl.registerListener(this.repository, sectionCallback);
    }
}
