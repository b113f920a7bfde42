/*
 * Binds the restore-all row. The base track delegate binds first with the given callback, then the
 * rotate icon is set spinning on every bind, with no loading check. The latest animation is kept
 * in currentAnimation so that cancel() can stop it.
 */
package restore.contacts.story.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import app.core.ResourceIds
import app.tracks.list.TrackItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import app.contacts.factory.cache.entry.RotateAnimationStarter
import restore.contacts.list.items.RestoreAllStoryContactsListItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class RestoreContactStoryDelegate(
    restoreAllClickListener: OnItemClickListener<BaseListItem>
) : TrackItemDelegate<RestoreAllStoryContactsListItem>(itemCallback = restoreAllClickListener), ContactsCopyFragment.CancelAnimationListener {

    /**
     * Overwritten on each bind. It is null until the first bind, so an early cancel() does
     * nothing.
     */
    var currentAnimation: Animation? = null

    override fun layoutRes() = R.layout.list_item_restore_contact_story

    override fun isForItem(item: BaseListItem): Boolean = item is RestoreAllStoryContactsListItem

    override fun bindItem(item: RestoreAllStoryContactsListItem, holder: LayoutContainerViewHolder) {
        super.bindItem(item, holder)
        // Start spinning the rotate icon, reusing a running animation
        val imageView: View = holder.itemView.findViewById<ImageView>(ResourceIds.rotateImage)
        // A spin already started on this view is reused rather than replaced, so rebinding does
        // not restart it.
        currentAnimation = if (imageView.animation != null && imageView.animation.hasStarted()) {
            imageView.animation
        } else {
            // One reverse full turn about the icon centre every 400 ms, at linear speed.
            val rotate = RotateAnimation(
                360f,
                0f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            rotate.duration = 400
            rotate.interpolator = LinearInterpolator()
            rotate.repeatMode = Animation.INFINITE
            rotate.repeatCount = Animation.INFINITE
            imageView.animation = rotate
            imageView.post(RotateAnimationStarter(rotate))
            rotate
        }
    }

    /**
     * Stops only the animation from the most recent bind.
     */
    override fun cancel() {
        currentAnimation?.cancel()
    }
}
