/*
 * Provides a process-wide registry set lazily: getInstance returns globalInstance, storing EMPTY
 * into it on the first call that finds it null.
 */
package protobuf.runtime;

import java.util.Collections;
import java.util.HashMap;

public class ExtensionRegistry {

    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

    public static volatile ExtensionRegistry globalInstance;

    public ExtensionRegistry() {
        new HashMap<>();
    }

    /** Returns the shared registry, falling back to {@link #EMPTY} on first use. */
    public static ExtensionRegistry getInstance() {
        ExtensionRegistry result = globalInstance;
        // Double-checked locking: the volatile read skips the lock once set, and the re-read
        // inside the lock keeps two racing threads from both storing.
        if (result == null) {
            synchronized (ExtensionRegistry.class) {
                result = globalInstance;
                if (result == null) {
                    result = EMPTY;
                    globalInstance = result;
                }
            }
        }
        return result;
    }

    public ExtensionRegistry(boolean empty) {
        Collections.emptyMap();
    }
}
