/*
 * Dagger factory that creates a new, empty NavigationInfoBuilder on every get() call, with the
 * module only null-checked.
 */
package app.di.provider.navigation;

import app.navigation.NavigationInfoBuilder;

import dagger.internal.Preconditions;

public final class HolderProvider implements dagger.internal.Factory {
    public final NavigationModule module;
    
    public HolderProvider(final NavigationModule module) {
        super();
        this.module = module;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        // A null module raises a NullPointerException through throw null before any builder is
        // made.
        if (module == null) {
            throw null;
        }
        else {
            final NavigationInfoBuilder builder = new NavigationInfoBuilder();
            Preconditions.checkNotNull((Object)builder, "Cannot return null from a non-@Nullable @Provides method");
            return builder;
        }
    }
}
