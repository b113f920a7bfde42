/*
 * Constructs a LocalImagesTracker for Dagger from the auto-load repository, the media repository
 * and a content resolver, resolving each dependency only inside get().
 */
package app.autoload;

import android.content.ContentResolver;
import app.data.store.MediaRepository;

public final class ReaderFactory implements dagger.internal.Factory {
  public final u0.a.a<AutoLoadRepository> autoLoadRepository;
  public final u0.a.a<MediaRepository> mediaRepository;
  public final u0.a.a<ContentResolver> contentResolver;

  public ReaderFactory(u0.a.a<AutoLoadRepository> autoLoadRepository,
      u0.a.a<MediaRepository> mediaRepository, u0.a.a<ContentResolver> contentResolver) {
    this.autoLoadRepository = autoLoadRepository;
    this.mediaRepository = mediaRepository;
    this.contentResolver = contentResolver;
  }

  @Override
  public Object get() {
    // Argument order must match the LocalImagesTracker constructor: repository, media store, then
    // resolver; a fresh tracker is returned each time.
    return new LocalImagesTracker(autoLoadRepository.get(), mediaRepository.get(), contentResolver.get());
  }
}
