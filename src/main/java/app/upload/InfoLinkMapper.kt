/*
 * Extracts the screen from navigation info, so AutoUploadMapper reacts only to screen changes.
 */
package app.upload

import app.core2.Screen
import app.navigation.NavigationInfo
import io.reactivex.functions.Function

internal object InfoLinkMapper : Function<NavigationInfo, Screen> {

    override fun apply(info: NavigationInfo): Screen {
        return info.screen
    }

}
