/*
 * Schema for message-set style messages, where every item carries a type id and a byte payload.
 * mergeFrom stores each parsed item as a length-delimited unknown field keyed by its type id.
 * writeTo and getSerializedSize read unknown fields back in that shape, so unknown values are
 * expected to be ByteStrings. Equality, hashing, sizing and merging take extensions into account
 * only when the default instance is extendable.
 */
package proto.wire;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.clearcut.zzco;

import java.util.Iterator;
import java.util.Map;

import proto.codec.ProtoCodec;

public final class GeneratedMessageSchema<T> implements Schema<T> {
    /**
     * Set once from the default instance. When it is false, equality, hashing, sizing and merging
     * ignore extensions.
     */
    public final boolean hasExtensions;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;
    public final ExtensionSchema<?> extensionSchema;
    public final MessageLite defaultInstance;

    public GeneratedMessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = defaultInstance instanceof GeneratedMessage.ExtendableMessage;
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void writeTo(T message, Writer writer) {
        Iterator iterator = ((GeneratedMessage.ExtendableMessage) message).extensions.iterator();
        while (iterator.hasNext()) {
            Map.Entry extension = (Map.Entry) iterator.next();
            Object value;
            ExtensionDescriptor key;
            key = (ExtensionDescriptor) extension.getKey();

            // A message set item can hold only a single, unpacked message value, so any other kind
            // of extension descriptor is rejected.
            if(key.getLiteJavaType() != JavaType.MESSAGE || key.isRepeated() || key.isPacked())
                throw new IllegalStateException("Found invalid MessageSet item.");

            // A LazyEntry is written as the ByteString of its lazy field, which sends it down the
            // ByteString branch of writeObject. Other entries pass their value unchanged.
            if(extension instanceof LazyEntry)
                value = ( (LazyEntry<?>) extension ).entry.getValue().toByteString();
            else
                value = extension.getValue();

            ((FieldWriter) writer).writeObject(key.getNumber(), value);
        }
        // Unknown fields are written back as message set items.
        UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
        FieldWriter fieldWriter = (FieldWriter) writer;
        for (int i = 0; i < unknownFields.count; i++) {
            // mergeFrom stored each tag as typeId << 3 | 2, so shifting right by 3 recovers the
            // type id; for example, tag 802 gives type id 100.
            fieldWriter.writeObject(unknownFields.tags[i] >>> 3, unknownFields.values[i]);
        }
    }

    @Override
    public final boolean messagesEqual(T message, T other) {
        // Unknown fields are compared first; extensions matter only for extendable messages.
        if(!((GeneratedMessage) message).unknownFields.equals(((GeneratedMessage) other).unknownFields))
            return false;

        if(hasExtensions) {
            FieldSet extensions = ((GeneratedMessage.ExtendableMessage) message).extensions;
            return extensions.equals(((GeneratedMessage.ExtendableMessage) other).extensions);
        }

        return true;
    }

    @Override
    public final int getSerializedSize(T message) {
        UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
        // A memoizedSize of -1 means the size has not been computed yet; otherwise the stored
        // total is reused.
        int size = unknownFields.memoizedSize;
        if(size == -1) {
            // Each unknown field is sized as a message set item (group, type id, payload).
            size = 0;
            for(int i = 0; i < unknownFields.count; i++) {
                int typeId = unknownFields.tags[i] >>> 3;
                ByteString payload = (ByteString) unknownFields.values[i];
                size += (zzbn.k(1) << 1) + zzbn.f(2, typeId) + zzbn.c(3, payload);
            }
            unknownFields.memoizedSize = size;
        }
        int extensions = 0;
        if(hasExtensions) {
            FieldSet extensions2 = ((GeneratedMessage.ExtendableMessage) message).extensions;

            // Extension sizes are summed over both the array-backed entries and the overflow
            // entries of the field map.
            for(int i = 0; i < extensions2.fields.getNumArrayEntries(); i++) {
                extensions += FieldSet.getMessageSetSerializedSize(extensions2.fields.getArrayEntryAt(i));
            }

            for(Object entry : extensions2.fields.getOverflowEntries()) {
                extensions += FieldSet.getMessageSetSerializedSize((Map.Entry) entry);
            }
        }
        return size + extensions;
    }

