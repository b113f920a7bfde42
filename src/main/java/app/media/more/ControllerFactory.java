/*
 * Builds a ContentScreenFactory from seven providers, which are held unresolved until get runs, so
 * each call yields a new instance from whatever the providers return at that moment. The view
 * models built in ShareFactory and ToolbarPresenterFactory take a ContentScreenFactory as a
 * constructor argument.
 */
package app.media.more;

import app.cache.factory.TrackFromPrefsUseCase;
import app.di.providers.ResourcesProvider;
import app.data.store.MediaRepository;
import app.data.store.MediaCountProvider;
import app.album.data.AlbumRepository;
import app.provider.cache.SyncManager;
import api.NetworkStatusProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ControllerFactory implements Factory {
    public final Provider<ResourcesProvider> sessionProvider;
    public final Provider<AlbumRepository> settingsProvider;
    public final Provider<SyncManager> networkProvider;
    public final Provider<MediaRepository> repositoryProvider;
    public final Provider<TrackFromPrefsUseCase> dispatcherProvider;
    public final Provider<NetworkStatusProvider> eventBusProvider;
    public final Provider<MediaCountProvider> presenterProvider;

    /**
     * Field names follow the parameter names here, and the parameter order is the order of the
     * ContentScreenFactory constructor arguments used in get.
     */
    public ControllerFactory(Provider<ResourcesProvider> sessionProvider, Provider<AlbumRepository> settingsProvider, Provider<SyncManager> networkProvider, Provider<MediaRepository> repositoryProvider, Provider<TrackFromPrefsUseCase> dispatcherProvider, Provider<NetworkStatusProvider> eventBusProvider, Provider<MediaCountProvider> presenterProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.networkProvider = networkProvider;
        this.repositoryProvider = repositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public Object get() {
        // Arguments are evaluated left to right, so the seven providers are queried in field
        // declaration order.
        return new ContentScreenFactory(
                sessionProvider.get(),
                settingsProvider.get(),
                networkProvider.get(),
                repositoryProvider.get(),
                dispatcherProvider.get(),
                eventBusProvider.get(),
                presenterProvider.get()
        );
    }
}
