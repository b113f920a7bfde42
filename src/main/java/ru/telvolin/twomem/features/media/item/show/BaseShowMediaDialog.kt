/*
 * A full-screen dialog that pages through media items, with a slide-in entrance, swipe handling,
 * and a fade-and-slide exit. Subclasses add adapter delegates through withBuilder and supply the
 * data source through getMediaHolder. The holder is refreshed in onStart, cleared in onStop, and
 * passed each selected page through onItemInserted. The adapter is built lazily from
 * videoDelegate, which reads navAnimator, so navAnimator must already be initialized when
 * onCreateView first reads adapter. View-model events pass restore or delete to a MessageCallback
 * found from the arguments, then close the dialog.
 */
package ru.telvolin.twomem.features.media.item.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.ItemTouchHelper

import ru.telvolin.twomem.R
import app.core.ResourceIds
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import app.di.providers.ViewUtils
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager
import ru.telvolin.twomem.features.curtain.widgets.ShowMediaCurtainView
import app.files.open.media.VideoDelegate
import app.gallery.model.MediaItem
import app.media.show.CloseDialogAction
import app.media.show.DismissAnimatorListener
import app.media.show.MediaItemAdapterDelegate
import app.media.show.MediaPagerHost
import app.media.show.MessageCallback
import app.media.show.ShowHideDelayedAnimator
import app.media.show.ShowHideTask
import app.media.show.SwipeDismissCallback
import app.media.show.VerticalDragToggle

