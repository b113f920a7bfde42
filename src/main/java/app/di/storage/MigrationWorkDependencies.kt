/*
 * Groups the WorkManager and shared preferences handed to migration work.
 */
package app.di.storage

import android.content.SharedPreferences
import androidx.work.WorkManager

class MigrationWorkDependencies(
    val workManager: WorkManager,
    val preferences: SharedPreferences
)
