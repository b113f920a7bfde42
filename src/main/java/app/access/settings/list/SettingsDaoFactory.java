package app.access.settings.list;

public final class SettingsDaoFactory implements q0.a.c {
    public static final SettingsDaoFactory INSTANCE = new SettingsDaoFactory();

    @Override
    public Object get() {
        return new ResourceIds();
    }
}
