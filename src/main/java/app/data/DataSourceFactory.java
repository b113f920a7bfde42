/*
 * Builds a new SecurityManager on each get() from a PrefsStore and a Context, fetched in that
 * order and passed positionally to its constructor.
 */
package app.data;

import android.content.Context;

import app.cache.di.PrefsStore;

public final class DataSourceFactory implements dagger.internal.Factory {
    public final u0.a.a<PrefsStore> dataSourceProvider;
    public final u0.a.a<Context> localePrefsProvider;

    /**
     * provider supplies the PrefsStore and provider2 the Context that is stored in
     * localePrefsProvider.
     */
    public DataSourceFactory(u0.a.a<PrefsStore> provider, u0.a.a<Context> provider2) {
        this.dataSourceProvider = provider;
        this.localePrefsProvider = provider2;
    }

    @Override
    public Object get() {
        PrefsStore dataSource = this.dataSourceProvider.get();
        Context localePrefs = this.localePrefsProvider.get();
        return new SecurityManager(dataSource, localePrefs);
    }
}
