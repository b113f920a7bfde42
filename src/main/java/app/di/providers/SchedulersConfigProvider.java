/*
 * A shared singleton factory whose get() builds a new SchedulersConfig on each call, keeping no
 * state.
 */
package app.di.providers;

public final class SchedulersConfigProvider implements dagger.internal.Factory {
  public static final SchedulersConfigProvider instance = new SchedulersConfigProvider();
  
  @Override
  public Object get() {
    return new SchedulersConfig();
  }
}
