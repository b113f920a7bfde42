/*
 * Flow screen that builds a new MoreFlowFragment each time its fragment is created.
 */
package app.more

import androidx.fragment.app.Fragment
import app.navigation.fragment.BaseFlowScreen
import ru.telvolin.twomem.features.more.MoreFlowFragment

class MoreFlowScreen : BaseFlowScreen() {
    override fun createFragment(): Fragment = MoreFlowFragment()
}
