// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: a navigation target,
// known to navigators by its screen key.
package ru.terrakok.cicerone

abstract class Screen {

    // Screens override getScreenKey(); navigators and other callers read it as screenKey.
    open fun getScreenKey(): String = javaClass.name

    /**
     * The default key here is javaClass.name, unlike Cicerone, which uses the canonical class
     * name, so nested screen classes get a different key.
     */
    val screenKey: String
        @JvmName("screenKey") get() = getScreenKey()
}
