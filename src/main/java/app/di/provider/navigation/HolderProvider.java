package app.di.provider.navigation;

import app.navigation.NavigationInfoBuilder;

import p0.f.a.d.i.g.s0_2;

public final class HolderProvider implements q0.a.c {
    public final NavigationModule module;
    
    public HolderProvider(final NavigationModule module) {
        super();
        this.module = module;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        if (module == null) {
            throw null;
        }
        else {
            final NavigationInfoBuilder builder = new NavigationInfoBuilder();
            s0_2.c((Object)builder, "Cannot return null from a non-@Nullable @Provides method");
            return builder;
        }
    }
}
