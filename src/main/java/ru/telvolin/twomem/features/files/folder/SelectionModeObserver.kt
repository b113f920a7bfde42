package ru.telvolin.twomem.features.files.folder

import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.R

// pull-to-refresh works only outside the selection mode
class SelectionModeObserver(private val fragment: FolderFragment) : (Boolean) -> Unit {

    override fun invoke(isSelection: Boolean) {
        // requireView throws when the fragment has no view, so this must only run while the view
        // exists.
        fragment.requireView().findViewById<CustomRefreshLayout>(R.id.refresh).isEnabled = !isSelection
    }
}
