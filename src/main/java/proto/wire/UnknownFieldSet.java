/*
 * Stores unknown fields as parallel arrays of tags and values, where each tag packs the field
 * number above three low wire-type bits. Values are Longs for varint and 64-bit fields, Integers
 * for 32-bit fields, ByteStrings for length-delimited fields and nested UnknownFieldSets for
 * groups. addField appends while mutable is true, writeTo emits each field through a FieldWriter,
 * and getSerializedSize caches its total in memoizedSize.
 */
package proto.wire;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.clearcut.zzco;

import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared instance that rejects additions; a caller that needs to add fields must replace it
     * with a mutable set first.
     */
    public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
    /**
     * Only the first count entries of tags and values are live; the arrays may be longer.
     */
    public int count;
    public int[] tags;
    public Object[] values;
    public boolean mutable;
    public int memoizedSize = -1;

    public static void writeField(int tag, Object value, Writer writer) {
        // For example, tag 26 splits into field number 3 and wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        switch(wireType) {
            case 0:
                ((FieldWriter) writer).output.a(fieldNumber, ((Long) value).longValue());
                return;
            case 1:
                ((FieldWriter) writer).output.b(fieldNumber, ((Long) value).longValue());
                return;
            case 2:
                ((FieldWriter) writer).output.a(fieldNumber, (ByteString) value);
                return;
            case 3: {
                FieldWriter fieldWriter = (FieldWriter) writer;
                fieldWriter.output.a(fieldNumber, 3);
                ((UnknownFieldSet) value).writeTo(writer);
                fieldWriter.output.a(fieldNumber, 4);
                return;
            }
            // An end-group tag has no value of its own, so it fails here, and so do wire types 6
            // and 7.
            case 4:
            default:
                throw new RuntimeException(zzco.c());
            case 5:
                ((FieldWriter) writer).output.d(fieldNumber, ((Integer) value).intValue());
                return;
        }
    }

    public static UnknownFieldSet newMutableInstance() {
        return new UnknownFieldSet(0, new int[8], new Object[8], true);
    }

    public final void writeTo(Writer writer) {
        if(this.count == 0)
            return;

        for(int i = 0; i < count; i++) {
            writeField(tags[i], values[i], writer);
        }
    }

    public UnknownFieldSet() {
        this(0, new int[8], new Object[8], true);
    }

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean mutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = mutable;
    }

    public final int getSerializedSize() {
        int size = memoizedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        for(int i = 0; i < count; i++) {
            int tag = tags[i];
            int fieldNum = tag >>> 3;
            int wireType = tag & 7;
            switch(wireType) {
                case 0:
                    size += zzbn.d(fieldNum, ((Long) values[i]).longValue());
                    break;
                case 1:
                    ((Long) values[i]).longValue();
                    size += zzbn.g(fieldNum);
                    break;
                case 2:
                    size += zzbn.c(fieldNum, (ByteString) values[i]);
                    break;
                case 3:
                    size += (zzbn.k(fieldNum) << 1) + ((UnknownFieldSet) values[i]).getSerializedSize();
                    break;
                case 5:
                    ((Integer) values[i]).intValue();
                    size += zzbn.i(fieldNum);
                    break;
                default:
                    throw new IllegalStateException(zzco.c());
            }
        }
        // The size is cached only after the whole loop, so an exception leaves memoizedSize at -1.
        memoizedSize = size;
        return size;
    }

    public final void addField(int tag, Object value) {
        // A frozen set, including EMPTY, rejects any addition.
        if(!mutable)
            throw new UnsupportedOperationException();

        // The arrays grow only when full: by 8 slots when the count is below four, otherwise by
        // half the count. For example, 8 full entries grow to 12, then to 18.
        if(count == tags.length) {
            int growSize = count < 4 ? 8 : count >> 1;
            int newSize = count + growSize;
            tags = Arrays.copyOf(tags, newSize);
            values = Arrays.copyOf(values, newSize);
        }

        tags[count] = tag;
        values[count] = value;
        count++;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(obj == null) {
            return false;
        }

        if(!(obj instanceof UnknownFieldSet)) {
            return false;
        }

        UnknownFieldSet other = (UnknownFieldSet) obj;
        // Only the live entries are compared, so spare capacity does not affect equality. Tags are
        // checked before values, and values are compared with equals.
        if(count == other.count) {
            int[] tags = this.tags;
            int[] otherTags = other.tags;
            int i = 0;
            while(true) {
                if(i >= count) {
                    break;
                }
                if(tags[i] != otherTags[i]) {
                    // Setting the array to null records the mismatch for the check after the loop.
                    tags = null;
                    break;
                }
                i++;
            }
            if(tags != null) {
                Object[] values = this.values;
                Object[] otherValues = other.values;
                int count2 = count;
                i = 0;
                while(true) {
                    if(i >= count2) {
                        break;
                    }
                    if(!values[i].equals(otherValues[i])) {
                        values = null;
                        break;
                    }
                    i++;
                }
                return values != null;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int[] tags = this.tags;
        int tagsHash = 17;
        for(int i = 0; i < count; i++) {
            tagsHash = tagsHash * 31 + tags[i];
        }
        // Combines count, a hash over the tags and a hash over the values, each seeded with 17,
        // and reads only live entries just as equals does. For example, an empty set gives ((0 +
        // 527) * 31 + 17) * 31 + 17 = 506991.
        int result = (((count + 527) * 31) + tagsHash) * 31;
        Object[] values = this.values;
        int count2 = count;
        int result2 = 17;
        int i = 0;
        while(i < count2) {
            int i2 = values[i].hashCode() + (result2 * 31);
            i++;
            result2 = i2;
        }
        return result + result2;
    }
}
