/*
 * Holds four collaborators in read-only properties; SsoInfoAction reads the handler, WorkManager
 * and analytics from it.
 */
package app.di.presenter

import analytics.AnalyticsManager
import app.data.store.GroupedItemsHandler
import app.feature.user.dao.AuthRepository
import androidx.work.WorkManager

class AuthDependencies(
    val authRepository: AuthRepository,
    val mediaItemsHandler: GroupedItemsHandler,
    val workManager: WorkManager,
    val analytics: AnalyticsManager
)
