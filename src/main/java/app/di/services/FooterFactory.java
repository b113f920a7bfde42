/*
 * Creates a MediaUploadDependencies from an Uploader and a MediaRepository. On every get() call
 * both stored suppliers are resolved in that order and a new instance is returned.
 */
package app.di.services;

import app.data.store.MediaRepository;
import app.upload.Uploader;

public final class FooterFactory implements dagger.internal.Factory {

    public final u0.a.a<Uploader> uploader;
    public final u0.a.a<MediaRepository> mediaRepository;

    public FooterFactory(u0.a.a<Uploader> uploader, u0.a.a<MediaRepository> mediaRepository) {
        this.uploader = uploader;
        this.mediaRepository = mediaRepository;
    }

    @Override
    public Object get() {
        return new MediaUploadDependencies(
                uploader.get(),
                mediaRepository.get());
    }
}
