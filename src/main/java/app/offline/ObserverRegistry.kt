/*
 * Tracks the file observers that are watching. Set semantics let the register action skip an
 * observer it already holds.
 */
package app.offline

import android.os.FileObserver

class ObserverRegistry {
    internal val observers: MutableSet<FileObserver> = mutableSetOf()
}
