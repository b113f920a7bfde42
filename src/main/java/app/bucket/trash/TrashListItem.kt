/*
 * Row model for one trashed object; preview and iconRes may be null, and deletionDate drives the
 * days-left countdown.
 */
package app.bucket.trash

import app.ui.decoration.BaseListItem
import org.joda.time.DateTime

class TrashListItem(
    override val itemId: String,
    val deletionDate: DateTime,
    val name: String,
    val preview: String?,
    val iconRes: Int?,
    val removedObjectType: String,
    val size: Long
) : BaseListItem
