package app.di.provider.navigation;

import app.data.trash.TrashDao;
import dagger.internal.Factory;
import javax.inject.Provider;
import p0.f.a.d.i.g.s0_2;
import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class TrashDaoFactory implements Factory {
    public final DaoModule module;
    public final Provider<AppDatabase> databaseProvider;

    public TrashDaoFactory(DaoModule daoModule, Provider<AppDatabase> provider) {
        this.module = daoModule;
        this.databaseProvider = provider;
    }

    @Override
    public Object get() {
        AppDatabase appDatabase = this.databaseProvider.get();
        TrashDao trashDao = appDatabase.trashDao();
        s0_2.c(trashDao, "Cannot return null from a non-@Nullable @Provides method");
        return trashDao;
    }
}
