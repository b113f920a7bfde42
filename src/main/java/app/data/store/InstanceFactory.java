/*
 * Hands out a new MediaSectionSelectionUseCase on each get() call, through one shared factory
 * instance that has no fields.
 */
package app.data.store;

public final class InstanceFactory implements dagger.internal.Factory {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public Object get() {
        return new MediaSectionSelectionUseCase();
    }
}
