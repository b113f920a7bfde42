package app.bucket.trash

import app.ui.decoration.BaseListItem
import z0.b.a.b

class TrashListItem(
    override val itemId: String,
    val deletionDate: b,
    val name: String,
    val preview: String?,
    val iconRes: Int?,
    val removedObjectType: String,
    val timestamp: Long
) : BaseListItem
