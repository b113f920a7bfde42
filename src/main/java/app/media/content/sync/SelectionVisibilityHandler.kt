/*
 * Reacts to a result code: -1 refreshes the selection, and any other code shows the selection
 * again only if it is already visible; the bundle is ignored.
 */
package app.media.content.sync

import android.os.Bundle

internal class SelectionVisibilityHandler(private val owner: MediaItemActions) : (Int, Bundle?) -> Unit {
    override fun invoke(p1: Int, p2: Bundle?) {
        when (p1) {
            -1 -> owner.updateSelection()
            else -> if (owner.selectionVisibility().isVisible()) owner.setSelectionVisible("Change selection visibility", show = true)
        }
    }
}
