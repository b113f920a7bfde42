/*
 * Immutable hash map that keeps keys and values interleaved in one array, each key at an even
 * offset with its value right after, plus an open-addressing table of those key offsets. The table
 * is a byte, short or int array chosen by size, with an all-ones entry marking an empty slot.
 * Inserts and lookups mask the smeared hash to the table size and probe linearly.
 * fromKeysAndValues builds the table once and get only reads it.
 */
package protobuf.runtime;

import java.util.Arrays;

import common.collect.ImmutableJavaUtil;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import shared.text.builder.util.StringBuilders;

public final class HashedImmutableMap<K, V> extends ImmutableMapBase<K, V> {

    /**
     * A byte[], short[] or int[] of key offsets into alternatingKeysAndValues, or null; get picks
     * its probe loop from the runtime type.
     */
    public final transient Object hashTable;

    public final transient Object[] alternatingKeysAndValues;

    public final transient int entryCount;

    static {
        new HashedImmutableMap<>(null, new Object[0], 0);
    }

    public HashedImmutableMap(Object bucketTable,
                              Object[] alternatingKeysAndValues, int entryCount) {
        this.hashTable = bucketTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.entryCount = entryCount;
    }

    /**
     * Builds an open-addressing table for exactly four key-value pairs; {@code count} is not read.
     */
    public static <K, V> HashedImmutableMap<K, V> fromKeysAndValues(
            int count, Object[] keysAndValues) {
        // Checks 4 against the pair count, length / 2, before the loops below read four pairs.
        ImmutableJavaUtil.checkPositionIndex(4, keysAndValues.length >> 1);
        int max = Math.max(4, 2);
        int tableSize = 1073741824;
        if (max < 751619276) {
            // Finds the smallest power of two keeping load at or below 0.7: for max 4,
            // highestOneBit(3) << 1 is 4, 4 * 0.7 = 2.8 < 4 doubles it to 8, and 8 * 0.7 = 5.6
            // stops the loop, so mask is 7.
            for (tableSize = Integer.highestOneBit(max - 1) << 1; tableSize * 0.7 < max; tableSize <<= 1) {
            }
        } else if (max >= 1073741824) {
            throw new IllegalArgumentException("collection too large");
        }
        int mask = tableSize - 1;
        Object hashTable;
        // Uses the narrowest element type for the table; the -1 fill marks every slot empty.
        if (tableSize <= 128) {
            byte[] bytes = new byte[tableSize];
            hashTable = bytes;
            Arrays.fill(bytes, (byte) -1);
            for (int keyIndex = 0; keyIndex < 4; keyIndex++) {
                int keyOffset = keyIndex * 2;
                Object k = keysAndValues[keyOffset];
                Object v = keysAndValues[keyOffset + 1];
                ImmutableJavaUtil.checkEntryNotNull(k, v);
                int i = ImmutableJavaUtil.smear(k.hashCode());
                while (true) {
                    i &= mask;
                    // Masking with 0xFF turns the stored -1 into 255, the empty marker, and other
                    // bytes into their unsigned offsets.
                    int index = bytes[i] & 0xFF;
                    if (index == 255) {
                        // Stores the key's even offset rather than its entry number, so get
                        // reaches the value with offset ^ 1.
                        bytes[i] = (byte) keyOffset;
                        break;
                    }
                    // A slot holding an equal key means the input repeats a key; otherwise the
                    // next slot is tried, wrapping through the mask.
                    if (keysAndValues[index].equals(k)) {
                        throw duplicateKeyException(k, v, keysAndValues, index);
                    }
                    i++;
                }
            }
        } else if (tableSize <= 32768) {
            short[] bytes2 = new short[tableSize];
            hashTable = bytes2;
            Arrays.fill(bytes2, (short) -1);
            for (int keyIndex2 = 0; keyIndex2 < 4; keyIndex2++) {
                int keyOffset2 = keyIndex2 * 2;
                Object k2 = keysAndValues[keyOffset2];
                Object v2 = keysAndValues[keyOffset2 + 1];
                ImmutableJavaUtil.checkEntryNotNull(k2, v2);
                int i2 = ImmutableJavaUtil.smear(k2.hashCode());
                while (true) {
                    i2 &= mask;
                    int index2 = bytes2[i2] & 65535;
                    if (index2 == 65535) {
                        bytes2[i2] = (short) keyOffset2;
                        break;
                    }
                    if (keysAndValues[index2].equals(k2)) {
                        throw duplicateKeyException(k2, v2, keysAndValues, index2);
                    }
                    i2++;
                }
            }
        } else {
            int[] bytes3 = new int[tableSize];
            hashTable = bytes3;
            Arrays.fill(bytes3, -1);
            for (int keyIndex3 = 0; keyIndex3 < 4; keyIndex3++) {
                int keyOffset3 = keyIndex3 * 2;
                Object k3 = keysAndValues[keyOffset3];
                Object v3 = keysAndValues[keyOffset3 + 1];
                ImmutableJavaUtil.checkEntryNotNull(k3, v3);
                int i3 = ImmutableJavaUtil.smear(k3.hashCode());
                while (true) {
                    i3 &= mask;
                    int index3 = bytes3[i3];
                    if (index3 == -1) {
                        bytes3[i3] = keyOffset3;
                        break;
                    }
                    if (keysAndValues[index3].equals(k3)) {
                        throw duplicateKeyException(k3, v3, keysAndValues, index3);
                    }
                    i3++;
                }
            }
        }
        // The size is fixed at four, the number of pairs inserted above.
        return new HashedImmutableMap<K, V>(hashTable, keysAndValues, 4);
    }

