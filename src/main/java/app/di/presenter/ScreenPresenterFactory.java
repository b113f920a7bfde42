package app.di.presenter;

import analytics.AnalyticsManager;
import app.data.store.GroupedItemsHandler;
import app.feature.user.dao.AuthRepository;

import o0.b0.u;

public final class ScreenPresenterFactory implements q0.a.c {
    public final u0.a.a<AnalyticsManager> analyticsProvider;
    public final u0.a.a<GroupedItemsHandler> dataProvider;
    public final u0.a.a<AuthRepository> hostProvider;
    public final u0.a.a<u> sessionProvider;
    
    public ScreenPresenterFactory(final u0.a.a<AuthRepository> hostProvider, final u0.a.a<GroupedItemsHandler> dataProvider, final u0.a.a<u> sessionProvider, final u0.a.a<AnalyticsManager> analyticsProvider) {
        super();
        this.hostProvider = hostProvider;
        this.dataProvider = dataProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
    }
    
    @Override
    public Object get() {
        return new AuthDependencies(this.hostProvider.get(), this.dataProvider.get(), this.sessionProvider.get(), this.analyticsProvider.get());
    }
}
