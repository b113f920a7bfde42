package app.di.provider.navigation;

import app.navigation.NavigationInfoBuilder;

import p0.f.a.d.i.g.s0_2;

public final class HolderPassthroughProvider implements q0.a.c {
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
        if (holder != null) {
            s0_2.c((Object)holder, "Cannot return null from a non-@Nullable @Provides method");
            return holder;
        }
        x.v.c.h.a("holder");
        throw null;
    }
}
