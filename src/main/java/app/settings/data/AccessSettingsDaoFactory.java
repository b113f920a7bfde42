/*
 * Each get() fetches a ShareDao from the held source and wraps it in a new ShareRepository, so
 * this factory returns a different repository every call.
 */
package app.settings.data;

public final class AccessSettingsDaoFactory implements dagger.internal.Factory {
    public final u0.a.a<ShareDao> repositoryProvider;

    public AccessSettingsDaoFactory(u0.a.a<ShareDao> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public Object get() {
        ShareDao accessSettingsDao = this.repositoryProvider.get();
        return new ShareRepository(accessSettingsDao);
    }
}
