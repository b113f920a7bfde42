/*
 * Dagger factory that exposes the Router held by a Cicerone. With the raw Cicerone type,
 * getRouter() is typed as BaseRouter, so the result is cast back to Router. For a Cicerone built
 * as in CiceroneProvider, that is the Router created there.
 */
package app.di.provider.navigation;

import dagger.internal.Preconditions;

public final class RouterProvider implements dagger.internal.Factory {
    public final u0.a.a<ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router>> ciceroneProvider;
    public final NavigationModule module;
    
    public RouterProvider(final NavigationModule module, final u0.a.a<ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router>> ciceroneProvider) {
        super();
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        final ru.terrakok.cicerone.Cicerone cicerone = this.ciceroneProvider.get();
        if (module == null) {
            throw null;
        }
        if (cicerone != null) {
            final ru.terrakok.cicerone.BaseRouter baseRouter = cicerone.getRouter();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseRouter, "cicerone.router");
            // The cast throws ClassCastException if the Cicerone holds a BaseRouter that is not a
            // Router.
            final ru.terrakok.cicerone.Router router = (ru.terrakok.cicerone.Router)baseRouter;
            Preconditions.checkNotNull(router, "Cannot return null from a non-@Nullable @Provides method");
            return router;
        }
        // Reached only for a null Cicerone, where this call throws naming cicerone.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "cicerone");
        throw null;
    }
}
