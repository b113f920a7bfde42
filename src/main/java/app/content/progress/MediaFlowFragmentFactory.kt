package app.content.progress

import androidx.fragment.app.Fragment
import d.b.a.h.a.b
import ru.telvolin.twomem.features.media.MediaFlowFragment

class MediaFlowFragmentFactory : b() {
    override fun b(): Fragment =
        MediaFlowFragment()
}
