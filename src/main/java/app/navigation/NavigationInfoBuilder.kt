/*
 * Edits one working NavigationInfo through chained setters and publishes snapshots of it. Callers
 * set the fields they need and then must call pushNavigationInfo, because the setters alone emit
 * nothing. The BehaviorSubject replays the latest snapshot to each new subscriber, and
 * distinctUntilChanged drops a snapshot equal to the one before it.
 */
package app.navigation

import android.view.View
import app.core2.Screen
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.navigation.AppBar

class NavigationInfoBuilder:NavigationInfoProvider
{
    private var navigationSubject:BehaviorSubject<NavigationInfo>    = BehaviorSubject.create()
    // Starts with the app bar hidden, unlike reset, which restores the defaults where the app bar
    // is visible.
    internal var navigationInfo:NavigationInfo        = NavigationInfo(isAppBaVisible = false)
    private var lastTabId:Int? = null
    
    override fun getNavigationInfo():Observable<NavigationInfo> = navigationSubject.distinctUntilChanged()
    
    fun pushNavigationInfo()
    {
        // Emits a copy, so later setter calls don't change a value already emitted or the value
        // that distinctUntilChanged compares against.
        navigationSubject.onNext(NavigationInfo(
            navigationInfo.title,
            navigationInfo.subtitle,
            navigationInfo.homeIndicator,
            navigationInfo.isAppBaVisible,
            navigationInfo.menuRes,
            navigationInfo.onMenuItemClickListener,
            navigationInfo.titleState,
            navigationInfo.scrollFlags,
            navigationInfo.titleIcon,
            navigationInfo.onTitleClickListener,
            navigationInfo.tabItemId,
            navigationInfo.screen,
            navigationInfo.additionalContent,
            navigationInfo.leftMenuItemName,
            navigationInfo.leftMenuItemClickListener
        ))
    }
    
    fun reset():NavigationInfoBuilder
    {
        // Replaces the working object instead of clearing it, so snapshots already pushed stay
        // intact.
        navigationInfo = NavigationInfo()
        return this
    }
    
    fun hideAppBar():NavigationInfoBuilder
    {
        navigationInfo.isAppBaVisible = false
        return this
    }
    
    fun clearHomeIndicator():NavigationInfoBuilder
    {
        navigationInfo.homeIndicator = null
        return this
    }
    
    fun clearTabItemId():NavigationInfoBuilder
    {
        navigationInfo.tabItemId = null
        return this
    }
    
    fun setLargeTitle():NavigationInfoBuilder
    {
        navigationInfo.titleState = AppBar.TitleState.LARGE
        return this
    }
    
    fun showAppBar():NavigationInfoBuilder
    {
        navigationInfo.isAppBaVisible = true
        return this
    }
    
    fun setScreen(screen:Screen):NavigationInfoBuilder
    {
        navigationInfo.screen = screen
        return this
    }
    
    // Defaults to the back arrow; passing null removes the indicator.
    fun withHomeIndicator(homeIndicator:Int? = R.drawable.ic_arrow_back):NavigationInfoBuilder
    {
        navigationInfo.homeIndicator = homeIndicator
        return this
    }
    
    fun withTabItemId(id:Int):NavigationInfoBuilder
    {
        navigationInfo.tabItemId = id
        lastTabId = id
        return this
    }
    
    fun withAdditionalContent(id:Int, withContent:(View)->Unit):NavigationInfoBuilder
    {
        navigationInfo.additionalContent = AdditionalContent(id, withContent)
        return this
    }
    
}
