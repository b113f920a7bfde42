/*
 * Builds an AlbumRepository from eight providers: album endpoints, an AlbumDao, media item storage
 * and mapping, an AlbumMapper, SharedPreferences, a TransactionRunner and a ShareRepository. The
 * providers are held unresolved. Each get() call pulls one value from every provider and
 * constructs a new repository. The static create method leads to the same constructor.
 */
package app.album.data;

import android.content.SharedPreferences;
import app.cache.di.TransactionRunner;
import app.data.store.MediaItemMapper;
import app.data.store.MediaItemRepository;
import app.network.api.AlbumEndpoints;
import app.settings.data.ShareRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory<AlbumRepository> {
    /**
     * The declared type, not the field name, tells what each provider yields. For example,
     * accountProvider yields AlbumEndpoints and tokenProvider yields AlbumMapper.
     */
    public final Provider<AlbumEndpoints> accountProvider;
    public final Provider<AlbumDao> storeProvider;
    public final Provider<MediaItemRepository> keyProvider;
    public final Provider<AlbumMapper> tokenProvider;
    public final Provider<MediaItemMapper> cacheProvider;
    public final Provider<SharedPreferences> sharedPrefsProvider;
    public final Provider<TransactionRunner> configProvider;
    public final Provider<ShareRepository> themeProvider;

    public PreferencesFactory(Provider<AlbumEndpoints> accountProvider, Provider<AlbumDao> storeProvider, Provider<MediaItemRepository> keyProvider, Provider<AlbumMapper> tokenProvider, Provider<MediaItemMapper> cacheProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<TransactionRunner> configProvider, Provider<ShareRepository> themeProvider) {
        this.accountProvider = accountProvider;
        this.storeProvider = storeProvider;
        this.keyProvider = keyProvider;
        this.tokenProvider = tokenProvider;
        this.cacheProvider = cacheProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
        this.configProvider = configProvider;
        this.themeProvider = themeProvider;
    }

    /**
     * Only forwards its eight arguments, in the same order, to the constructor, and adds no checks
     * or caching.
     */
    public static PreferencesFactory create(Provider<AlbumEndpoints> accountProvider, Provider<AlbumDao> storeProvider, Provider<MediaItemRepository> keyProvider, Provider<AlbumMapper> tokenProvider, Provider<MediaItemMapper> cacheProvider, Provider<SharedPreferences> sharedPrefsProvider, Provider<TransactionRunner> configProvider, Provider<ShareRepository> themeProvider) {
        return new PreferencesFactory(accountProvider, storeProvider, keyProvider, tokenProvider, cacheProvider, sharedPrefsProvider, configProvider, themeProvider);
    }

    @Override
    public AlbumRepository get() {
        // Fetches all eight values again on each call. The argument order mirrors both the field
        // order and AlbumRepository's constructor parameters.
        return new AlbumRepository(this.accountProvider.get(), this.storeProvider.get(), this.keyProvider.get(), this.tokenProvider.get(), this.cacheProvider.get(), this.sharedPrefsProvider.get(), this.configProvider.get(), this.themeProvider.get());
    }
}
