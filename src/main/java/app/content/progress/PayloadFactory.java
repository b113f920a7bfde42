/*
 * Supplies a new MediaDialogFactory on every get() call, built from the ResourcesProvider fetched
 * through the provider named sessionProvider.
 */
package app.content.progress;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PayloadFactory implements Factory<MediaDialogFactory> {
    public final Provider<ResourcesProvider> sessionProvider;

    public PayloadFactory(Provider<ResourcesProvider> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public MediaDialogFactory get() {
        return new MediaDialogFactory(this.sessionProvider.get());
    }
}
