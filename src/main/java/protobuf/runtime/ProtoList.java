package protobuf.runtime;

import java.util.List;

/**
 * A list that can also hold {@link ByteString} values in raw form.
 */
public interface ProtoList extends List {

    /**
     * Adds an element of type {@link ByteString} to the list.
     *
     * @param element the element to add.
     */
    void addValue(ByteString element);

    /**
     * Gets the value from the list at {@code index} without converting it.
     *
     * @param index the index at which to get the value.
     */
    Object getRaw(int index);

    List<?> getUnmodifiable();

    ProtoList mutableCopy();
}
