/*
 * Supplies a new ContentMediaSourceFactory on every get() call. It is built from a
 * ResourcesProvider, an AuthDataSourceFactory and BaseEndPoints, each fetched from its held
 * provider in that order.
 */
package app.content.progress;

import api.BaseEndPoints;
import app.data.store.AuthDataSourceFactory;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HandlerFactory implements Factory<ContentMediaSourceFactory> {
    public final Provider<ResourcesProvider> sessionProvider;
    public final Provider<AuthDataSourceFactory> listenerProvider;
    public final Provider<BaseEndPoints> tracerProvider;

    public HandlerFactory(Provider<ResourcesProvider> sessionProvider, Provider<AuthDataSourceFactory> listenerProvider, Provider<BaseEndPoints> tracerProvider) {
        this.sessionProvider = sessionProvider;
        this.listenerProvider = listenerProvider;
        this.tracerProvider = tracerProvider;
    }

    @Override
    public ContentMediaSourceFactory get() {
        // The provider field names do not describe their values, so match these arguments by
        // declared type: resources, then the auth data source factory, then the endpoints.
        return new ContentMediaSourceFactory(this.sessionProvider.get(), this.listenerProvider.get(), this.tracerProvider.get());
    }
}
