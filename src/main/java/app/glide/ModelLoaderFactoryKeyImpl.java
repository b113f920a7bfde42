/*
 * Value object for the ModelLoaderFactoryKey annotation type that holds a model class and a data
 * class; keys built from the same pair are equal and hash alike.
 */
package app.glide;

public final class ModelLoaderFactoryKeyImpl implements ModelLoaderFactoryKey {
    public final Class<?> dataClass;
    public final Class<?> modelClass;

    /**
     * Both classes are required, and modelClass is checked first, so when both are null the
     * message names modelClass.
     */
    public ModelLoaderFactoryKeyImpl(Class<?> modelClass, Class<?> dataClass) {
        if (modelClass != null) {
            this.modelClass = modelClass;
            if (dataClass != null) {
                this.dataClass = dataClass;
                return;
            }
            throw new NullPointerException("Null dataClass");
        }
        throw new NullPointerException("Null modelClass");
    }

    @Override
    public Class<? extends ModelLoaderFactoryKey> annotationType() {
        return ModelLoaderFactoryKey.class;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ModelLoaderFactoryKey)) {
            return false;
        }
        // Any other implementation of ModelLoaderFactoryKey that reaches this cast throws
        // ClassCastException instead of returning false.
        ModelLoaderFactoryKeyImpl other = (ModelLoaderFactoryKeyImpl) ((ModelLoaderFactoryKey) obj);
        if (!this.modelClass.equals(other.modelClass) || !this.dataClass.equals(other.dataClass)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // int arithmetic wraps on overflow, and swapping the two classes changes the hash because
        // each side uses its own constant.
        return (this.modelClass.hashCode() ^ 0x793d97b1) + (this.dataClass.hashCode() ^ 0x7bb8f312);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("@ru.telvolin.twomem.common.glide.ModelLoaderFactoryKey(modelClass=");
        builder.append(this.modelClass);
        builder.append(", dataClass=");
        builder.append(this.dataClass);
        builder.append(")");
        return builder.toString();
    }
}
