/*
 * Push list row: itemId is its shown title, and request is what a click sends.
 */
package app.debug

import app.requests.PushMessageRequest
import app.ui.decoration.BaseListItem

data class PushListItem(override val itemId: String, val request: PushMessageRequest) : BaseListItem
