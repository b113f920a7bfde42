/*
 * Marks the shared Gservices cache as invalidated on every observed content change.
 */
package proto.wire;

import android.database.ContentObserver;

public final class FlagObserver extends ContentObserver {
    @Override
    public final void onChange(boolean selfChange) {
        Gservices.cacheInvalidated.set(true);
    }

    public FlagObserver() {
        super(null);
    }
}
