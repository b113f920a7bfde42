/*
 * Picks the deselect label when true and select all otherwise, formatted through the mapper's view
 * model.
 */
package app.di.services

import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class SelectActionLabelMapper(
    private val presenter: SelectAllLabelMapper,
) : Function<Boolean, String> {
    override fun apply(it: Boolean) =
        presenter.presenter.getFormattedString(if (it) R.string.action_deselect else R.string.action_select_all)
}
