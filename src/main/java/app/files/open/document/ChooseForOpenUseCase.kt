/*
 * Holds the PackageManager that ChooseForOpenViewModel queries for apps matching a file.
 */
package app.files.open.document

import android.content.pm.PackageManager

class ChooseForOpenUseCase(
    val packageManager: PackageManager
)
