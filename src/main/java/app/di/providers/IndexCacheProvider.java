package app.di.providers;

public final class IndexCacheProvider implements q0.a.c {
  public static final IndexCacheProvider instance = new IndexCacheProvider();
  
  @Override
  public Object get() {
    return new IndexCache();
  }
}
