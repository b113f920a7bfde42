/*
 * Forwards each built item list to the screen's items subject.
 */
package app.di.services

import io.reactivex.functions.Consumer

class ListSubjectForwarder(
    private val presenter: Screen
) : Consumer<ArrayList<Any>> {

    override fun accept(t: ArrayList<Any>) {
        presenter.items.onNext(t)
    }
}
