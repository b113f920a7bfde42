package app.di.storage

import app.cache.factory.PreferenceTracker
import ru.telvolin.api.entities.MigrationInfo

/**
 * Loads [MigrationInfo] saved in prefs by key, falling back to the default value.
 */
class PrefsMigrationInfoLoader(
    private val trackUseCase: PreferenceTracker,
    private val key: String,
    private val defaultValue: MigrationInfo
) : (String) -> MigrationInfo {

    /**
     * The argument is ignored; the key given to the constructor is always the one read.
     */
    override fun invoke(it: String): MigrationInfo {
        return trackUseCase.getValue(key, MigrationInfo::class.java) ?: defaultValue
    }
}
