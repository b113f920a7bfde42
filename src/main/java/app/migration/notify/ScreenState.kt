package app.migration.notify

import androidx.annotation.IdRes

/** Вью-стейт экрана. */
sealed class ScreenState(@IdRes val screenId: Int)
