/*
 * Dagger factory, shared through INSTANCE, that returns a new ObserverRegistry on every get()
 * call.
 */
package app.offline;

public final class TokenFactory implements dagger.internal.Factory {
    public static final TokenFactory INSTANCE = new TokenFactory();

    @Override
    public Object get() {
        return new ObserverRegistry();
    }
}
