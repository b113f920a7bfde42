/*
 * Dagger factory for the navigation Cicerone: each get() builds a new Router and wraps it in a new
 * Cicerone. RouterProvider and NavigatorHolderProvider take their router and holder from a
 * Cicerone handed to them.
 */
package app.di.provider.navigation;

import dagger.internal.Preconditions;

public final class CiceroneProvider implements dagger.internal.Factory {
    public final NavigationModule module;
    
    public CiceroneProvider(final NavigationModule module) {
        super();
        this.module = module;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        // The module is not used past this check, and a null module makes throw null raise a
        // NullPointerException.
        if (module == null) {
            throw null;
        }
        else {
            final ru.terrakok.cicerone.Router router = new ru.terrakok.cicerone.Router();
            final ru.terrakok.cicerone.Cicerone<ru.terrakok.cicerone.Router> create = new ru.terrakok.cicerone.Cicerone<>(router);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "Cicerone.create()");
            Preconditions.checkNotNull(create, "Cannot return null from a non-@Nullable @Provides method");
            return create;
        }
    }
}
