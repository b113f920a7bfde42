/*
 * Builds a LocalVideosTracker for Dagger from the same three inputs the images tracker takes plus
 * a BlockScreenFactory, all fetched from their sources only when get() is invoked.
 */
package app.autoload;

import android.content.ContentResolver;
import app.block.BlockScreenFactory;
import app.data.store.MediaRepository;

public final class ResolverFactory implements dagger.internal.Factory {
  public final u0.a.a<AutoLoadRepository> autoLoadRepository;
  public final u0.a.a<MediaRepository> mediaRepository;
  public final u0.a.a<ContentResolver> contentResolver;
  public final u0.a.a<BlockScreenFactory> blockScreenFactory;

  public ResolverFactory(u0.a.a<AutoLoadRepository> autoLoadRepository,
      u0.a.a<MediaRepository> mediaRepository, u0.a.a<ContentResolver> contentResolver,
      u0.a.a<BlockScreenFactory> blockScreenFactory) {
    this.autoLoadRepository = autoLoadRepository;
    this.mediaRepository = mediaRepository;
    this.contentResolver = contentResolver;
    this.blockScreenFactory = blockScreenFactory;
  }

  @Override
  public Object get() {
    // Each call constructs a new tracker and reads the four sources in parameter order, so any
    // source that builds fresh objects also does so once per call here.
    return new LocalVideosTracker(autoLoadRepository.get(), mediaRepository.get(), contentResolver.get(),
        blockScreenFactory.get());
  }
}
