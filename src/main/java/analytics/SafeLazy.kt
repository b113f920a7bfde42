/*
 * Double-checked lazy holder: the volatile cache is read without a lock, and only a null cache
 * takes the lock and runs the initializer. A non-null result is kept and the initializer dropped;
 * a null result leaves both in place for the next access.
 */
package analytics

// Lazy value that keeps calling the initializer until it yields a non-null result.
class SafeLazy<T>(initializer: () -> T) : Lazy<T> {
    private var initializer: (() -> T)? = initializer
    @Volatile private var cachedValue: Any? = null

    override val value: T
        get() {
            var result = cachedValue
            if (result == null) {
                synchronized(this) {
                    result = cachedValue
                    if (result == null) {
                        result = initializer?.invoke()
                        cachedValue = result
                        if (result != null) initializer = null
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

    override fun isInitialized(): Boolean {
        // Stays false while every call so far has returned null.
        return cachedValue != null
    }
}
