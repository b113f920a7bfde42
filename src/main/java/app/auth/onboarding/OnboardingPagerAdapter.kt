/*
 * Reacts to page changes from a StoriesOnboardingView by swapping the fragment in one container.
 * The caller assigns screens first, and each position change commits a replace with a new fragment
 * from that screen.
 */
package app.auth.onboarding

import androidx.fragment.app.FragmentManager
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.auth.onboarding.StoriesOnboardingView

class OnboardingPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : StoriesOnboardingView.StoriesNavigateListener {

    var screens: List<FragmentScreen> = emptyList()

    /**
     * position must index screens: with an empty list or an out-of-range position, the lookup
     * throws IndexOutOfBoundsException and nothing is committed.
     */
    override fun onPositionChanged(position: Int) {
        fragmentManager.beginTransaction().apply {
            replace(containerId, screens[position].createFragment())
        }.commit()

        val screen = screens[position]
    }
}
