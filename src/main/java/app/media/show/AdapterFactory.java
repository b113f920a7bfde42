/*
 * Builds a FavoriteSyncScheduler from a WorkManager, a ContentUpdater and a FavoriteMediaSource.
 * The constructor stores the three suppliers, and each get() call resolves them in that order and
 * returns a new scheduler. The field named scheduler holds the WorkManager.
 */
package app.media.show;

import app.album.cache.ContentUpdater;
import app.media.album.show.FavoriteMediaSource;
import androidx.work.WorkManager;

public final class AdapterFactory implements dagger.internal.Factory {

    public final u0.a.a<WorkManager> scheduler;
    public final u0.a.a<ContentUpdater> contentUpdater;
    public final u0.a.a<FavoriteMediaSource> favoriteMediaSource;

    public AdapterFactory(u0.a.a<WorkManager> scheduler,
                          u0.a.a<ContentUpdater> contentUpdater,
                          u0.a.a<FavoriteMediaSource> favoriteMediaSource ) {
        this.scheduler = scheduler;
        this.contentUpdater = contentUpdater;
        this.favoriteMediaSource = favoriteMediaSource;
    }

    @Override
    public Object get() {
        return new FavoriteSyncScheduler(
                scheduler.get(),
                contentUpdater.get(),
                favoriteMediaSource.get());
    }
}
