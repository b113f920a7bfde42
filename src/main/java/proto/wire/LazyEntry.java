/*
 * Map entry that wraps an entry whose value is a LazyField and exposes the field's held value as
 * its own value. setValue accepts only a MessageLite, swaps it into the lazy field and returns the
 * previous message.
 */
package proto.wire;

import java.util.Map;

public final class LazyEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyEntry(Map.Entry entry, FlagsPlaceholderTwo empty) {
        this.entry = entry;
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        if(entry.getValue() != null) {
            return entry.getValue().getValue();
        }
        return null;
    }

    @Override
    public final Object setValue(Object value) {
        if(!(value instanceof MessageLite)) {
            throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
        }
        LazyFieldLite lazyField = entry.getValue();
        MessageLite newValue = (MessageLite) value;
        MessageLite oldValue = lazyField.value;
        // The old cached bytes are dropped so they are not kept alongside the new value.
        lazyField.memoizedBytes = null;
        lazyField.value = newValue;
        return oldValue;
    }
}
