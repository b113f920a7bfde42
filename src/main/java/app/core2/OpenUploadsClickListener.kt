package app.core2

import android.view.View
import ru.telvolin.twomem.common.presentation.navigation.FlowRouter
import analytics.AnalyticsEvent
import app.upload.list.UploadsScreen

class OpenUploadsClickListener(private val activity: AppActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = activity.viewModel
        viewModel.analytics.tracker.send(AnalyticsEvent(viewModel.screen, "kross_elementy", "element_open",
                "zagruzhaetsya", elementSecondary = "popup"))
        activity.currentFlow()?.let { (it.parentFlow as FlowRouter).navigateScreen(UploadsScreen()) }
    }
}
