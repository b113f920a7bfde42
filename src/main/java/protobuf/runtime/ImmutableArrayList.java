/*
 * Read-only list over the first length slots of a given array, exposing that array with offset 0
 * so callers can read it directly; EMPTY uses a zero-length array.
 */
package protobuf.runtime;

import common.collect.ImmutableJavaUtil;

/**
 * An immutable list backed by the first {@code length} slots of an array.
 */
public final class ImmutableArrayList<E> extends ImmutableCollectionBase<E> {

    public static final ImmutableCollectionBase<Object> EMPTY = new ImmutableArrayList<>(new Object[0], 0);

    public final transient Object[] elements;

    public final transient int length;

    public ImmutableArrayList(final Object[] array, int length) {
        this.elements = array;
        this.length = length;
    }

    @Override
    public final int copyInto(final Object[] destArray, int destOffset) {
        // Copies only the live prefix and returns the offset just past it, so a caller can chain
        // several copies into one destination.
        System.arraycopy(this.elements, 0, destArray, destOffset, this.length);
        return destOffset + this.length;
    }

    @Override
    public final int internalSize() {
        return this.length;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final E get(int index) {
        // Bounded by length rather than the array size, so slots past length stay unreachable.
        ImmutableJavaUtil.checkElementIndex(index, this.length);
        return (E) this.elements[index];
    }

    @Override
    public final int size() {
        return this.length;
    }
}
