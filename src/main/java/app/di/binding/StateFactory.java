/*
 * Stateless singleton factory; each get() call returns a fresh TrashSelectionTracker built with no
 * dependencies.
 */
package app.di.binding;

import dagger.internal.Factory;

public final class StateFactory implements Factory {
    public static final StateFactory INSTANCE = new StateFactory();

    @Override
    public Object get() {
        return new TrashSelectionTracker();
    }
}
