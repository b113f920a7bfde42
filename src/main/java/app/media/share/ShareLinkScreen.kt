package app.media.share

import android.content.Context
import android.content.Intent
import app.ui.share.AppForShareInfo
import ru.terrakok.cicerone.android.support.SupportAppScreen

/** Передаёт ссылку [link] выбранному приложению [shareTarget] (текстом, как Intent.ACTION_SEND). */
class ShareLinkScreen(
    private val link: String,
    private val shareTarget: AppForShareInfo
) : SupportAppScreen() {

    /**
     * setPackage limits delivery to the chosen app, so no other app can receive the link.
     */
    override fun getActivityIntent(context: Context): Intent = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, link)
        .setPackage(shareTarget.packageName)
}
