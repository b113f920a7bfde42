/*
 * Writes a boolean fixed at construction into the AutoLoadSettings passed to invoke: mode 0 sets
 * withBackgroundLoad and mode 1 sets wifiOnly.
 */
package unnamed;

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings;

public final class AutoLoadFlagSetter extends x.v.c.i implements x.v.b.l<AutoLoadSettings, x.o> {
    public final int mode;
    /**
     * Copied as is into the selected field; the settings object is changed in place rather than
     * replaced.
     */
    public final boolean value;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                AutoLoadSettings autoLoadSettings = (AutoLoadSettings) obj;
                if (autoLoadSettings != null) {
                    autoLoadSettings.withBackgroundLoad = this.value;
                    return x.o.a;
                }
                // A null settings object goes to x.v.c.h.a with the name "$receiver" and then to
                // throw null, so invoke never returns normally for it.
                x.v.c.h.a("$receiver");
                throw null;
            case 1:
                AutoLoadSettings autoLoadSettings2 = (AutoLoadSettings) obj;
                if (autoLoadSettings2 != null) {
                    autoLoadSettings2.wifiOnly = this.value;
                    return x.o.a;
                }
                x.v.c.h.a("$receiver");
                throw null;
            default:
                throw null;
        }
    }

    public AutoLoadFlagSetter(int i, boolean z) {
        super(1);
        this.mode = i;
        this.value = z;
    }
}
