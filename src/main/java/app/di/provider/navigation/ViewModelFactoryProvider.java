/*
 * Dagger factory that builds a ViewModelFactory from a map keyed by ViewModel class, with each
 * value a u0.a.a handle for that ViewModel. The map is fetched once per get() call and passed in
 * whole. A new factory is created each time.
 */
package app.di.provider.navigation;

import java.util.Map;

import app.ui.base.ViewModelFactory;

import dagger.internal.Preconditions;

public final class ViewModelFactoryProvider implements dagger.internal.Factory {
    public final NavigationModule module;
    public final u0.a.a<Map<Class<? extends androidx.lifecycle.ViewModel>, u0.a.a<androidx.lifecycle.ViewModel>>> viewModelsProvider;
    
    public ViewModelFactoryProvider(final NavigationModule module, final u0.a.a<Map<Class<? extends androidx.lifecycle.ViewModel>, u0.a.a<androidx.lifecycle.ViewModel>>> viewModelsProvider) {
        super();
        this.module = module;
        this.viewModelsProvider = viewModelsProvider;
    }
    
    @Override
    public Object get() {
        final NavigationModule module = this.module;
        // The raw Map type drops the generic key and value types, but the contents are those
        // declared on viewModelsProvider.
        final Map viewModels = this.viewModelsProvider.get();
        if (module == null) {
            throw null;
        }
        // For a null map, the parameter check below throws naming viewModels. An empty map still
        // yields a factory.
        if (viewModels != null) {
            final ViewModelFactory viewModelFactory = new ViewModelFactory(viewModels);
            Preconditions.checkNotNull((Object)viewModelFactory, "Cannot return null from a non-@Nullable @Provides method");
            return viewModelFactory;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "viewModels");
        throw null;
    }
}
