/*
 * Creates a fresh ScreenRouter on each get and wraps it in a new d.b.a.b, the same wrapper type
 * RouterFromCiceroneFactory reads its router from.
 */
package app.di.provider.navigation;

import app.flow.fragment.ScreenRouter;
import dagger.internal.Factory;
import p0.f.a.d.i.g.s0_2;

public final class CiceroneRouterFactory implements Factory {
    public final NavigationModule module;

    public CiceroneRouterFactory(NavigationModule navigationModule) {
        this.module = navigationModule;
    }

    @Override
    public Object get() {
        ScreenRouter router = new ScreenRouter();
        d.b.a.b<ScreenRouter> cicerone = new d.b.a.b<>(router);
        s0_2.c(cicerone, "Cannot return null from a non-@Nullable @Provides method");
        return cicerone;
    }
}
