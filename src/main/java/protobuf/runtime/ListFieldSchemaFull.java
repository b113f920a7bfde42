/*
 * Freezes and merges repeated-field lists stored inside message objects, reading and writing the
 * field at a given offset through UnsafeAccess. makeImmutable either freezes a list in place or
 * stores a read-only replacement. mergeList makes the target list writable, appends the other
 * message's elements and writes back whichever list the field should keep.
 */
package protobuf.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListFieldSchemaFull extends FieldSchema {

    /**
     * Runtime class of the JDK's unmodifiable-list wrapper, used to spot lists that are already
     * read-only.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS =
            Collections.unmodifiableList(Collections.emptyList()).getClass();

    public ListFieldSchemaFull(FieldInfo fieldInfo) {
        super(null);
    }

    @Override
    public final void makeImmutable(Object message, long offset) {
        List<?> list = (List<?>) UnsafeAccess.getObject(message, offset);
        List<?> immutable;

        if (list instanceof ProtoList) {
            immutable = ((ProtoList) list).getUnmodifiable();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list.getClass())) {
            return;
        } else if ((list instanceof ProtoRandomAccess)
                && (list instanceof MutableList)) {
            // Lists that can freeze themselves are frozen in place, so the field keeps the same
            // object.
            MutableList mutableList = (MutableList) list;
            if (mutableList.isModifiable()) {
                mutableList.makeImmutable();
            }
            return;
        } else {
            immutable = Collections.unmodifiableList(list);
        }

        UnsafeAccess.putObject(message, offset, immutable);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <L> void mergeList(Object message, Object other, long offset) {

        List<L> mine = (List<L>) UnsafeAccess.getObject(other, offset);

        List<L> merged = (List<L>) UnsafeAccess.getObject(message, offset);

        // An empty target is replaced by a new list of a matching kind, sized for the incoming
        // elements.
        if (merged.isEmpty()) {
            if (merged instanceof ProtoList) {
                merged = new StringArrayList(mine.size());
            } else if ((merged instanceof ProtoRandomAccess)
                    && (merged instanceof MutableList)) {
                merged = (List<L>) ((MutableList) merged).copyWithCapacity(mine.size());
            } else {
                merged = new ArrayList<L>(mine.size());
            }
            UnsafeAccess.putObject(message, offset, merged);
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(merged.getClass())) {
            ArrayList<L> newList = new ArrayList<L>(merged.size() + mine.size());
            newList.addAll(merged);

            merged = newList;
            UnsafeAccess.putObject(message, offset, merged);
        } else if (merged instanceof LazyStringList) {
            StringArrayList newList = new StringArrayList(merged.size() + mine.size());
            newList.addAll(newList.size(), (LazyStringList) merged);
            merged = (List<L>) newList;
            UnsafeAccess.putObject(message, offset, merged);
        } else if ((merged instanceof ProtoRandomAccess)
                && (merged instanceof MutableList)) {
            MutableList mutableList = (MutableList) merged;
            if (!mutableList.isModifiable()) {
                merged = (List<L>) mutableList.copyWithCapacity(merged.size() + mine.size());
                UnsafeAccess.putObject(message, offset, merged);
            }
        }

        int size = merged.size();
        int otherSize = mine.size();
        if (size > 0 && otherSize > 0) {
            merged.addAll(mine);
        }

        // When the target was empty the field ends up holding the other message's list object
        // itself; otherwise it keeps the merged list.
        List<L> toUpdate = (size > 0) ? merged : mine;
        UnsafeAccess.putObject(message, offset, toUpdate);
    }
}
