/*
 * Holds the suppression map and the reference queue that tells ReferenceSuppressor which weak keys
 * to prune.
 */
package protobuf.runtime;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** A cache to hold the suppressed exceptions. */
public final class ThrowableCache {

  public final ConcurrentHashMap<WeakThrowableKey, List<Throwable>> suppressedExceptions =
      new ConcurrentHashMap<>(16, 0.75F, 10);

  public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
}
