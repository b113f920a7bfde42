/*
 * Base class for messages serialized into a CodedOutputBuffer; subclasses override writeTo and
 * computeSerializedSize, whose defaults write nothing and report zero. writeToBytes checks that a
 * message filled exactly the expected number of bytes, and toString prints the message through
 * ProtoCodec.
 */
package proto.wire;

import com.google.android.gms.internal.clearcut.zzft;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import proto.codec.ProtoCodec;

public class ProtoMessage {
    /**
     * Starts at -1 and is overwritten with the computed size by getCachedSize.
     */
    public volatile int memoizedSerializedSize = -1;

    public static final void writeToBytes(ProtoMessage message, byte[] bytes, int length) {
        try {
            CodedOutputBuffer output = new CodedOutputBuffer(bytes, 0, length);
            message.writeTo(output);
            // Leftover space means writeTo produced fewer bytes than length; for example, a length
            // of 10 with 7 bytes written leaves 3 and throws.
            if(output.buffer.remaining() != 0) {
                throw new IllegalStateException(String.format("Did not write as much data as expected, %s bytes remaining.", output.buffer.remaining()));
            }
        } catch(IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        try {
            ProtoCodec.print(null, this, new StringBuffer(), sb);
            return sb.toString();
        } catch(IllegalAccessException e) {
            String message = String.valueOf(e.getMessage());
            return message.length() != 0 ? "Error printing proto: ".concat(message) : new String("Error printing proto: ");
        } catch(InvocationTargetException e2) {
            String message = String.valueOf(e2.getMessage());
            return message.length() != 0 ? "Error printing proto: ".concat(message) : new String("Error printing proto: ");
        }
    }

    public void writeTo(CodedOutputBuffer output) throws zzft {
    }

    public final int getCachedSize() {
        // The size is recomputed on every call and then stored in memoizedSerializedSize.
        int computeSerializedSize = computeSerializedSize();
        this.memoizedSerializedSize = computeSerializedSize;
        return computeSerializedSize;
    }

    public int computeSerializedSize() {
        return 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneMessage();
    }

    public ProtoMessage cloneMessage() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so arrays and nested messages are shared with the
        // original.
        return (ProtoMessage) super.clone();
    }

}
