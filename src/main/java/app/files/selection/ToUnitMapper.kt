package app.files.selection

import common.ui.dialog.ListItem
import io.reactivex.functions.Function

/**
 * Maps any ListItem to Unit and discards the item itself.
 */
object ToUnitMapper : Function<ListItem, Unit> {
    override fun apply(t: ListItem) {
    }
}
