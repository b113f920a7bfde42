/*
 * Binds story entry rows. It shows the entry name, toggles the restore icon and restored status
 * from the item's flags, and spins the restore icon while the item is loading. One delegate
 * instance serves many rows, so currentAnimation holds only the animation from the latest loading
 * bind, and cancel() stops just that one.
 */
package restore.contacts.story.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import app.core.ResourceIds
import app.ui.delegates.BaseItemDelegate
import app.toolbar.holder.LayoutContainerViewHolder
import app.ui.decoration.BaseListItem
import app.di.providers.ViewUtils
import app.contacts.factory.cache.entry.RotateAnimationStarter
import restore.contacts.list.items.InnerExpandedStoryContactListItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment

class ContactStoryElementDelegate(
    val restoreClickListener: (innerExpandedStoryContactListItem: InnerExpandedStoryContactListItem,
    position: Int)-> Unit
    ): BaseItemDelegate<InnerExpandedStoryContactListItem>(), ContactsCopyFragment.CancelAnimationListener {



    override fun layoutRes() = R.layout.list_item_contact_story_element
    override fun onBindViewHolder(item: InnerExpandedStoryContactListItem, holder: LayoutContainerViewHolder, payloads: MutableList<Any>) {
        holder.getViewById<TextView>(ResourceIds.nameElement).text = item.name
        // The restore icon shows only for items that can be restored and are not yet restored; the
        // status shows only for restored ones.
        ViewUtils.setVisible(holder.getViewById(ResourceIds.restoreImageElement), !item.isRestored && item.canRestored)
        ViewUtils.setVisible(holder.getViewById(ResourceIds.statusElement), item.isRestored)
        holder.getViewById<ImageView>(ResourceIds.restoreImageElement).setOnClickListener(RestoreImageClickListener(holder, this, item))
        if (item.isLoading) {
            // Spin the restore icon while the item is loading, reusing a running animation
            val view: View = holder.getViewById<ImageView>(ResourceIds.restoreImageElement)
            // Reusing a spin that has already started keeps rebinding the same view from
            // restarting it.
            currentAnimation = if (view.animation != null && view.animation.hasStarted()) {
                view.animation
            } else {
                // Rotates from 360 to 0 degrees about the view centre, one full turn every 400 ms.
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
                view.animation = rotate
                // Starting is deferred to the view's message queue through a posted runnable.
                view.post(RotateAnimationStarter(rotate))
                rotate
            }
        } else {
            // A recycled view may still carry a spin from an earlier loading item, so it is
            // cleared here.
            holder.getViewById<ImageView>(ResourceIds.restoreImageElement).clearAnimation()
        }
    }

    override fun isForItem(item: BaseListItem) = item is InnerExpandedStoryContactListItem

    override fun cancel() {
        currentAnimation?.cancel()
    }

    /**
     * Null until a loading row is bound, so cancel() does nothing before then.
     */
    var currentAnimation: Animation? = null
}
