package app.media.content.sync

import app.ui.list.ListItem
import io.reactivex.functions.Function

/**
 * Maps any ListItem to Unit.
 */
internal object IgnoreItemMapper : Function<ListItem, Unit> {
    /**
     * Drops the item's content, so downstream only learns that an event happened.
     */
    override fun apply(t: ListItem) {}
}
