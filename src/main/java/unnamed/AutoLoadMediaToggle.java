/*
 * Sets both media flags of an AutoLoadSettings to one value in a single call: ENABLE_ALL (mode 0)
 * turns withImages and withVideos on, and DISABLE_ALL (mode 1) turns both off. The settings object
 * is changed in place.
 */
package unnamed;

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings;

public final class AutoLoadMediaToggle extends x.v.c.i implements x.v.b.l<AutoLoadSettings, x.o> {
    /**
     * Shared instances; the mode each one is built with fixes the value written to both flags.
     */
    public static final AutoLoadMediaToggle DISABLE_ALL = new AutoLoadMediaToggle(1);
    public static final AutoLoadMediaToggle ENABLE_ALL = new AutoLoadMediaToggle(0);
    public final int mode;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                AutoLoadSettings autoLoadSettings = (AutoLoadSettings) obj;
                if (autoLoadSettings != null) {
                    autoLoadSettings.withImages = true;
                    autoLoadSettings.withVideos = true;
                    return x.o.a;
                }
                // A null settings object is passed by name to x.v.c.h.a and then hits throw null,
                // leaving both flags untouched.
                x.v.c.h.a("$receiver");
                throw null;
            case 1:
                AutoLoadSettings autoLoadSettings2 = (AutoLoadSettings) obj;
                if (autoLoadSettings2 != null) {
                    autoLoadSettings2.withVideos = false;
                    autoLoadSettings2.withImages = false;
                    return x.o.a;
                }
                x.v.c.h.a("$receiver");
                throw null;
            default:
                throw null;
        }
    }

    public AutoLoadMediaToggle(int i) {
        super(1);
        this.mode = i;
    }
}
