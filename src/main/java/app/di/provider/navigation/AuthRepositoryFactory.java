/*
 * Hands out the AuthRepository that the injected provider yields and adds only a null check, so
 * the instance's lifetime is whatever that provider gives.
 */
package app.di.provider.navigation;

import app.feature.user.dao.AuthRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AuthRepositoryFactory implements Factory {
    public final AuthModule module;
    public final Provider<AuthRepository> authRepositoryProvider;

    public AuthRepositoryFactory(AuthModule authModule, Provider<AuthRepository> provider) {
        this.module = authModule;
        this.authRepositoryProvider = provider;
    }

    @Override
    public Object get() {
        AuthRepository authRepository = this.authRepositoryProvider.get();
        // A null from the provider fails here with a NullPointerException carrying this message
        // instead of reaching injection sites.
        Preconditions.checkNotNull(authRepository, "Cannot return null from a non-@Nullable @Provides method");
        return authRepository;
    }
}
