package app.media.show

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.album.data.Album

class ShowMediaScreen(private val startItemId: String, private val album: Album? = null, private val refFragmentClassName: String? = null)
    : d.b.a.h.a.b() {

    override fun b(): Fragment = ShowMediaDialog().apply {
        e(Bundle().apply {
            putString("Extras key - data", startItemId)
            putString("ref_fragment_class_name", refFragmentClassName)
            putParcelable("Extras key - album", album)
        })
    }

}
