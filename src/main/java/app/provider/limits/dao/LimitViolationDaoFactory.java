package app.provider.limits.dao;

public final class LimitViolationDaoFactory implements q0.a.c {
    public static final LimitViolationDaoFactory instance = new LimitViolationDaoFactory();

    @Override
    public Object get() {
        return new LimitViolationsMapper();
    }
}
