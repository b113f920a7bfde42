/*
 * On click, records an analytics open event and then opens the uploads list through the parent
 * flow of the current flow.
 */
package app.core2

import ru.telvolin.twomem.app.AppActivity
import android.view.View
import analytics.AnalyticsEvent
import app.upload.list.UploadsScreen

class OpenUploadsClickListener(private val activity: AppActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = activity.viewModel
        viewModel.analytics.tracker.track(AnalyticsEvent(viewModel.screen, "kross_elementy", "element_open",
                "zagruzhaetsya", elementSecondary = "popup"))
        // Without a current flow nothing opens, even though the event has already been tracked.
        activity.currentFlow()?.let { it.parentFlow.navigateTo(UploadsScreen()) }
    }
}
