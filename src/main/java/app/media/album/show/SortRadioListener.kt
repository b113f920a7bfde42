package app.media.album.show

import android.widget.RadioGroup
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment

class SortRadioListener(private val fragment: ShowAlbumFragment) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        // The unavailable filter can't be selected; fall back to showing everything.
        if (checkedId == fragment.presenter().unavailableFilterId()) radioGroup.check(R.id.all) else {
            val presenter = fragment.presenter()
            if (presenter.filterState().selectedFilter != checkedId)
                presenter.filterState().setFilter(checkedId)
        }
    }

}
