/*
 * Supplies TariffPresenterDeps that combine a TariffItemFactory with the tariff and user
 * repositories. Each get() resolves the three stored u0.a.a holders and builds a new instance.
 */
package app.provider.limits;

import app.provider.limits.dao.TariffRepository;
import app.feature.user.dao.UserRepository;

public final class LimitStoreFactory implements dagger.internal.Factory {
    public final u0.a.a<TariffItemFactory> tariffItemFactory;
    public final u0.a.a<TariffRepository> tariffRepository;
    public final u0.a.a<UserRepository> userRepository;

    public LimitStoreFactory(u0.a.a<TariffItemFactory> tariffItemFactory, u0.a.a<TariffRepository> tariffRepository, u0.a.a<UserRepository> userRepository) {
        this.tariffItemFactory = tariffItemFactory;
        this.tariffRepository = tariffRepository;
        this.userRepository = userRepository;
    }

    @Override
    public Object get() {
        // Dependencies resolve left to right, so the TariffItemFactory is requested before either
        // repository.
        return new TariffPresenterDeps(this.tariffItemFactory.get(), this.tariffRepository.get(), this.userRepository.get());
    }
}
