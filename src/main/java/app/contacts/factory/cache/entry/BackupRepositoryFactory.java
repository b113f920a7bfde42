/*
 * Builds a SearchResultBuilder from a SpannableFormatter and a ResourcesProvider. Both are
 * resolved on every get call, and a new builder is returned each time, with the formatter as its
 * first argument.
 */
package app.contacts.factory.cache.entry;

import app.di.providers.ResourcesProvider;
import app.di.providers.SpannableFormatter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackupRepositoryFactory implements Factory {
    /**
     * The SpannableFormatter provider, kept under the name textFormatter.
     */
    public final Provider<SpannableFormatter> textFormatter;
    public final Provider<ResourcesProvider> resourcesProvider;

    public BackupRepositoryFactory(Provider<SpannableFormatter> provider, Provider<ResourcesProvider> provider2) {
        this.textFormatter = provider;
        this.resourcesProvider = provider2;
    }

    @Override
    public Object get() {
        Provider<SpannableFormatter> provider = this.textFormatter;
        SpannableFormatter textFormatter = provider.get();
        Provider<ResourcesProvider> provider2 = this.resourcesProvider;
        ResourcesProvider resourcesProvider = provider2.get();
        return new SearchResultBuilder(textFormatter, resourcesProvider);
    }
}
