package app.offline;

public final class TokenFactory implements q0.a.c {
    public static final TokenFactory INSTANCE = new TokenFactory();

    @Override
    public Object get() {
        return new ObserverRegistry();
    }
}
