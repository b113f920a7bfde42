/*
 * Dagger factory that exposes the NavigatorHolder of a Cicerone. Each CiceroneProvider.get()
 * builds a new Cicerone with its own Router. So this holder and the router from RouterProvider
 * belong together only when both providers receive the same Cicerone instance.
 */
package app.di.provider.navigation;

import dagger.internal.Preconditions;

public final class NavigatorHolderProvider implements dagger.internal.Factory {
    public final u0.a.a<ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router>> ciceroneProvider;
    public final NavigationModule module;
    
    public NavigatorHolderProvider(final NavigationModule module, final u0.a.a<ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router>> ciceroneProvider) {
        super();
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        // The Cicerone is fetched before the module check, so a null module still triggers the
        // provider.
        final ru.terrakok.cicerone.Cicerone cicerone = this.ciceroneProvider.get();
        if (module == null) {
            throw null;
        }
        if (cicerone != null) {
            final ru.terrakok.cicerone.NavigatorHolder navigatorHolder = cicerone.getNavigatorHolder();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(navigatorHolder, "cicerone.navigatorHolder");
            Preconditions.checkNotNull((Object)navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
            return navigatorHolder;
        }
        // Reached only for a null Cicerone, where this call throws naming cicerone.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "cicerone");
        throw null;
    }
}
