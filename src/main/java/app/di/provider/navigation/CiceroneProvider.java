package app.di.provider.navigation;

import p0.f.a.d.i.g.s0_2;

public final class CiceroneProvider implements q0.a.c {
    public final NavigationModule module;
    
    public CiceroneProvider(final NavigationModule module) {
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
            final d.b.a.f router = new d.b.a.f();
            final d.b.a.b<d.b.a.f> create = new d.b.a.b<>(router);
            x.v.c.h.a((Object)create, "Cicerone.create()");
            s0_2.c(create, "Cannot return null from a non-@Nullable @Provides method");
            return create;
        }
    }
}
