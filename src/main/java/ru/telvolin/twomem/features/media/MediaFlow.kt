/*
 * A Route that is also a FlowContract; each createFragment call returns a new MediaFlowFragment.
 */
package ru.telvolin.twomem.features.media

import androidx.fragment.app.Fragment
import com.google.android.gms.common.annotation.KeepName
import jq.Route
import ok.FlowContract

@KeepName
class MediaFlow : Route(), FlowContract {
    override fun createFragment(): Fragment {
        return MediaFlowFragment()
    }
}
