package app.data.store;

public final class InstanceFactory implements q0.a.c {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    @Override
    public Object get() {
        return new MediaSectionSelectionUseCase();
    }
}