abstract class BaseShowMediaDialog<Vm : BaseFragmentViewModel>(viewModelType: Class<Vm>) :
    ScreenDialogFragment<Vm>(viewModelType) {

    /**
     * Lazy so that the abstract getMediaHolder is called only after construction, once the
     * subclass's own fields exist.
     */
    private val videoDelegate by lazy {
        VideoDelegate(navAnimator, getMediaHolder())
    }
    /**
     * Shows and hides the top and bottom containers, which are added as its targets in
     * onCreateView.
     */
    internal val navAnimator = ShowHideDelayedAnimator()
    /**
     * Built on first access in onCreateView. The subclass's withBuilder receives the builder after
     * the video and media item delegates are already added.
     */
    protected val adapter by lazy {
        withBuilder(DelegationAdapterBuilder<BaseListItem>().apply {
            add(videoDelegate)
            add(MediaItemAdapterDelegate(CloseDialogAction(this@BaseShowMediaDialog), VerticalDragToggle(this@BaseShowMediaDialog)))
        })
            .build()
    }
    /**
     * Milliseconds shared by the exit animations, the slide-in and the pager's item-remove
     * animation.
     */
    private val dismissDuration: Long = 250
    /**
     * Cleared after the first slide-in, so a view created again on the same instance does not
     * slide in again.
     */
    private var isFirstLaunch = true
    private var actionShowDialogListener: MessageCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_show_media, container, false).also { view ->
            with(view) {
                findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer).apply {
                    adapter = this@BaseShowMediaDialog.adapter
                }
                findViewById<ImageView>(ResourceIds.close).setOnClickListener {
                    onBackPressed()
                }
                findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer)
                    .setOnPageSelectedListener {
                        getMediaHolder().onItemInserted(it)
                    }
                navAnimator.addTarget(
                    findViewById<FrameLayout>(ResourceIds.topContainer),
                    findViewById<LinearLayout>(ResourceIds.bottomContainer)
                )

                findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer)
                    .itemAnimator
                    ?.run {
                        removeDuration = dismissDuration
                    }
                // Attaches SwipeDismissCallback to the pager; removals then animate over
                // dismissDuration as set just above.
                ItemTouchHelper(SwipeDismissCallback(this@BaseShowMediaDialog, 0, 2))
                    .attachToRecyclerView(findViewById(ResourceIds.itemsContainer))
                // Only on a fresh creation. The slide-in is posted so it runs after layout, when
                // the measuredHeight that showWithSlide reads is known.
                if (savedInstanceState == null && isFirstLaunch) {
                    isFirstLaunch = false
                    post(ShowWithSlideRunnable(this, this@BaseShowMediaDialog, savedInstanceState))
                    navAnimator.show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.run {
            // In trash mode the bottom container and the more button are hidden.
            val isTrash = getBoolean("is_trash", false)

            getString("ref_fragment_class_name")?.let {
                // The named fragment is the listener if it is found, else the host activity
                actionShowDialogListener = parentFragment?.childFragmentManager?.fragments?.findLast { fragment ->
                    fragment::class.java.canonicalName == it
                } as? MessageCallback ?: activity as? MessageCallback
            }

            view.findViewById<LinearLayout>(ResourceIds.bottomContainer).run {
                ViewUtils.setVisible(this, !isTrash)
            }

            view.findViewById<ImageView>(ResourceIds.more).run {
                ViewUtils.setVisible(this, !isTrash)
            }

            // When the view returns with saved state on an instance that already slid in, the
            // animator is marked as not showing and a ShowHideTask is posted for each target, so
            // they are set again after layout.
            if (savedInstanceState != null && !isFirstLaunch) {
                navAnimator.isShowed = false
                for (target in navAnimator.targets) {
                    target.post(ShowHideTask(navAnimator, target, true))
                }
            }
        }
        // The curtain is hidden after layout, and it is shown again on a pager swipe if it is not
        // already visible.
        view.findViewById<ShowMediaCurtainView>(ResourceIds.containerCurtain).run {
            post(HideCurtainRunnable(this))
        }
        view.findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer)
            .setUpSwipeListener {
                view.findViewById<ShowMediaCurtainView>(ResourceIds.containerCurtain).apply {
                    if (!ViewUtils.isVisible(this)) {
                        this.showCurtain()
                    }
                }
            }
    }

    override fun onDestroyView() {
        // Drops the pager's reference to the adapter, which lives on as a lazy property of the
        // fragment after the view is gone.
        requireView().findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer)
            .apply {
                adapter = null
            }
        super.onDestroyView()
    }

    override fun onStop() {
        // Paired with onRefresh in onStart, so the holder keeps items only while the dialog is
        // started.
        getMediaHolder().onDataCleared()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        getMediaHolder().onRefresh()
    }

    /**
     * Fades the background and slides the pager down by its own height over dismissDuration.
     * DismissAnimatorListener on the pager animation handles the end, and returning true consumes
     * the back press.
     */
    override fun onBackPressed(): Boolean {
        with(requireView()) {
            findViewById<View>(ResourceIds.backgroundView).run {
                animate().apply {
                    duration = dismissDuration
                    alpha(0f)
                }
            }
            with(findViewById<ViewGroup>(ResourceIds.itemsContainer)) {
                animate().apply {
                    duration = dismissDuration
                    // For example, a pager 1920 pixels tall ends at a translationY of 1920, fully
                    // below its starting position.
                    translationY(this@with.height.toFloat())
                    setListener(DismissAnimatorListener(this@BaseShowMediaDialog))
                }
            }
        }
        return true
    }

    override fun obtainEvent(event: Event) {
        // Restore and delete pass the event name to the listener, if there is one, then run the
        // same exit as back.
        when (event.name) {
            "restore" -> {
                actionShowDialogListener?.onMessage("restore")
                onBackPressed()
            }

            "delete" -> {
                actionShowDialogListener?.onMessage("delete")
                onBackPressed()
            }

            "Move to position" -> {
                with(requireView()) {
                    findViewById<MultiTouchRecyclerPager>(ResourceIds.itemsContainer).apply {
                        val action = event as? NamedEventWithPayload
                        // If the event carries no payload, it returns without scrolling; a payload
                        // that is not an Int throws ClassCastException.
                        val position = action?.let { it.payload as Int } ?: return
                        scrollToPosition(position)
                    }
                }
            }

        }
    }

    protected abstract fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>): DelegationAdapterBuilder<BaseListItem>
    protected abstract fun getMediaHolder(): MediaPagerHost<MediaItem>

    companion object {
        // Moves the view down by its measured height, then animates it back to 0; a 1000-pixel
        // view goes from 1000 to 0 in 250 ms.
        fun showWithSlide(dialog: BaseShowMediaDialog<*>, view: View) {
            view.translationY = view.measuredHeight.toFloat()
            view.animate()
                .setDuration(dialog.dismissDuration)
                .translationY(0f)
        }
    }
}
