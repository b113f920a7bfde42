/*
 * Builds a ViewModelFactory over a map from each ViewModel class to a provider of that ViewModel,
 * taking the map fresh from its own provider on each get.
 */
package app.di.provider.navigation;

import java.util.Map;

import androidx.lifecycle.ViewModel;
import app.ui.base.ViewModelFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ViewModelsFactory implements Factory {
    public final NavigationModule module;
    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

    public ViewModelsFactory(NavigationModule navigationModule, Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
        this.module = navigationModule;
        this.viewModelsProvider = provider;
    }

    @Override
    public Object get() {
        Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels = this.viewModelsProvider.get();
        // The map holds providers rather than instances, so ViewModels are created only when their
        // providers are called, which this method does not do itself.
        ViewModelFactory factory = new ViewModelFactory(viewModels);
        Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable @Provides method");
        return factory;
    }
}
