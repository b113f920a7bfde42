/*
 * Walks the source's backing list directly, so next returns its strings as stored, and rejects
 * remove with UnsupportedOperationException.
 */
package protobuf.runtime;

import java.util.Iterator;

/**
 * Iterates over the strings of a {@link LazyStringList}; removal is not supported.
 */
public final class StringIterator implements Iterator<String> {

    public final LazyStringList source;
    public Iterator<String> delegate;

    public StringIterator(final LazyStringList source) {
        this.source = source;
        // The delegate is taken once, from the list source holds at construction time.
        this.delegate = this.source.list.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final String next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
