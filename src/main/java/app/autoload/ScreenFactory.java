/*
 * Assembles the AutoLoader from ten dependencies: the uploader, trackers for videos, images,
 * contacts and preferences, the auto-load repository, network status, a further dependency typed
 * o0.b0.u, the media data source and the block screen factory. The constructor only stores the
 * sources, and nothing is resolved until get() runs. At that point get() asks every source for its
 * value once and passes the results straight to AutoLoader.
 */
package app.autoload;

import app.cache.factory.PreferenceTracker;
import app.block.BlockScreenFactory;
import app.data.store.MediaDataSource;
import app.upload.Uploader;
import api.NetworkStatusProvider;

public final class ScreenFactory implements q0.a.c {
  public final u0.a.a<Uploader> uploader;
  public final u0.a.a<VideosTracker> videosTracker;
  public final u0.a.a<ImagesTracker> imagesTracker;
  public final u0.a.a<ContactsTracker> contactsTracker;
  public final u0.a.a<PreferenceTracker> preferenceTracker;
  public final u0.a.a<AutoLoadRepository> autoLoadRepository;
  public final u0.a.a<NetworkStatusProvider> networkStatus;
  public final u0.a.a<o0.b0.u> dependency;
  public final u0.a.a<MediaDataSource> mediaDataSource;
  public final u0.a.a<BlockScreenFactory> blockScreenFactory;

  public ScreenFactory(u0.a.a<Uploader> uploader, u0.a.a<VideosTracker> videosTracker,
      u0.a.a<ImagesTracker> imagesTracker, u0.a.a<ContactsTracker> contactsTracker,
      u0.a.a<PreferenceTracker> preferenceTracker, u0.a.a<AutoLoadRepository> autoLoadRepository,
      u0.a.a<NetworkStatusProvider> networkStatus, u0.a.a<o0.b0.u> dependency,
      u0.a.a<MediaDataSource> mediaDataSource, u0.a.a<BlockScreenFactory> blockScreenFactory) {
    this.uploader = uploader;
    this.videosTracker = videosTracker;
    this.imagesTracker = imagesTracker;
    this.contactsTracker = contactsTracker;
    this.preferenceTracker = preferenceTracker;
    this.autoLoadRepository = autoLoadRepository;
    this.networkStatus = networkStatus;
    this.dependency = dependency;
    this.mediaDataSource = mediaDataSource;
    this.blockScreenFactory = blockScreenFactory;
  }

  @Override
  public Object get() {
    // Arguments are positional and evaluated left to right, and each call returns a new AutoLoader
    // built from values requested at that moment.
    return new AutoLoader(uploader.get(), videosTracker.get(), imagesTracker.get(),
        contactsTracker.get(), preferenceTracker.get(), autoLoadRepository.get(), networkStatus.get(),
        dependency.get(), mediaDataSource.get(), blockScreenFactory.get());
  }
}
