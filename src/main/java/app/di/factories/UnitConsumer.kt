/*
 * No-op callback for Unit results, shared as a single object.
 */
package app.di.factories

object UnitConsumer : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {

    }
}
