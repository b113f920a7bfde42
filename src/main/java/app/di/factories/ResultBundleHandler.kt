/*
 * Handles a result bundle: when it holds a folder id under the extras key, it logs an analytics
 * event for the owner's screen and navigates to that folder; otherwise it does nothing.
 */
package app.di.factories

import android.os.Bundle

class ResultBundleHandler(
    private val owner: FolderIdCallback,
) : (Int, Bundle?) -> Unit {
    override fun invoke(p1: Int, p2: Bundle?) {
        p2?.getString("Extras key - id")?.let {
            owner.action.fragment.analytics.trackEvent(
                owner.action.fragment.screenName,
                "faily",
                owner.action.eventAction,
                "papku"
            )
            owner.action.fragment.navigate(OpenFolderDirection(it))
        }
    }
}
