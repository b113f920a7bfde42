// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: where a screen host puts its
// navigator while it is shown.
package ru.terrakok.cicerone

interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)
    fun removeNavigator()
}
