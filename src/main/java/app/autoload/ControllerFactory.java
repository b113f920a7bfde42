/*
 * Builds an AutoLoadRepository for Dagger from three dependency sources kept by the constructor,
 * asking each source for its value only when get() runs.
 */
package app.autoload;

import app.cache.di.PrefsStore;
import app.permission.PermissionObserver;
import app.service.wrapper.UploadDao;

public final class ControllerFactory implements dagger.internal.Factory {
  public final u0.a.a<PrefsStore> prefsStore;
  public final u0.a.a<PermissionObserver> permissionObserver;
  public final u0.a.a<UploadDao> uploadDao;

  public ControllerFactory(u0.a.a<PrefsStore> prefsStore,
      u0.a.a<PermissionObserver> permissionObserver, u0.a.a<UploadDao> uploadDao) {
    this.prefsStore = prefsStore;
    this.permissionObserver = permissionObserver;
    this.uploadDao = uploadDao;
  }

  @Override
  public Object get() {
    // A new repository is made on every call, and the sources are read left to right in argument
    // order.
    return new AutoLoadRepository(prefsStore.get(), permissionObserver.get(), uploadDao.get());
  }
}
