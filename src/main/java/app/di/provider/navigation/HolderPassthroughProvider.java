/*
 * Dagger factory that returns the NavigationInfoBuilder from its provider unchanged and creates
 * nothing itself. The holder is fetched before the module check, so the provider runs even when
 * the module is null.
 */
package app.di.provider.navigation;

import app.navigation.NavigationInfoBuilder;

import dagger.internal.Preconditions;

public final class HolderPassthroughProvider implements dagger.internal.Factory {
    public final u0.a.a<NavigationInfoBuilder> holderProvider;
    public final NavigationModule module;
    
    public HolderPassthroughProvider(final NavigationModule module, final u0.a.a<NavigationInfoBuilder> holderProvider) {
        super();
        this.module = module;
        this.holderProvider = holderProvider;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        final NavigationInfoBuilder holder = this.holderProvider.get();
        if (module == null) {
            throw null;
        }
        // A null holder falls through to the parameter check below, which throws naming holder.
        if (holder != null) {
            Preconditions.checkNotNull((Object)holder, "Cannot return null from a non-@Nullable @Provides method");
            return holder;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "holder");
        throw null;
    }
}
