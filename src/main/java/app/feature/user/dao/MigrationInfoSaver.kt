/*
 * Stores the given migration info under the migrationInfo key, or removes that key when the info
 * is null, so the stored value follows the latest response.
 */
package app.feature.user.dao

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.MigrationInfo

class MigrationInfoSaver(private val repository: UserRepository) : Consumer<MigrationInfo> {
    override fun accept(it: MigrationInfo?) {
        if (it != null){
            repository.prefs.putObject("migrationInfo", it, MigrationInfo::class.java)
        }else {
            repository.prefs.remove("migrationInfo")
        }
    }
}
