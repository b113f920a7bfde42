/*
 * Callback that, given a view, asks the fragment to show the stored content item in that view.
 */
package ru.telvolin.twomem.features.media.album.list

import android.view.View
import app.navigation.NavigationInfoBuilder
import app.albums.list.ContentViewItem

class AttachedViewCallback(
    private val content: ContentViewItem,
    builder: NavigationInfoBuilder,
    private val fragment: AlbumsFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A view that is not attached to a window is skipped, so nothing is shown.
        if (view.isAttachedToWindow) {
            fragment.showContent(view, content)
        }
    }
}
