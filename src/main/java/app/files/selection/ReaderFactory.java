/*
 * Supplies a new ResourceFormatter on each get call, built from the single ResourcesProvider
 * resolved at that moment.
 */
package app.files.selection;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderFactory implements Factory {
    public final Provider<ResourcesProvider> sessionProvider;

    public ReaderFactory(Provider<ResourcesProvider> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public Object get() {
        return new ResourceFormatter(sessionProvider.get());
    }
}