    @Override
    @NullableDecl
    public final V get(@NullableDecl Object key) {
        final Object hashTable = this.hashTable;
        final Object[] alternatingKeysAndValues = this.alternatingKeysAndValues;
        final int size = entryCount;
        // Null keys are never stored, so they miss at once; a one-entry map compares its first key
        // directly without the table.
        if (key == null) {
            return null;
        } else if (size == 1) {
            return alternatingKeysAndValues[0].equals(key) ? (V) alternatingKeysAndValues[1] : null;
        }
        if (hashTable == null) {
            return null;
        }
        int mask;
        int index;
        int i;
        if (hashTable instanceof byte[]) {
            final byte[] bucketTable = (byte[]) hashTable;
            mask = bucketTable.length - 1;
            i = ImmutableJavaUtil.smear(key.hashCode());
            while (true) {
                i &= mask;
                // Reaching an empty slot ends the probe chain, meaning the key was never inserted.
                if ((index = bucketTable[i] & 0xFF) == 0xFF) {
                    return null;
                }
                if (alternatingKeysAndValues[index].equals(key)) {
                    // Keys sit at even offsets, so index ^ 1 equals index + 1, the paired value.
                    return (V) alternatingKeysAndValues[index ^ 1];
                }
                ++i;
            }
        } else if (hashTable instanceof short[]) {
            final short[] bucketTable2 = (short[]) hashTable;
            mask = bucketTable2.length - 1;
            i = ImmutableJavaUtil.smear(key.hashCode());
            while (true) {
                i &= mask;
                if ((index = bucketTable2[i] & 0xFFFF) == 0xFFFF) {
                    return null;
                }
                if (alternatingKeysAndValues[index].equals(key)) {
                    return (V) alternatingKeysAndValues[index ^ 1];
                }
                ++i;
            }
        } else {
            final int[] bucketTable3 = (int[]) hashTable;
            mask = bucketTable3.length - 1;
            i = ImmutableJavaUtil.smear(key.hashCode());
            while (true) {
                i &= mask;
                if ((index = bucketTable3[i]) == -1) {
                    return null;
                }
                if (alternatingKeysAndValues[index].equals(key)) {
                    return (V) alternatingKeysAndValues[index ^ 1];
                }
                ++i;
            }
        }
    }

    @Override
    public final int size() {
        return entryCount;
    }

    public static IllegalArgumentException duplicateKeyException(
            Object key, Object value, Object[] keysAndValues, int conflictingKeysIndex) {
        String keyString = String.valueOf(key);
        String valueString = String.valueOf(value);
        String otherKeyString = String.valueOf(keysAndValues[conflictingKeysIndex]);
        // conflictingKeysIndex is the earlier key's offset, so ^ 1 reads that key's value.
        String otherValueString = String.valueOf(keysAndValues[conflictingKeysIndex ^ 1]);
        // 39 is the fixed text length: 32 for the prefix, 5 for " and " and one for each = sign;
        // adding the four strings means the builder never has to grow.
        int capacity = 39 + keyString.length() + valueString.length() + otherKeyString.length()
                + otherValueString.length();
        final String message = StringBuilders.newBuilder(capacity, "Multiple entries with same key: ",
                keyString, "=", valueString).append(" and ").append(otherKeyString).append("=")
                .append(otherValueString).toString();
        return new IllegalArgumentException(message);
    }
}
