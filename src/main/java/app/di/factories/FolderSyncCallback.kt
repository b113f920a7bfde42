package app.di.factories

import android.app.Activity
import android.os.Bundle

/** Папка создана (экран создания вернул её ИД): содержимое текущей папки обновляется с сервера */
class FolderSyncCallback(private val owner: FolderIdCallback) : (Int, Bundle?) -> Unit {
    override fun invoke(resultCode: Int, data: Bundle?) {
        // Refreshes only when the result is OK and the bundle carries the id under the key that
        // onCreate reads.
        if (resultCode == Activity.RESULT_OK && data?.getString("Extras key - id") != null) owner.owner.refresh()
    }
}
