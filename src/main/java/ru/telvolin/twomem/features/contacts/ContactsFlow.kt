/*
 * Flow screen whose createFragment returns a new ContactsFlowFragment on every call.
 */
package ru.telvolin.twomem.features.contacts

import androidx.fragment.app.Fragment
import com.google.android.gms.common.annotation.KeepName
import flows.FragmentFlow
import screens.FlowScreen

@KeepName
class ContactsFlow : FragmentFlow(), FlowScreen {
    override fun createFragment(): Fragment {
        return ContactsFlowFragment()
    }
}
