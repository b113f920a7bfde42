/*
 * Supplies a TariffRepository built from the tariff and trash APIs, the current-tariff DAO and its
 * mapper, the limit-violation DAO and its mapper, and the user repository. The constructor only
 * keeps the seven u0.a.a holders; every get() resolves all seven and constructs a new
 * TariffRepository.
 */
package app.provider.limits.dao;

import app.feature.user.dao.UserRepository;
import app.network.api.TariffApi2;
import app.network.api.TrashApi;

public final class LimitViolationRepositoryFactory implements dagger.internal.Factory {
    public final u0.a.a<TariffApi2> tariffApi;
    public final u0.a.a<TrashApi> trashApi;
    public final u0.a.a<CurrentTariffDao> tariffDao;
    public final u0.a.a<TariffMapper> tariffMapper;
    public final u0.a.a<LimitViolationsDao> limitViolationsDao;
    public final u0.a.a<LimitViolationsMapper> limitViolationsMapper;
    public final u0.a.a<UserRepository> userRepository;

    public LimitViolationRepositoryFactory(u0.a.a<TariffApi2> tariffApi, u0.a.a<TrashApi> trashApi, u0.a.a<CurrentTariffDao> tariffDao, u0.a.a<TariffMapper> tariffMapper, u0.a.a<LimitViolationsDao> limitViolationsDao, u0.a.a<LimitViolationsMapper> limitViolationsMapper, u0.a.a<UserRepository> userRepository) {
        this.tariffApi = tariffApi;
        this.trashApi = trashApi;
        this.tariffDao = tariffDao;
        this.tariffMapper = tariffMapper;
        this.limitViolationsDao = limitViolationsDao;
        this.limitViolationsMapper = limitViolationsMapper;
        this.userRepository = userRepository;
    }

    @Override
    public Object get() {
        // Resolution runs left to right, so both APIs are requested before the DAOs, the mappers
        // and the UserRepository. An exception from any get() means no repository is built.
        return new TariffRepository(this.tariffApi.get(), this.trashApi.get(), this.tariffDao.get(), this.tariffMapper.get(), this.limitViolationsDao.get(), this.limitViolationsMapper.get(), this.userRepository.get());
    }
}
