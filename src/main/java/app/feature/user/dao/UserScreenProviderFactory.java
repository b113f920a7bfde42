package app.feature.user.dao;

import analytics.AnalyticsManager;
import app.cache.di.PrefsStore;
import app.data.SecurityManager;
import app.network.api.TariffApi2;
import app.network.api.UserApi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new UserRepository per get() from the cache, both APIs, the security manager, the prefs
 * store and analytics.
 */
public final class UserScreenProviderFactory implements Factory<UserRepository> {
  public final Provider<UserCache> userCacheProvider;

  public final Provider<UserApi> userApiProvider;

  public final Provider<TariffApi2> tariffApi2Provider;

  public final Provider<SecurityManager> securityManagerProvider;

  public final Provider<PrefsStore> prefsStoreProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public UserScreenProviderFactory(Provider<UserCache> userCacheProvider,
      Provider<UserApi> userApiProvider, Provider<TariffApi2> tariffApi2Provider,
      Provider<SecurityManager> securityManagerProvider, Provider<PrefsStore> prefsStoreProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.userCacheProvider = userCacheProvider;
    this.userApiProvider = userApiProvider;
    this.tariffApi2Provider = tariffApi2Provider;
    this.securityManagerProvider = securityManagerProvider;
    this.prefsStoreProvider = prefsStoreProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  /**
   * All six providers are resolved on each call. Any sharing of the cache or APIs between
   * repositories comes from their providers' scoping.
   */
  @Override
  public UserRepository get() {
    return new UserRepository(userCacheProvider.get(), userApiProvider.get(), tariffApi2Provider.get(), securityManagerProvider.get(), prefsStoreProvider.get(), analyticsManagerProvider.get());
  }
}
