/*
 * Supplies a new AlbumMapper on every get() call, built from the ResourcesProvider returned by the
 * held provider, which is named sessionProvider.
 */
package app.album.data;

import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GatewayFactory implements Factory<AlbumMapper> {
    public final Provider<ResourcesProvider> sessionProvider;

    public GatewayFactory(Provider<ResourcesProvider> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    @Override
    public AlbumMapper get() {
        return new AlbumMapper(this.sessionProvider.get());
    }
}
