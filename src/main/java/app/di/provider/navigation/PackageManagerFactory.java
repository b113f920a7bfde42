/*
 * Supplies the Android PackageManager of the Context from the context provider, asking the Context
 * anew on every get; it holds a SystemServicesModule like ContentResolverFactory but offers no
 * static form.
 */
package app.di.provider.navigation;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PackageManagerFactory implements Factory {
    public final SystemServicesModule module;
    public final Provider<Context> contextProvider;

    public PackageManagerFactory(SystemServicesModule systemServicesModule, Provider<Context> provider) {
        this.module = systemServicesModule;
        this.contextProvider = provider;
    }

    @Override
    public Object get() {
        Context context = this.contextProvider.get();
        PackageManager packageManager = context.getPackageManager();
        // A null PackageManager ends in a NullPointerException with this message.
        Preconditions.checkNotNull(packageManager, "Cannot return null from a non-@Nullable @Provides method");
        return packageManager;
    }
}
