/*
 * Dagger factory that assembles a new MediaSyncLoader on each get() call from seven providers;
 * each dependency is fetched again per call and none is kept by the factory.
 */
package app.data.store;

import android.content.SharedPreferences;
import app.cache.di.TransactionRunner;
import app.data.trash.TrashRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory<MediaSyncLoader> {
  public final Provider<MediaRepository> tracker;

  public final Provider<TrashRepository> network;

  public final Provider<TransactionRunner> other;

  public final Provider<MediaPageLoader> store;

  public final Provider<MediaCountProvider> preferences;

  public final Provider<SharedPreferences> sharedPreferences;

  public final Provider<MediaItemMapper> session;

  public SettingsFactory(Provider<MediaRepository> tracker,
      Provider<TrashRepository> network, Provider<TransactionRunner> other,
      Provider<MediaPageLoader> store, Provider<MediaCountProvider> preferences,
      Provider<SharedPreferences> sharedPreferences, Provider<MediaItemMapper> session) {
    this.tracker = tracker;
    this.network = network;
    this.other = other;
    this.store = store;
    this.preferences = preferences;
    this.sharedPreferences = sharedPreferences;
    this.session = session;
  }

  @Override
  public MediaSyncLoader get() {
    // Argument order must match the MediaSyncLoader constructor: tracker (MediaRepository),
    // network (TrashRepository), other (TransactionRunner), store (MediaPageLoader), preferences
    // (MediaCountProvider), sharedPreferences (SharedPreferences), then session (MediaItemMapper).
    return new MediaSyncLoader(tracker.get(), network.get(), other.get(), store.get(), preferences.get(), sharedPreferences.get(), session.get());
  }
}
