/*
 * Read-only view over a LazyStringList in which size and element access delegate to the wrapped
 * list and iteration uses dedicated unmodifiable iterators. asUnmodifiable returns the view
 * itself, and mutators inherited from AbstractList are not overridden, so they throw
 * UnsupportedOperationException.
 */
package proto.wire;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList extends AbstractList implements LazyStringList, RandomAccess {
    public final LazyStringList list;

    public UnmodifiableList(LazyStringList list) {
        this.list = list;
    }

    @Override
    public final LazyStringList asUnmodifiable() {
        return this;
    }

    @Override
    public final Object getRawElement(int index) {
        return this.list.getRawElement(index);
    }

    @Override
    public final Object get(int index) {
        // get casts the wrapped list's element to String, while getRawElement returns the stored
        // element uncast.
        return (String) this.list.get(index);
    }

    @Override
    public final Iterator<String> iterator() {
        return new UnmodifiableListIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        return new UnmodifiableListListIterator(this, index);
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final List<?> getRawList() {
        return this.list.getRawList();
    }
}
