package app.di.provider.navigation;

import java.util.Map;

import app.ui.base.ViewModelFactory;

import p0.f.a.d.i.g.s0_2;

public final class ViewModelFactoryProvider implements q0.a.c {
    public final NavigationModule module;
    public final u0.a.a<Map<Class<? extends o0.o.t>, u0.a.a<o0.o.t>>> viewModelsProvider;
    
    public ViewModelFactoryProvider(final NavigationModule module, final u0.a.a<Map<Class<? extends o0.o.t>, u0.a.a<o0.o.t>>> viewModelsProvider) {
        super();
        this.module = module;
        this.viewModelsProvider = viewModelsProvider;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        final Map viewModels = this.viewModelsProvider.get();
        if (module == null) {
            throw null;
        }
        if (viewModels != null) {
            final ViewModelFactory viewModelFactory = new ViewModelFactory(viewModels);
            s0_2.c((Object)viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
            return viewModelFactory;
        }
        x.v.c.h.a("viewModels");
        throw null;
    }
}
