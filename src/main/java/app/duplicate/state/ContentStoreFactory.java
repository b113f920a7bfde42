/*
 * Supplies a new LocalMediaTracker on every get() call. It is built from an Android
 * ContentResolver and a MediaRepository, fetched in that order from the held providers.
 */
package app.duplicate.state;

import android.content.ContentResolver;
import app.data.store.MediaRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentStoreFactory implements Factory<LocalMediaTracker> {
    public final Provider<ContentResolver> resolverProvider;
    public final Provider<MediaRepository> dataProvider;

    public ContentStoreFactory(Provider<ContentResolver> resolverProvider, Provider<MediaRepository> dataProvider) {
        this.resolverProvider = resolverProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public LocalMediaTracker get() {
        return new LocalMediaTracker(this.resolverProvider.get(), this.dataProvider.get());
    }
}
