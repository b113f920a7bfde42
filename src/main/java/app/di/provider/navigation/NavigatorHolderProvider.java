package app.di.provider.navigation;

import p0.f.a.d.i.g.s0_2;

public final class NavigatorHolderProvider implements q0.a.c {
    public final u0.a.a<d.b.a.b<d.b.a.f>> ciceroneProvider;
    public final NavigationModule module;
    
    public NavigatorHolderProvider(final NavigationModule module, final u0.a.a<d.b.a.b<d.b.a.f>> ciceroneProvider) {
        super();
        this.module = module;
        this.ciceroneProvider = ciceroneProvider;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        final d.b.a.b cicerone = this.ciceroneProvider.get();
        if (module == null) {
            throw null;
        }
        if (cicerone != null) {
            final d.b.a.c navigatorHolder = cicerone.a.a;
            x.v.c.h.a((Object)navigatorHolder, "cicerone.navigatorHolder");
            s0_2.c((Object)navigatorHolder, "Cannot return null from a non-@Nullable @Provides method");
            return navigatorHolder;
        }
        x.v.c.h.a("cicerone");
        throw null;
    }
}
