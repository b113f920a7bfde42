/*
 * Supplies a new ContactsPlaceholder on every get call, and INSTANCE is a shared factory with no
 * state.
 */
package app.contacts;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory {
    public static final SingletonFactory INSTANCE = new SingletonFactory();

    @Override
    public Object get() {
        return new ContactsPlaceholder();
    }
}
