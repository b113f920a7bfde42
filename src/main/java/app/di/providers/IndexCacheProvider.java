/*
 * A shared singleton factory whose get() returns a new IndexCache on every call.
 */
package app.di.providers;

public final class IndexCacheProvider implements dagger.internal.Factory {
  public static final IndexCacheProvider instance = new IndexCacheProvider();
  
  @Override
  public Object get() {
    return new IndexCache();
  }
}
