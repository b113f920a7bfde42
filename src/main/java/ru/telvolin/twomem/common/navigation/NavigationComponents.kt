package ru.telvolin.twomem.common.navigation

import app.navigation.NavigationInfo
import app.navigation.NavigationInfoBuilder
import app.navigation.NavigationInfoProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Состояние панели приложения (заголовок, меню, вкладка), которое экраны публикуют, а активность отображает.
 */
class NavigationComponents {

    /** Сторона активности: поток состояний панели. */
    class Holder(private val builder: NavigationInfoBuilder) : NavigationInfoProvider by builder {

        /**
         * The JvmName keeps this Java getter from clashing with getNavigationInfo(), which is
         * delegated from the provider.
         */
        @get:JvmName("navigationInfoStream") val navigationInfo: Observable<NavigationInfo>
            get() = getNavigationInfo()
    }

    /** Сторона экрана: последнее опубликованное состояние. */
    class Client(builder: NavigationInfoBuilder) {

        val navigationInfo: BehaviorSubject<NavigationInfo> = BehaviorSubject.create()

        init {
            // Subscribed at construction, so the subject always holds the latest state for readers
            // that come later.
            builder.getNavigationInfo().subscribe(navigationInfo)
        }

        /**
         * Built anew on each read. menu is null until the builder has emitted a state.
         */
        val components: Components
            get() = Components(navigationInfo.value?.menuRes)

        class Components(val menu: Int?)
    }
}
