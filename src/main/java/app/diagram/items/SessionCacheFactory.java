/*
 * Supplies a new DiagramItemsFactory on every get() call, built from the StorageInfo value
 * returned by the provider named clientProvider.
 */
package app.diagram.items;

import app.di.providers.StorageInfo;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionCacheFactory implements Factory<DiagramItemsFactory> {
    public final Provider<StorageInfo> clientProvider;

    public SessionCacheFactory(Provider<StorageInfo> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public DiagramItemsFactory get() {
        return new DiagramItemsFactory(this.clientProvider.get());
    }
}
