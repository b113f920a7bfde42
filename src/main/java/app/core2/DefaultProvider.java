/*
 * Stateless; each get() on the shared instance returns a new ErrorReporter.
 */
package app.core2;

public final class DefaultProvider implements dagger.internal.Factory {
    public static final DefaultProvider instance = new DefaultProvider();

    @Override
    public Object get() {
        return new ErrorReporter();
    }
}
