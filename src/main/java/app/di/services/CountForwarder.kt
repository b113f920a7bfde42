/*
 * Forwards each received count to the screen's totalCount subject.
 */
package app.di.services

import io.reactivex.functions.Consumer

class CountForwarder(
    private val presenter: Screen
) : Consumer<Int> {

    override fun accept(t: Int) {
        presenter.totalCount.onNext(t)
    }
}
