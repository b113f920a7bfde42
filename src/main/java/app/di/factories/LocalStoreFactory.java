/*
 * Creates a new FolderSelectionTracker from an Android Context on each get() call;
 * MainScreenFactory takes this tracker as sqlStore.
 */
package app.di.factories;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalStoreFactory implements Factory {

    public final Provider<Context> context;

    public LocalStoreFactory(Provider<Context> context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return new FolderSelectionTracker(this.context.get());
    }
}
