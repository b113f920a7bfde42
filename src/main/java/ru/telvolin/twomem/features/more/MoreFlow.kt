/*
 * Main-navigation flow whose screen is a new MoreFlowFragment created on each createFragment call.
 */
package ru.telvolin.twomem.features.more

import androidx.fragment.app.Fragment
import com.google.android.gms.common.annotation.KeepName
import flow.BaseFlow
import navigation.IMainFlow

@KeepName
class MoreFlow : BaseFlow(), IMainFlow {

    override fun createFragment(): Fragment {
        return MoreFlowFragment()
    }
}
