package app.contacts.copy

import io.reactivex.functions.Function3

/** Шторка с копией видна, когда панель не заблокирована и есть копия или идёт её загрузка. */
object UploadStateCombiner : Function3<Boolean, Boolean, Boolean, Boolean> {
    /**
     * A locked panel always hides it; otherwise an ongoing upload shows it even before any copy
     * exists.
     */
    override fun apply(appBarLocked: Boolean, copyExists: Boolean, uploading: Boolean): Boolean =
        !appBarLocked && (copyExists || uploading)
}
