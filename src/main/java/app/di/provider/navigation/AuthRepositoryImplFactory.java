/*
 * Assembles an AuthRepository from stored preferences, the database, the auth endpoints, a token
 * manager, a resources provider and a provider of media page loaders. get pulls one instance from
 * each of five providers and passes the sixth provider through untouched. Each call to get builds
 * a new repository, so sharing one instance depends on how this factory is wrapped.
 */
package app.di.provider.navigation;

import android.content.SharedPreferences;

import api.TokenManager;
import app.data.store.MediaPageLoader;
import app.di.providers.ResourcesProvider;
import app.feature.user.dao.AuthRepository;
import app.network.api.AuthEndpoints;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class AuthRepositoryImplFactory implements Factory {
    public final AuthModule module;
    public final Provider<SharedPreferences> preferencesProvider;
    public final Provider<AppDatabase> databaseProvider;
    public final Provider<AuthEndpoints> authApiProvider;
    public final Provider<TokenManager> tokenManagerProvider;
    public final Provider<ResourcesProvider> resourcesProvider;
    public final Provider<MediaPageLoader> mediaPageLoaderProvider;

    public AuthRepositoryImplFactory(AuthModule authModule, Provider<SharedPreferences> provider, Provider<AppDatabase> provider2, Provider<AuthEndpoints> provider3, Provider<TokenManager> provider4, Provider<ResourcesProvider> provider5, Provider<MediaPageLoader> provider6) {
        this.module = authModule;
        this.preferencesProvider = provider;
        this.databaseProvider = provider2;
        this.authApiProvider = provider3;
        this.tokenManagerProvider = provider4;
        this.resourcesProvider = provider5;
        this.mediaPageLoaderProvider = provider6;
    }

    @Override
    public Object get() {
        SharedPreferences preferences = this.preferencesProvider.get();
        AppDatabase appDatabase = this.databaseProvider.get();
        AuthEndpoints authApi = this.authApiProvider.get();
        TokenManager tokenManager = this.tokenManagerProvider.get();
        ResourcesProvider resources = this.resourcesProvider.get();
        // The MediaPageLoader provider is passed rather than its value, so this method fetches no
        // loader and the repository chooses when to call get on it.
        AuthRepository authRepository = new AuthRepository(preferences, appDatabase, authApi, tokenManager, resources, this.mediaPageLoaderProvider);
        Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable @Provides method");
        return authRepository;
    }
}
