package app.files.search

import androidx.fragment.app.Fragment
import d.b.a.h.a.b

class FilesSearchFactory : b() {

    override fun b(): Fragment {
        return FilesSearchFragment()
    }
}
