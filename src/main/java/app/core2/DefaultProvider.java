package app.core2;

public final class DefaultProvider implements q0.a.c {
    public static final DefaultProvider instance = new DefaultProvider();

    @Override
    public Object get() {
        return new ErrorReporter();
    }
}
