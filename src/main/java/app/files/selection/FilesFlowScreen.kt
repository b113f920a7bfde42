package app.files.selection

import androidx.fragment.app.Fragment
import d.b.a.h.a.b
import ru.telvolin.twomem.features.files.FilesFlowFragment

class FilesFlowScreen : b() {
    override fun b(): Fragment = FilesFlowFragment()
}
