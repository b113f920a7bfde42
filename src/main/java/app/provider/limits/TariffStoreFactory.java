/*
 * Supplies a new TariffSetup on each get() call, built from a TariffRepository, a UserRepository
 * and an AutoLoader taken from the stored u0.a.a holders.
 */
package app.provider.limits;

import app.autoload.AutoLoader;
import app.provider.limits.dao.TariffRepository;
import app.feature.user.dao.UserRepository;

public final class TariffStoreFactory implements q0.a.c {
    public final u0.a.a<TariffRepository> tariffRepository;
    public final u0.a.a<UserRepository> userRepository;
    public final u0.a.a<AutoLoader> autoLoader;

    public TariffStoreFactory(u0.a.a<TariffRepository> tariffRepository, u0.a.a<UserRepository> userRepository, u0.a.a<AutoLoader> autoLoader) {
        this.tariffRepository = tariffRepository;
        this.userRepository = userRepository;
        this.autoLoader = autoLoader;
    }

    @Override
    public Object get() {
        // Arguments resolve in declaration order (tariff repository, user repository, then
        // AutoLoader), matching TariffSetup's constructor parameters.
        return new TariffSetup(this.tariffRepository.get(), this.userRepository.get(), this.autoLoader.get());
    }
}
