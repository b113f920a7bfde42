package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Приложения партнёров: открывает установленное приложение, иначе его страницу в магазине приложений. */
object DrawableLoader {

    fun openApp(context: Context, packageId: String) {
        // Opens the installed app if present, otherwise the store app via the market: scheme.
        val launch = context.packageManager.getLaunchIntentForPackage(packageId)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageId"))
        try {
            // NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            // Used when nothing handles the intent above: opens the store's web page instead.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageId"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
