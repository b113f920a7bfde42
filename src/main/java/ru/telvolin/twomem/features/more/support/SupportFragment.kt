/*
 * Support screen that sets the toolbar title, the home indicator and the selected More tab. It
 * then wires the write-to-us row and the call row to SupportClickListener with indexes 0 and 1.
 */
package ru.telvolin.twomem.features.more.support

import android.os.Bundle
import android.view.View
import android.widget.TextView
import ru.telvolin.twomem.R
import app.core.ResourceIds
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

class SupportFragment
    : ScreenFragment<SupportViewModel>(SupportViewModel::class.java, R.layout.fragment_support) {

    override fun updateNavigationComponents() {
        navigationInfoBuilder.apply {
            // Clears whatever the previous screen set before the builder is filled and pushed.
            reset()
            withHomeIndicator()
            navigationInfo.title = getString(R.string.support)
            withTabItemId(R.id.more)
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is already non-null here because onCreateView has returned.
        requireView().findViewById<TextView>(ResourceIds.writeToUs).setOnClickListener(SupportClickListener(0, this))
        requireView().findViewById<TextView>(ResourceIds.callToUs).setOnClickListener(SupportClickListener(1, this))
    }

}
