/*
 * A shared singleton factory; each get() returns a new StorageInfo instance.
 */
package app.di.providers;

public final class StorageInfoProvider implements dagger.internal.Factory {
  public static final StorageInfoProvider instance = new StorageInfoProvider();
  
  @Override
  public Object get() {
    return new StorageInfo();
  }
}
