package app.di.providers;

public final class SchedulersConfigProvider implements q0.a.c {
  public static final SchedulersConfigProvider instance = new SchedulersConfigProvider();
  
  @Override
  public Object get() {
    return new SchedulersConfig();
  }
}
