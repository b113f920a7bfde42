package app.migration.notify;

import app.flow.fragment.ResultRouter;
import app.di.storage.MigrationWorkDependencies;

public final class CacheFactory implements q0.a.c {
  public final u0.a.a<ResultRouter> router;
  public final u0.a.a<MigrationWorkDependencies> dependencies;

  public CacheFactory(u0.a.a<ResultRouter> router, u0.a.a<MigrationWorkDependencies> dependencies) {
    this.router = router;
    this.dependencies = dependencies;
  }

  @Override
  public Object get() {
    return new NotifyMigrationController(router.get(), dependencies.get());
  }
}
