/*
 * Read-only list view of a MapData's pairs: each get call builds a fresh entry from slots 2i and
 * 2i+1 of the map's interleaved array, and the size is the map's entryCount.
 */
package protobuf.runtime;

import common.collect.ImmutableJavaUtil;

import java.util.AbstractMap;

/**
 * List of the key-value pairs of a {@link MapData}, one entry per pair.
 */
public final class ImmutableMapEntrySet extends ImmutableCollectionBase {

    public final MapData map;

    public ImmutableMapEntrySet(MapData map) {
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        ImmutableJavaUtil.checkElementIndex(index, this.map.entryCount);
        Object[] keysAndValues = this.map.alternatingKeysAndValues;
        final Object key = keysAndValues[index * 2];
        final Object value = keysAndValues[index * 2 + 1];
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    @Override
    public final int size() {
        return this.map.entryCount;
    }
}
