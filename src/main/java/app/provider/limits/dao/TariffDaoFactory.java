package app.provider.limits.dao;

public final class TariffDaoFactory implements q0.a.c {
    public static final TariffDaoFactory instance = new TariffDaoFactory();

    @Override
    public Object get() {
        return new TariffMapper();
    }
}
