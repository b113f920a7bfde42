/*
 * Exposes the current availability flag plus a Completable for status changes.
 */
package api

import io.reactivex.Completable

interface NetworkStatusSource {
    val isAvailable: Boolean
    val statusFlow: Completable
}