    @Override
    public final int computeHashCode(T message) {
        int hashCode = ((GeneratedMessage) message).unknownFields.hashCode();
        if(hasExtensions)
            hashCode = hashCode * 53 + ((GeneratedMessage.ExtendableMessage) message).extensions.hashCode();
        return hashCode;
    }

    @Override
    public final boolean isInitialized(T message) {
        return ((GeneratedMessage.ExtendableMessage) message).extensions.isInitialized();
    }

    @Override
    public final void mergeFrom(T message, byte[] data, int position, int limit, Registers registers) throws zzco {
        GeneratedMessage target = (GeneratedMessage) message;
        UnknownFieldSet newUnknowns = target.unknownFields;
        // The shared EMPTY set rejects additions, so a fresh mutable set is installed on the
        // message before any field is added.
        if(newUnknowns == UnknownFieldSet.EMPTY)
            newUnknowns = target.unknownFields = UnknownFieldSet.newMutableInstance();

        int tag;
        while(position < limit) {
            position = ProtoCodec.decodeVarint32(data, position, registers);
            tag = registers.intValue;
            // Tag 11 is field 1 with wire type 3, which opens a message set item group.
            if(tag == 11) {
                // Message set item: type id in field 2, payload in field 3, ended by tag 12.
                ByteString value = null;
                // typeId stays 0 when field 2 is absent, so a payload read without a type id is
                // stored under type id 0.
                int typeId = 0;
                int endTag;
                loop2: while(position < limit) {
                    position = ProtoCodec.decodeVarint32(data, position, registers);
                    endTag = registers.intValue;
                    int tag2 = endTag >>> 3;
                    int wireType = endTag & 7;
                    switch(tag2) {
                        case 2:
                            // A type id field with a wire type other than varint leaves the
                            // switch, fails the end-tag check and is then skipped.
                            if(wireType == 0) {
                                position = ProtoCodec.decodeVarint32(data, position, registers);
                                typeId = registers.intValue;
                                continue loop2;
                            }
                            break;
                        case 3:
                            if(wireType == 2) {
                                position = ProtoCodec.decodeBytes(data, position, registers);
                                value = (ByteString) registers.objectValue;
                                continue loop2;
                            }
                    }
                    // Tag 12 is field 1 with wire type 4, which closes the item group. Any other
                    // field inside the item is skipped.
                    if(endTag == 12) {
                        break loop2;
                    }
                    position = ProtoCodec.skipField(endTag, data, position, limit, registers);
                }
                // An item without a payload is dropped. If a type id or payload appears more than
                // once, the last one read wins.
                if(value != null)
                    newUnknowns.addField(typeId << 3 | 2, value);
            } else if((tag & 7) == 2) {
                position = ProtoCodec.decodeUnknownField(tag, data, position, limit, newUnknowns, registers);
            } else {
                position = ProtoCodec.skipField(tag, data, position, limit, registers);
            }
        }
        // The loop stops once position reaches or passes limit. Ending beyond limit means the last
        // field overran the given range, and the parse fails.
        if(position != limit)
            throw zzco.d();
    }

    @Override
    public final void makeImmutable(T message) {
        ((GeneratedMessage) message).unknownFields.mutable = false;
        FieldSet extensions = ((GeneratedMessage.ExtendableMessage) message).extensions;
        if(!extensions.isImmutable) {
            extensions.fields.makeImmutable();
            extensions.isImmutable = true;
        }
    }

    @Override
    public final void mergeMessages(T message, T from) {
        SchemaUtil.mergeUnknownFields(unknownFieldSchema, message, from);
        if(hasExtensions)
            SchemaUtil.mergeExtensions(extensionSchema, message, from);
    }

    @Override
    public final T newInstance() {
        // A new message is built partially from a fresh builder, so required fields are not
        // checked.
        GeneratedMessage.Builder builder = (GeneratedMessage.Builder) defaultInstance.newBuilderForType();
        return (T) builder.buildPartial();
    }
}
