package app.more.aboutapp

import android.os.Bundle
import app.ui.base.BaseFragment2
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.features.more.aboutapp.AboutAppFragment

/**
 * Holds the ui model of [AboutAppFragment] and reports the about screen when it is created.
 *
 * @property uiModels The ui model for [AboutAppFragment].
 * @see AboutAppFragment
 */
class AboutAppViewModel : BaseFragment2() {

    /**
     * Starts empty. It replays the latest version info to each new subscriber.
     */
    val uiModels = BehaviorSubject.create<AboutAppFragment.VersionInfo>()

    /**
     * Both bundles are ignored; the about screen is tracked on every call.
     */
    override fun obtainParentArguments(savedInstanceState: Bundle?, arguments: Bundle?) {
        appViewModel.trackScreen("/more/about")
    }
}
