package device

import android.content.Context
import android.content.pm.PackageManager

/** Планшет: наименьшая сторона экрана не меньше 600dp */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

/** Установлено ли на устройстве приложение [packageName] */
fun Context.isAppInstalled(packageName: String): Boolean = try {
    // Flags 0 are enough because only the package's presence is checked. NameNotFoundException
    // means it is not installed.
    packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
