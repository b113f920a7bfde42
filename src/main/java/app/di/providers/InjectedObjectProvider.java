/*
 * A shared singleton whose get() creates a new InjectedObject on every call.
 */
package app.di.providers;

public final class InjectedObjectProvider implements q0.a.c {
  public static final InjectedObjectProvider instance = new InjectedObjectProvider();
  
  @Override
  public Object get() {
    return new InjectedObject();
  }
}
