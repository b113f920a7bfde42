/*
 * Supplies the Android ContentResolver of the Context from the context provider; get forwards to
 * the static provideContentResolver, which needs only a Context, and the module argument plays no
 * part in the result.
 */
package app.di.provider.navigation;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ContentResolverFactory implements Factory {
    public final SystemServicesModule module;
    public final Provider<Context> contextProvider;

    public ContentResolverFactory(SystemServicesModule systemServicesModule, Provider<Context> provider) {
        this.module = systemServicesModule;
        this.contextProvider = provider;
    }

    public static ContentResolver provideContentResolver(SystemServicesModule systemServicesModule, Context context) {
        // Each call asks the Context again, so the resolver follows whichever Context the provider
        // yields.
        ContentResolver contentResolver = context.getContentResolver();
        Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable @Provides method");
        return contentResolver;
    }

    @Override
    public Object get() {
        return provideContentResolver(this.module, this.contextProvider.get());
    }
}
