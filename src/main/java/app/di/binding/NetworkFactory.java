/*
 * Builds a TrashMediaDownloader from a DownloadHandler and a MediaRepository, both drawn from
 * their providers only when get() runs.
 */
package app.di.binding;

import app.data.store.MediaRepository;
import app.di.context.DownloadHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkFactory implements Factory {
    public final Provider<DownloadHandler> downloadHandler;
    public final Provider<MediaRepository> mediaRepository;

    public NetworkFactory(Provider<DownloadHandler> downloadHandler, Provider<MediaRepository> mediaRepository) {
        this.downloadHandler = downloadHandler;
        this.mediaRepository = mediaRepository;
    }

    @Override
    public Object get() {
        // The handler goes first and the repository second, matching the downloader constructor; a
        // new downloader is returned on each call.
        return new TrashMediaDownloader(this.downloadHandler.get(), this.mediaRepository.get());
    }
}
