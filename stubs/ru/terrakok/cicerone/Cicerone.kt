// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: holds a router and the navigator
// holder of its commands.
package ru.terrakok.cicerone

/**
 * Cicerone's constructor is private, so a Cicerone is only built through create; this stub's class
 * and constructor are open to anyone.
 */
open class Cicerone<T : BaseRouter>(val router: T) {

    val navigatorHolder: NavigatorHolder
        get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())

        @JvmStatic
        fun <T : BaseRouter> create(router: T): Cicerone<T> = Cicerone(router)
    }
}
