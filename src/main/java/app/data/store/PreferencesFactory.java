/*
 * Dagger factory that wraps the injected SharedPreferences in a new MediaCountProvider each time
 * get() is called; nothing is cached between calls.
 */
package app.data.store;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<MediaCountProvider> {
  public final Provider<SharedPreferences> preferences;

  public PreferencesFactory(Provider<SharedPreferences> preferences) {
    this.preferences = preferences;
  }

  @Override
  public MediaCountProvider get() {
    return new MediaCountProvider(preferences.get());
  }
}
