/*
 * Supplies SyncManager instances under the Dagger Factory contract, pairing a
 * NetworkStatusProvider with a WorkManager.
 */
package app.provider.cache;

import api.NetworkStatusProvider;

import androidx.work.WorkManager;

public final class ServiceFactory implements dagger.internal.Factory {
    public final u0.a.a<NetworkStatusProvider> clientProvider;
    public final u0.a.a<WorkManager> dispatcherProvider;

    public ServiceFactory(u0.a.a<NetworkStatusProvider> clientProvider, u0.a.a<WorkManager> dispatcherProvider) {
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        // Each call builds a new SyncManager, and the NetworkStatusProvider is resolved before the
        // WorkManager because Java evaluates arguments left to right.
        return new SyncManager(this.clientProvider.get(), this.dispatcherProvider.get());
    }
}
