package app.more

import androidx.fragment.app.Fragment
import api.flow.BaseFlowScreen
import ru.telvolin.twomem.features.more.MoreFlowFragment

class MoreFlowScreen : BaseFlowScreen() {
    override fun createFragment(): Fragment = MoreFlowFragment()
}
