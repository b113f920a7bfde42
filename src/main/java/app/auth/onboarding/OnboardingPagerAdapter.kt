package app.auth.onboarding

import d.b.a.h.a.b
import o0.l.a.j
import o0.l.a.k
import ru.telvolin.twomem.features.auth.onboarding.StoriesOnboardingView

class OnboardingPagerAdapter(
    private val fragmentManager: j,
    private val containerId: Int
) : StoriesOnboardingView.StoriesNavigateListener {

    var screens: List<b> = emptyList()

    override fun onPositionChanged(position: Int) {
        o0.l.a.a(fragmentManager as k).apply {
            a(containerId, screens[position].b())
        }.b()

        val screen = screens[position]
    }
}
