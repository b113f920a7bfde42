package app.di.providers;

public final class StorageInfoProvider implements q0.a.c {
  public static final StorageInfoProvider instance = new StorageInfoProvider();
  
  @Override
  public Object get() {
    return new StorageInfo();
  }
}
