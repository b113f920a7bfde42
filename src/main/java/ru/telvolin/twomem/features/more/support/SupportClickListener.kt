/*
 * Handles clicks on the two support rows, choosing the action by index. Index 0 asks the
 * fragment's view model router to open the write-to-us screen. Index 1 records an analytics event,
 * then opens the dialer with the view model's phone number filled in. The fragment is cast to
 * SupportFragment on each click, so it must be one.
 */
package ru.telvolin.twomem.features.more.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.core.Logger
import analytics.AnalyticsEvent
import app.support.WriteToUsFragmentFactory

/**
 * Index 0 opens the "write to us" screen, index 1 dials the support number.
 */
class SupportClickListener(val index: Int, val fragment: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                (fragment as SupportFragment).viewModel.router.navigateTo(WriteToUsFragmentFactory())
            }
            1 -> {
                val viewModel = (fragment as SupportFragment).viewModel
                viewModel.analytics.tracker.track(
                    AnalyticsEvent(viewModel.screenName,
                        "esche", "confirmed", "pozvonit", "conversions", linkText = "podderzhka")
                )
                val context = view.context
                val number = fragment.viewModel.phoneNumber
                // ACTION_DIAL only fills in the number, and when no app can handle it the
                // exception is logged so the click does not crash.
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$number")
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.e(e)
                }
            }
            else -> throw NullPointerException()
        }
    }

}
