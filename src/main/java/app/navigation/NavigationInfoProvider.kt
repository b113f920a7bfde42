/*
 * Exposes a stream of NavigationInfo for whatever renders the app bar.
 */
package app.navigation

import io.reactivex.Observable

interface NavigationInfoProvider
{
    fun getNavigationInfo():Observable<NavigationInfo>
}
