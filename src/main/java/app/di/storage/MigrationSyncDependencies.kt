package app.di.storage

import app.cache.factory.PreferenceTracker
import app.feature.user.dao.UserRepository

/**
 * Dependencies for starting migration sync logic.
 */
class MigrationSyncDependencies(
    val trackFromPrefsUseCase: PreferenceTracker,
    val userRepository: UserRepository,
    val invalidateSyncUseCase: MigrationSyncController
)
