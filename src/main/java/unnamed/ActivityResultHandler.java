/*
 * Reacts to an integer result code paired with a Bundle by asking the SecurityPresenter in host to
 * publish its state when the code is -1; modes 0 and 1 behave alike.
 */
package unnamed;

import android.os.Bundle;

import app.data.SecurityPresenter;

public final class ActivityResultHandler extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final Object host;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                int intValue = ((Number) obj).intValue();
                // The bundle is cast but never read, so only the code decides the outcome; the
                // cast still requires a Bundle or null.
                Bundle bundle = (Bundle) obj2;
                if (intValue == -1) {
                    ((SecurityPresenter) this.host).publishState();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                Bundle bundle2 = (Bundle) obj2;
                if (intValue2 == -1) {
                    ((SecurityPresenter) this.host).publishState();
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public ActivityResultHandler(int i, Object obj) {
        super(2);
        this.mode = i;
        this.host = obj;
    }
}
