/*
 * Pulls a d.b.a.b from the provider on each get and returns its field a, a ScreenRouter; the
 * wrapper type matches what CiceroneRouterFactory builds around its router.
 */
package app.di.provider.navigation;

import app.flow.fragment.ScreenRouter;
import dagger.internal.Factory;
import javax.inject.Provider;
import p0.f.a.d.i.g.s0_2;

public final class RouterFromCiceroneFactory implements Factory {
    public final NavigationModule module;
    public final Provider<d.b.a.b<ScreenRouter>> ciceroneProvider;

    public RouterFromCiceroneFactory(NavigationModule navigationModule, Provider<d.b.a.b<ScreenRouter>> provider) {
        this.module = navigationModule;
        this.ciceroneProvider = provider;
    }

    @Override
    public Object get() {
        d.b.a.b<ScreenRouter> cicerone = this.ciceroneProvider.get();
        // Reads the stored field directly, so the router returned is the one held in the wrapper,
        // not a new one.
        ScreenRouter router = cicerone.a;
        s0_2.c(router, "Cannot return null from a non-@Nullable @Provides method");
        return router;
    }
}
