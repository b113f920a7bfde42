/*
 * Dagger factory that builds an AuthDependencies object from an AuthRepository, a
 * MediaItemsHandler, the WorkManager and an AnalyticsManager. The stored u0.a.a handles are read
 * only inside get(), each once per call. Their results go to the constructor in that order.
 */
package app.di.presenter;

import analytics.AnalyticsManager;
import app.data.store.MediaItemsHandler;
import app.feature.user.dao.AuthRepository;

import androidx.work.WorkManager;

public final class ScreenPresenterFactory implements dagger.internal.Factory {
    public final u0.a.a<AnalyticsManager> analyticsProvider;
    public final u0.a.a<MediaItemsHandler> dataProvider;
    public final u0.a.a<AuthRepository> hostProvider;
    public final u0.a.a<WorkManager> sessionProvider;
    
    public ScreenPresenterFactory(final u0.a.a<AuthRepository> hostProvider, final u0.a.a<MediaItemsHandler> dataProvider, final u0.a.a<WorkManager> sessionProvider, final u0.a.a<AnalyticsManager> analyticsProvider) {
        super();
        this.hostProvider = hostProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }
    
    @Override
    public Object get() {
        // Each call yields a fresh AuthDependencies, since nothing is cached here.
        return new AuthDependencies(this.hostProvider.get(), this.dataProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get());
    }
}
