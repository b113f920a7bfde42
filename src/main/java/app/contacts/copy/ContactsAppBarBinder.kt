/*
 * Copies the title, subtitle, icon, home indicator, click listener and title state of a navigation
 * info into the fragment's builder, tagged with the contacts screen and tab, then publishes it.
 */
package app.contacts.copy

import app.navigation.NavigationInfo
import app.core2.Screen
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class ContactsAppBarBinder(val fragment: ContactsCopyFragment) : (NavigationInfo) -> Unit {
    override fun invoke(info: NavigationInfo) {
        with(fragment.navigationInfoBuilder) {
            // Reset first, so no value left from an earlier screen leaks into this one.
            reset()
            setScreen(Screen.CONTACTS)
            navigationInfo.title = info.title
            navigationInfo.subtitle = info.subtitle
            navigationInfo.titleIcon = info.titleIcon
            navigationInfo.homeIndicator = info.homeIndicator
            navigationInfo.onTitleClickListener = info.onTitleClickListener
            navigationInfo.titleState = info.titleState
            withTabItemId(R.id.contacts)
            pushNavigationInfo()
        }
    }
}
