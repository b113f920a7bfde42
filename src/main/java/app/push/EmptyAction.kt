/*
 * An RxJava Action whose run does nothing, for completion callbacks that need no work.
 */
package app.push

object EmptyAction : io.reactivex.functions.Action {
    override fun run() = Unit
}
