package app.di.providers

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Доступ к ресурсам и сведениям об устройстве для классов без своего контекста.
 */
class ResourcesProvider(val context: Context) {

    val resources: Resources
        get() = context.resources

    fun getString(resId: Int): String = context.getString(resId)

    fun getFormattedString(resId: Int, vararg args: Any?): String = context.getString(resId, *args)

    fun getQuantityString(resId: Int, quantity: Int, vararg args: Any?): String =
        resources.getQuantityString(resId, quantity, *args)

    fun getInteger(resId: Int): Int = resources.getInteger(resId)

    fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    fun getDimen(resId: Int): Float = resources.getDimension(resId)

    fun getDimenPixelSize(resId: Int): Int = resources.getDimensionPixelSize(resId)

    fun getResourceUri(resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build()

    fun formatSize(bytes: Long): String = SizeFormatter.formatSize(context, bytes)

    @SuppressLint("HardwareIds")
    fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun phoneId(): String = getDeviceId()

    /**
     * Manufacturer and model joined by one space.
     */
    fun deviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    fun screenWidth(): Int = resources.displayMetrics.widthPixels

    fun displayWidth(): Int = screenWidth()

    fun cacheDir(): File = context.cacheDir

    @Suppress("DEPRECATION")
    fun getLocalMediaPath(): String = Environment.getExternalStorageDirectory().absolutePath
}
