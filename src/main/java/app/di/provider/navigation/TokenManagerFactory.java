/*
 * Builds a new TokenManager around the SharedPreferences from the provider on every get, so token
 * storage uses whatever preferences file that provider opens.
 */
package app.di.provider.navigation;

import android.content.SharedPreferences;

import api.TokenManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TokenManagerFactory implements Factory {
    public final AuthModule module;
    public final Provider<SharedPreferences> preferencesProvider;

    public TokenManagerFactory(AuthModule authModule, Provider<SharedPreferences> provider) {
        this.module = authModule;
        this.preferencesProvider = provider;
    }

    @Override
    public Object get() {
        SharedPreferences preferences = this.preferencesProvider.get();
        // No instance is reused here; sharing one TokenManager depends on how this factory is
        // wrapped.
        TokenManager tokenManager = new TokenManager(preferences);
        Preconditions.checkNotNull(tokenManager, "Cannot return null from a non-@Nullable @Provides method");
        return tokenManager;
    }
}
