/*
 * Shows the about-app screen. onViewCreated pushes a VersionInfo into the view model's uiModels,
 * and the subscription made in subscribeToEvents writes its two values into the bottom info line
 * and the version text on the main thread. The terms-of-use text opens a PdfScreen with a URL and
 * title taken from string resources. updateNavigationComponents sets the title, screen id, home
 * indicator and no selected tab.
 */
package ru.telvolin.twomem.features.more.aboutapp

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.core.ResourceIds
import app.core2.Screen
import app.more.aboutapp.AboutAppViewModel
import app.pdf.PdfScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

class AboutAppFragment : ScreenFragment<AboutAppViewModel>(
    AboutAppViewModel::class.java,
    R.layout.fragment_about_app
) {
    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            // The builder is reset first and pushed last, so only the settings in between make up
            // this screen's navigation info.
            reset()
            navigationInfo.title = getString(R.string.about_app_title)
            setScreen(Screen.ABOUT_APP)
            clearTabItemId()
            withHomeIndicator()
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The number shown in the bottom info line is read from the current date
        val dateTime = DateTime()
        // This is the year field of the DateTime's own chronology, read at its millis, so the
        // value is the calendar year of the moment the view was created, in the default time zone.
        val dateField = dateTime.chronology.year()
        viewModel.uiModels.onNext(VersionInfo(
            version = "1.2.8",
            versionCode = dateField.get(dateTime.millis)
        ))

        view.findViewById<TextView>(ResourceIds.termsOfUse).setOnClickListener {
            viewModel.router.navigateTo(PdfScreen(
                url = viewModel.getFormattedString(R.string.condition_of_service_url),
                title = viewModel.getFormattedString(R.string.terms_of_use)
            ))
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // hide() exposes the subject only as an observable, and observeOn moves each update onto
        // the main thread before any view is touched.
        val uiModels = viewModel.uiModels.hide()
            .observeOn(AndroidSchedulers.mainThread())
        uiModels.safeSubscribe {
            val abotAppBottomInfo = requireView().findViewById<TextView>(ResourceIds.abotAppBottomInfo)
            abotAppBottomInfo.text = getString(
                R.string.about_app_bottom_info,
                it.versionCode
            )
            val appVersion = requireView().findViewById<TextView>(ResourceIds.appVersion)

            appVersion.text = getString(
                R.string.app_version,
                it.version
            )
        }.add()
    }

    /**
     * versionCode holds the year read in onViewCreated, not a build number.
     */
    class VersionInfo(val version: String, val versionCode: Int)
}
