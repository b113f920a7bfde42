/*
 * A stateless factory that returns a new LimitViolationsMapper on each get(). Because it has no
 * fields, one static instance is shared.
 */
package app.provider.limits.dao;

public final class LimitViolationDaoFactory implements dagger.internal.Factory {
    public static final LimitViolationDaoFactory instance = new LimitViolationDaoFactory();

    @Override
    public Object get() {
        return new LimitViolationsMapper();
    }
}
