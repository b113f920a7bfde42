/*
 * Supplies a new MediaMenuFactory on every get() call, built from the ResourcesProvider fetched
 * through the provider named sessionProvider.
 */
package app.content.progress;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserFactory implements Factory<MediaMenuFactory> {
    public final Provider<ResourcesProvider> sessionProvider;

    public UserFactory(Provider<ResourcesProvider> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public MediaMenuFactory get() {
        return new MediaMenuFactory(this.sessionProvider.get());
    }
}
