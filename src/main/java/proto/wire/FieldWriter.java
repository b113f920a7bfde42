/*
 * Adapts the Writer interface onto a zzbn output by routing each typed write call to one of that
 * output's methods. The constructor registers this writer in the output's field a. writeGroup
 * depends on that link, because it hands output.a to the schema so nested content is written
 * through this same writer.
 */
package proto.wire;

import com.google.android.gms.internal.clearcut.zzbn;

public final class FieldWriter implements Writer {

    public final zzbn output;

    public FieldWriter(zzbn output) {
        ProtoInternal.checkNotNull(output, "output");
        this.output = output;
        // This link must be set before any group is written, since writeGroup passes output.a to
        // the schema.
        this.output.a = this;
    }

    /**
     * writeInt32, writeUInt32 and writeEnum all use the same b(int, int) call.
     */
    public final void writeInt32(int fieldNumber, int value) {
        output.b(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) {
        output.a(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) {
        output.a(fieldNumber, zzbn.e(value));
    }

    public final void writeFixed64(int fieldNumber, long value) {
        output.b(fieldNumber, value);
    }

    /**
     * writeFixed32, writeSFixed32 and writeFloat share d(int, int). The float is passed as its raw
     * IEEE 754 bits, so NaN bit patterns are kept.
     */
    public final void writeFixed32(int fieldNumber, int value) {
        output.d(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        output.a(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Object value, Schema schema) {
        output.a(fieldNumber, (MessageLite) value, schema);
    }

    public final void writeBytes(int fieldNumber, ByteString value) {
        output.a(fieldNumber, value);
    }

    public final void writeUInt32(int fieldNumber, int value) {
        output.b(fieldNumber, value);
    }

    public final void writeUInt64Value(int fieldNumber, long value) {
        output.b(fieldNumber, value);
    }

    public final void writeEnum(int fieldNumber, int value) {
        output.b(fieldNumber, value);
    }

    public final void writeSFixed32(int fieldNumber, int value) {
        output.d(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) {
        output.b(fieldNumber, value);
    }

    public final void writeSInt32(int fieldNumber, int value) {
        output.c(fieldNumber, zzbn.o(value));
    }

    public final void writeDouble(int fieldNumber, double value) {
        output.b(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeFloat(int fieldNumber, float value) {
        output.d(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeObject(int fieldNumber, Object value) {
        // The overload is chosen by runtime type: a ByteString takes the ByteString form of b, and
        // anything else is cast to MessageLite. A value of any other type therefore fails with
        // ClassCastException.
        if (value instanceof ByteString) {
            output.b(fieldNumber, (ByteString) value);
        } else {
            output.b(fieldNumber, (MessageLite) value);
        }
    }

    public final void writeGroup(int fieldNumber, Object value, Schema schema) {
        // The values 3 and 4 match the protobuf start-group and end-group wire types, and the
        // schema writes the group body between these two calls.
        output.a(fieldNumber, 3);
        schema.writeTo((MessageLite) value, this.output.a);
        output.a(fieldNumber, 4);
    }
}
