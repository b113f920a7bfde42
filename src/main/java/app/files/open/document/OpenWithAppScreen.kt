/*
 * Builds an explicit ACTION_VIEW intent that opens the URI in the activity named by
 * AppForShareInfo and grants it read access.
 */
package app.files.open.document

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.common.presentation.ui.items.AppForShareInfo
import d.b.a.h.a.SupportAppScreen

class OpenWithAppScreen internal constructor(
    private val uri: Uri,
    private val appInfo: AppForShareInfo
) : SupportAppScreen() {

    override fun a(context: Context?): Intent = Intent(Intent.ACTION_VIEW)
        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        .setClassName(appInfo.packageName, appInfo.className)
        .setData(uri)

    /**
     * The returned key ends with the URI's text.
     */
    override fun a(): String {
        return a + uri
    }
}
