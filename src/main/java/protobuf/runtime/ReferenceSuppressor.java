/*
 * Records suppressed exceptions outside the Throwable itself, in a shared map from a weak key for
 * the caller to a list of suppressed throwables. Each call first drops the entries whose keys the
 * reference queue reports, then finds or creates the caller's list and appends to it.
 */
package protobuf.runtime;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Vector;

/**
 * An implementation of {@link ThrowableSuppressor} which keeps the suppressed exceptions in a
 * {@link ThrowableCache}.
 */
public final class ReferenceSuppressor extends ThrowableSuppressor {

    public final ThrowableCache throwableCache = new ThrowableCache();

    @Override
    public final void addSuppressed(Throwable caller, Throwable suppressed) {
        // If both arguments are null, this check fires first, so the result is
        // IllegalArgumentException rather than NullPointerException.
        if (suppressed == caller) {
            throw new IllegalArgumentException(
                    "Self suppression is not allowed.", suppressed);
        }
        if (suppressed == null) {
            throw new NullPointerException("The suppressed exception cannot be null.");
        }

        ThrowableCache throwableCache = this.throwableCache;

        // Prune the cache for stale exceptions.
        Reference<? extends Throwable> ref = throwableCache.referenceQueue.poll();
        while (ref != null) {
            throwableCache.suppressedExceptions.remove(ref);
            ref = throwableCache.referenceQueue.poll();
        }

        // The lookup key is built without the queue; only the key actually stored is given the
        // queue, so later pruning can find it.
        WeakThrowableKey key = new WeakThrowableKey(caller, null);
        List<Throwable> suppressions = throwableCache.suppressedExceptions.get(key);
        if (suppressions == null) {
            // Vector's methods are synchronized, so threads adding to the same caller's list do
            // not interleave inside one add.
            suppressions = new Vector<Throwable>(2);
            List<Throwable> existingList =
                    throwableCache
                            .suppressedExceptions
                            .putIfAbsent(
                                    new WeakThrowableKey(caller, throwableCache.referenceQueue),
                                    suppressions);
            // If another thread stored a list for the same caller first, use that one.
            if (existingList != null) {
                suppressions = existingList;
            }
        }
        suppressions.add(suppressed);
    }
}
