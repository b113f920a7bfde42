/*
 * Applies one auto-load switch of the AutoLoadViewModel in owner: mode 0 handles images, mode 1
 * videos and mode 2 contacts. Each passes a flag setter holding the new value to
 * AutoLoadViewModel.dispatchUpdateSettings. Images and videos first save the enabling time when
 * switched on.
 */
package unnamed;

import app.autoload.AutoLoadViewModel;
import app.autoload.ContactsFlagSetter;
import app.autoload.ImagesFlagSetter;
import app.autoload.VideosFlagSetter;

public final class PreferenceToggleHandler extends x.v.c.i implements x.v.b.l<Boolean, x.o> {
    public final int mode;
    public final Object owner;

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The time is stored only when turning on, and before the dispatch; turning off
                // leaves the last saved time. For example, 12,345 ms divides to 12 seconds.
                if (booleanValue) {
                    // Time in seconds
                    ((AutoLoadViewModel) this.owner).autoLoadTimestamps.saveImagesEnabledAt(System.currentTimeMillis() / 1000);
                }
                AutoLoadViewModel.dispatchUpdateSettings((AutoLoadViewModel) this.owner, new ImagesFlagSetter(booleanValue));
                return x.o.a;
            case 1:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                if (booleanValue2) {
                    ((AutoLoadViewModel) this.owner).autoLoadTimestamps.saveVideosEnabledAt(System.currentTimeMillis() / 1000);
                }
                AutoLoadViewModel.dispatchUpdateSettings((AutoLoadViewModel) this.owner, new VideosFlagSetter(booleanValue2));
                return x.o.a;
            // Contacts keep no enabling time, only the flag.
            case 2:
                AutoLoadViewModel.dispatchUpdateSettings((AutoLoadViewModel) this.owner, new ContactsFlagSetter(((Boolean) obj).booleanValue()));
                return x.o.a;
            default:
                throw null;
        }
    }

    public PreferenceToggleHandler(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }
}
