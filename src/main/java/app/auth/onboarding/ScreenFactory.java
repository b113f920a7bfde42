/*
 * Builds an AuthOnboardingPresenter each time get() runs. The SecurityManager goes in through the
 * constructor. The other eight dependencies are read from the injected sources in the
 * constructor's parameter order and written straight into the presenter's public fields. The
 * factory holds nothing but its nine final source references, so get() can be called repeatedly.
 * Whether the handed-out dependencies are shared or fresh is decided by the sources, not by this
 * class.
 */
package app.auth.onboarding;

import api.NetworkStatusProvider;
import app.cache.factory.SelectionJsonConfig;
import app.flow.fragment.ResultRouter;
import app.di.providers.ResourcesProvider;
import analytics.ScreenEventLogger;
import app.block.BlockScreenFactory;
import app.permission.PermissionObserver;
import app.data.SecurityManager;

public final class ScreenFactory implements q0.a.c {
    public final u0.a.a<SecurityManager> profilerProvider;
    public final u0.a.a<NetworkStatusProvider> sessionProvider;
    public final u0.a.a<SelectionJsonConfig> provider;
    public final u0.a.a<ResourcesProvider> stepsFactoryProvider;
    public final u0.a.a<ScreenEventLogger> settingsProvider;
    public final u0.a.a<d.b.a.b<ResultRouter>> locatorProvider;
    public final u0.a.a<BlockScreenFactory> accountProvider;
    public final u0.a.a<PermissionObserver> selfActionProvider;
    public final u0.a.a<ResultRouter> appProvider;

    /**
     * Only stores the sources. Nothing is read from them until get(), so building the factory
     * never triggers creation of any dependency.
     */
    public ScreenFactory(u0.a.a<SecurityManager> profilerProvider, u0.a.a<NetworkStatusProvider> sessionProvider, u0.a.a<SelectionJsonConfig> provider, u0.a.a<ResourcesProvider> stepsFactoryProvider, u0.a.a<ScreenEventLogger> settingsProvider, u0.a.a<d.b.a.b<ResultRouter>> locatorProvider, u0.a.a<BlockScreenFactory> accountProvider, u0.a.a<PermissionObserver> selfActionProvider, u0.a.a<ResultRouter> appProvider) {
        this.profilerProvider = profilerProvider;
        this.sessionProvider = sessionProvider;
        this.provider = provider;
        this.stepsFactoryProvider = stepsFactoryProvider;
        this.settingsProvider = settingsProvider;
        this.locatorProvider = locatorProvider;
        this.accountProvider = accountProvider;
        this.selfActionProvider = selfActionProvider;
        this.appProvider = appProvider;
    }

    @Override
    public Object get() {
        // The presenter is fully constructed before any field below is assigned, so its
        // constructor sees none of those values and can rely only on the SecurityManager.
        AuthOnboardingPresenter authOnboardingPresenter = new AuthOnboardingPresenter(this.profilerProvider.get());
        authOnboardingPresenter.networkStatusProvider = this.sessionProvider.get();
        SelectionJsonConfig selectionJsonConfig = this.provider.get();
        authOnboardingPresenter.resourcesProvider = this.stepsFactoryProvider.get();
        authOnboardingPresenter.analytics = this.settingsProvider.get();
        authOnboardingPresenter.routerObservable = this.locatorProvider.get();
        authOnboardingPresenter.blockScreenFactory = this.accountProvider.get();
        authOnboardingPresenter.permissionRequester = this.selfActionProvider.get();
        authOnboardingPresenter.router = this.appProvider.get();
        return authOnboardingPresenter;
    }
}
