/*
 * Screen entry that creates a new BucketFragment each time the flow asks for one.
 */
package app.bucket.trash

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen

class BucketFragmentFactory: FragmentScreen() {
    override fun createFragment(): Fragment {
        return BucketFragment()
    }
}
