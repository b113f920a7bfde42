/*
 * A stateless factory that returns a new TariffMapper on each get(), exposed through one shared
 * static instance.
 */
package app.provider.limits.dao;

public final class TariffDaoFactory implements dagger.internal.Factory {
    public static final TariffDaoFactory instance = new TariffDaoFactory();

    @Override
    public Object get() {
        return new TariffMapper();
    }
}
