/*
 * Produces a new AuthRepositories on each get() call from the auth, user and tariff repositories.
 * They are read from the three sources in that order and passed positionally to its constructor.
 */
package app.auth.session;

import app.feature.user.dao.AuthRepository;
import app.feature.user.dao.UserRepository;
import app.provider.limits.dao.TariffRepository;

public final class RepositoryFactory implements dagger.internal.Factory {
    public final u0.a.a<AuthRepository> dataProvider;
    public final u0.a.a<UserRepository> cacheProvider;
    public final u0.a.a<TariffRepository> homeProvider;

    public RepositoryFactory(u0.a.a<AuthRepository> dataProvider, u0.a.a<UserRepository> cacheProvider, u0.a.a<TariffRepository> homeProvider) {
        this.dataProvider = dataProvider;
        this.cacheProvider = cacheProvider;
        this.homeProvider = homeProvider;
    }

    @Override
    public Object get() {
        // Argument order must match the AuthRepositories constructor: auth first, then user, then
        // tariff.
        return new AuthRepositories(this.dataProvider.get(), this.cacheProvider.get(), this.homeProvider.get());
    }
}
