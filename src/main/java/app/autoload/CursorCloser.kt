package app.autoload

import android.database.ContentObserver
import android.database.Cursor
import io.reactivex.functions.Action

class CursorCloser(
    private val cursor: Cursor,
    private val observer: ContentObserver
) : Action {

    override fun run() {
        cursor.unregisterContentObserver(observer)
        // Unregisters first; closing is skipped when the cursor is already closed.
        if (!cursor.isClosed) {
            cursor.close()
        }
    }
}
