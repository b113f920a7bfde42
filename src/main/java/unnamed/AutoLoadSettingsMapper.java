/*
 * Maps a Boolean to the result of AutoLoader.applySettings, called with the AutoLoader in mapper,
 * the AutoLoadSettings in settings and that Boolean; modes 0 and 1 do the same.
 */
package unnamed;

import app.autoload.AutoLoader;
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings;

public final class AutoLoadSettingsMapper<T, R> implements t0.a.f0.n<T, R> {
    public final int mode;
    /**
     * Both fields are cast only inside apply, so a wrong type fails when apply runs rather than at
     * construction.
     */
    public final Object mapper;
    public final Object settings;

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                if (bool != null) {
                    return AutoLoader.applySettings((AutoLoader) this.mapper, (AutoLoadSettings) this.settings, bool.booleanValue());
                }
                // A null Boolean goes to x.v.c.h.a with the name "it" and then to throw null, so
                // applySettings is not called.
                x.v.c.h.a("it");
                throw null;
            case 1:
                Boolean bool2 = (Boolean) obj;
                if (bool2 != null) {
                    return AutoLoader.applySettings((AutoLoader) this.mapper, (AutoLoadSettings) this.settings, bool2.booleanValue());
                }
                x.v.c.h.a("it");
                throw null;
            default:
                throw null;
        }
    }

    public AutoLoadSettingsMapper(int i, Object obj, Object obj2) {
        this.mode = i;
        this.mapper = obj;
        this.settings = obj2;
    }
}
