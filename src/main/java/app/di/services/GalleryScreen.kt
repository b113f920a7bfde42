/*
 * Navigation screen whose fragment factory creates a new GalleryFragment on each call.
 */
package app.di.services

import androidx.fragment.app.Fragment
import app.flow.fragment.FragmentScreen
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class GalleryScreen : FragmentScreen() {
    override fun createFragment(): Fragment = GalleryFragment()

    companion object
}
