/*
 * Applies a newly checked sort option as the view model's filter.
 */
package app.media.album.show

import android.widget.RadioGroup
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment

class SortRadioListener(private val fragment: ShowAlbumFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        val presenter = fragment.viewModel
        // Skips setFilter when the checked id already equals filterId, so re-checking the current
        // option does not refilter.
        if (presenter.filterId != checkedId)
            presenter.setFilter(checkedId)
    }

}
