/*
 * Creates a new ResourceIds on each get(); INSTANCE shares one stateless factory.
 */
package app.access.settings.list;

public final class SettingsDaoFactory implements dagger.internal.Factory {
    public static final SettingsDaoFactory INSTANCE = new SettingsDaoFactory();

    @Override
    public Object get() {
        return new ResourceIds();
    }
}
