package app.media.content.sync

import io.reactivex.functions.Action

/**
 * Action that closes the presenter if [closeWhenEmpty] is true and it has no current items.
 *
 * @property presenter The presenter to check and potentially close
 * @property closeWhenEmpty Whether to close when the presenter is empty
 */
class CloseSelfOnEmptyAction(
    private val presenter: MediaContentBase,
    private val closeWhenEmpty: Boolean
) : Action {
    override fun run() {
        // A null value counts as empty too, so with the flag set the presenter closes before any
        // items arrive.
        if (closeWhenEmpty && presenter.currentItems().value.isNullOrEmpty()) {
            presenter.close("close self")
        }
    }
}
