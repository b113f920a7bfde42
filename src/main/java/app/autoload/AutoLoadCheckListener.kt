package app.autoload

import android.widget.CompoundButton
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.more.autoload.AutoLoadFragment

/**
 * Forwards the changes of the auto load check boxes to the view model.
 *
 * @property presenter Gives access to the view model.
 * @see CompoundButton.OnCheckedChangeListener
 */
class AutoLoadCheckListener(private val presenter: AutoLoadFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(box: CompoundButton, isChecked: Boolean) {
        // Throws ClassCastException when the fragment's view model is not an AutoLoadViewModel.
        val viewModel = presenter.viewModel as AutoLoadViewModel
        // Ids not listed here are ignored.
        when (box.id) {
            R.id.autoLoad -> viewModel.onAutoLoadCheckChanged(isChecked)
            // Photo and video share one handler; the property reference passed tells it which flag
            // to change.
            R.id.photo -> viewModel.onMediaCheckChanged(isChecked, viewModel::withImages)
            R.id.video -> viewModel.onMediaCheckChanged(isChecked, viewModel::withVideos)
            R.id.contacts -> viewModel.onContactsCheckChanged(isChecked, viewModel::withContacts)
            R.id.wifiOnly -> viewModel.updateSettings { this.wifiOnly = isChecked }
            R.id.loadInBackground -> viewModel.updateSettings { this.withBackgroundLoad = isChecked }
        }
    }
}
