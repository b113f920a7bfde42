package app.di.provider.navigation;

import app.prefs.db.RoomTransactionRunner;

import p0.f.a.d.i.g.s0_2;

import ru.telvolin.twomem.common.data.persist.db.AppDatabase;

public final class DatabaseDaoProvider implements q0.a.c {
    public final u0.a.a<AppDatabase> databaseProvider;
    public final DatabaseModule module;
    
    public DatabaseDaoProvider(final DatabaseModule module, final u0.a.a<AppDatabase> databaseProvider) {
        super();
        this.module = module;
        this.databaseProvider = databaseProvider;
    }
    
    @Override
    public Object get() {
        final DatabaseModule module = this.module;
        final AppDatabase database = this.databaseProvider.get();
        if (module == null) {
            throw null;
        }
        if (database != null) {
            final RoomTransactionRunner roomTransactionRunner = new RoomTransactionRunner(database);
            s0_2.c((Object)roomTransactionRunner, "Cannot return null from a non-@Nullable @Provides method");
            return roomTransactionRunner;
        }
        x.v.c.h.a("database");
        throw null;
    }
}
