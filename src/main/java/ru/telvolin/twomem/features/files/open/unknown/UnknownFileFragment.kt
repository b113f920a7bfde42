/*
 * Shows a file preview screen. The toolbar gets the preview's title and a "more" menu, and taps on
 * that menu go to the view model. Named events from the view model show or dismiss a share
 * progress dialog. Share events from the view model go to FilesShareHandler, which is subscribed
 * once the view exists.
 */
package ru.telvolin.twomem.features.files.open.unknown

import android.view.MenuItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.gallery.model.ShareProgressDialog
import android.os.Bundle
import android.view.View
import app.di.factories.FilesShareHandler

class UnknownFileFragment:ScreenFragment<UnknownFileViewModel>(
    UnknownFileViewModel::class.java,
    R.layout.fragment_file_unknown
) {

    /**
     * Lazy, so the dialog and its requireContext() call are only created the first time a progress
     * event arrives.
     */
    private val progress: ShareProgressDialog by lazy {
        ShareProgressDialog(requireContext(),ViewModelCallback(this))
    }

    override fun updateNavigationComponents() {
        val navigationInfoBuilder = navigationBuilder
        // Reset comes first, so the pushed info holds only the home indicator, title and menu set
        // here.
        navigationInfoBuilder.reset()
        navigationInfoBuilder.withHomeIndicator()
        navigationInfoBuilder.navigationInfo
            .run {
                title = viewModel.filePreview.title
                menuRes = R.menu.more
            }
        navigationInfoBuilder.pushNavigationInfo()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            R.id.more->{
                viewModel.onMoreMenuClick()
                true
            }
            else -> false
        }
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        // Names are matched as exact strings; any other event gets only the handling from super.
        when(event.name){
            "Show progress"->progress.show()
            "Hide progress"->progress.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.shareEvents().safeSubscribe(FilesShareHandler(this)).add()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
