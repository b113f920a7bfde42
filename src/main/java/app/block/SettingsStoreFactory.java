/*
 * Creates a BlockScreenFactory from a UserRepository and a TariffRepository on each get() call,
 * reading dataProvider and then userProvider.
 */
package app.block;

import app.feature.user.dao.UserRepository;
import app.provider.limits.dao.TariffRepository;

public final class SettingsStoreFactory implements dagger.internal.Factory {
    public final u0.a.a<UserRepository> dataProvider;
    public final u0.a.a<TariffRepository> userProvider;

    public SettingsStoreFactory(u0.a.a<UserRepository> dataProvider, u0.a.a<TariffRepository> userProvider) {
        this.dataProvider = dataProvider;
        this.userProvider = userProvider;
    }

    @Override
    public Object get() {
        // Order matters: the user repository is the first argument and the tariff repository the
        // second.
        return new BlockScreenFactory(this.dataProvider.get(), this.userProvider.get());
    }
}
