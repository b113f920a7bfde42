package app.di.presenter

import analytics.AnalyticsManager
import app.data.store.GroupedItemsHandler
import app.feature.user.dao.AuthRepository
import o0.b0.u

class AuthDependencies(
    val authRepository: AuthRepository,
    val mediaItemsHandler: GroupedItemsHandler,
    val workManager: u,
    val analytics: AnalyticsManager
)
