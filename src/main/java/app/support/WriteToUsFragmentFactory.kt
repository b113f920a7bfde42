/*
 * Navigation screen that builds a new write-to-us dialog each time a fragment is requested.
 */
package app.support

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.more.send.WriteToUsDialog

class WriteToUsFragmentFactory : FragmentScreen() {
    override fun createFragment(): Fragment {
        return WriteToUsDialog()
    }
}
