/*
 * A contract that turns a push into an RxJava Completable; resolveGeneric defaults to resolve.
 */
package app.push

import app.push.model.Push
import io.reactivex.Completable

interface PushResolver {
    fun resolve(push: Push): Completable
    fun resolveGeneric(push: Push): Completable = resolve(push)
}
