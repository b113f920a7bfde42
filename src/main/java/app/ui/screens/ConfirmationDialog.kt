package app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * Системный экран настроек приложения, где пользователь может выдать разрешение;
 * открывается для результата, который приходит после возврата в приложение.
 */
class ConfirmationDialog : SupportAppScreen() {

    /**
     * A "package:" URI with this app's name opens its details page. The result comes once the user
     * returns.
     */
    override fun getActivityIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
