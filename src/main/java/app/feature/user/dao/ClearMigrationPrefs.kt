/*
 * Removes the stored migration info and the migration approval flag from the repository's
 * preferences.
 */
package app.feature.user.dao

import io.reactivex.functions.Action

class ClearMigrationPrefs(private val repository: UserRepository) : Action {
    override fun run() {
        repository.prefs.remove("migrationInfo")
        repository.prefs.remove("isMigrationApproved")
    }
}
