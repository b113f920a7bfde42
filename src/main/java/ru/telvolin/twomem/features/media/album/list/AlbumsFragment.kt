/*
 * Shows the media albums as a grid and, when opened to add selected content, a header preview of
 * that content plus a popup image that flies onto the tapped album before the click is handled.
 * List rows come from the delegates registered in withBuilder, and the view model's mode stream
 * (VIEW or EDIT) refreshes the rows, the options menu and the home indicator. showContent builds
 * the popup controller and stores the header view, so it must run before an album preview is
 * clicked in add-content mode. Navigation info is reset and pushed again each time
 * updateNavigationComponents runs.
 */
package ru.telvolin.twomem.features.media.album.list

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.fragment_albums.*
import kotlinx.android.synthetic.main.fragment_albums.view.*
import kotlinx.android.synthetic.main.view_add_content_to_album.view.*

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.vibrate
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.sso.Mode
import app.content.progress.ContentProgressContainer
import app.album.add.AddAlbumScreen
import app.album.data.Album
import app.albums.list.AddAlbumDelegate
import app.albums.list.AlbumGridSpacingDecoration
import app.albums.list.AlbumItemClickAction
import app.albums.list.AlbumPreviewDelegate
import app.albums.list.AlbumResultHandler
import app.albums.list.AlbumsViewModel
import app.albums.list.AnimationEndFlagListener
import app.albums.list.ContentViewItem
import app.albums.list.FavoriteAlbumDelegate
import app.albums.list.MoveAnimatorUpdateListener
import app.albums.list.PopupController
import app.albums.list.PopupFadeOutListener
import app.albums.list.PopupPositionUpdater
import app.albums.list.PopupShowEndListener
import app.gallery.model.ShareProgressDialog

class AlbumsFragment : TrackContentFragment<AlbumsViewModel>(AlbumsViewModel::class.java) {

    /**
     * Assigned only in showContent, so clicking a preview in add-content mode before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageMoveAnimator: PopupController

    /**
     * Built on first use, which needs an attached context, so the first "Show process" or "Hide
     * process" event must arrive while the fragment is attached.
     */
    private val progress by lazy { ShareProgressDialog(requireContext()) }

    /**
     * Header view passed to showContent; its bottom edge is where the flying popup starts.
     */
    private var additionalContent: View? = null

    /**
     * Set in onCreateView; only this class can replace it.
     */
    override var contentProgressContainer: ContentProgressContainer? = null
        private set

    override val listContainer: RecyclerView?
        get() = itemsContainer

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every mode change re-notifies the whole range with a payload, so delegates can redraw
        // the edit state without a full rebind; with 10 items this covers positions 0 to 9.
        viewModel.mode().safeSubscribe {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "Payload: isInEditMode changed")
        }.add()
    }

    override fun onDestroyView() {
        // Drops the header view from the shared navigation info before the base class tears the
        // view down.
        navigationInfoBuilder.navigationInfo.additionalContent = null
        super.onDestroyView()
    }

    override fun updateNavigationComponents() {
        // Reset runs first so tab, home indicator and header settings from an earlier push do not
        // carry over.
        navigationInfoBuilder.run {
            reset()
            navigationInfo.title = viewModel.getFormattedString(viewModel.titleRes)
            navigationInfo.menuRes = R.menu.albums
        }

        if (viewModel.isForAddContent()) {
            navigationInfoBuilder.apply {
                clearTabItemId()
                clearHomeIndicator()

                // Header exists only when the selection is non-empty: three items give count 3
                // with the first two previews, one item gives a null backward preview, and an
                // empty or null selection gives no header.
                val addContent = viewModel.selectedContent
                    ?.toList()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { selected ->
                        ContentViewItem(
                            viewModel.selectedContent?.size ?: 0,
                            selected.getOrNull(0)?.preview,
                            selected.getOrNull(1)?.preview
                        )
                    }
                addContent?.also {
                    withAdditionalContent(
                        R.layout.view_add_content_to_album,
                        AttachedViewCallback(it, this, this@AlbumsFragment)
                    )
                }
            }
        } else {
            navigationInfoBuilder.apply {
                withTabItemId(R.id.media)
                withHomeIndicator()
            }
        }.pushNavigationInfo()
    }

    // endregion

    // region Events

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Each mapped state ends a pull-to-refresh, so the spinner hides on the main thread
        // whether or not the data changed.
        viewModel.mapStates().observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
            refresh.isRefreshing = false
        }.add()
        viewModel.mode().safeSubscribe {
            // Rebuilds the menu through onPrepareOptionsMenu; in EDIT the home button shows a
            // plus, which onOptionsItemSelected treats as creating an album.
            activity?.invalidateOptionsMenu()
            if (it == Mode.EDIT) {
                navigationInfoBuilder.apply {
                    navigationInfo.homeIndicator = R.drawable.ic_plus
                }
            } else {
                navigationInfoBuilder.apply {
                    withHomeIndicator()
                }
            }.pushNavigationInfo()
        }.add()
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        // Names are matched exactly; any other event is handled only by the base class.
        when (event.name) {
            "Show process" -> progress.show()
            "Hide process" -> progress.dismiss()
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(
            FavoriteAlbumDelegate(
                object : OnItemClickListener<Album> {
                    override fun onItemClick(v: View, item: Album, position: Int) {
                        viewModel.onAlbumClick(v.id, item)
                    }
                },
                AlbumsFragmentTrigger(0, this)
            )
        )
        builder.add(
            AlbumPreviewDelegate(
                object : OnItemClickListener<Album> {
                    override fun onItemClick(view: View, item: Album, position: Int) {
                        // In add-content mode the click is deferred: AlbumItemClickAction runs
                        // through PopupFadeOutListener once the fly animation ends.
                        if (viewModel.isForAddContent()) {
                            // the popup starts under the preview of the content being added
                            val startX = resources.getDimensionPixelSize(R.dimen.spacing_8)
                            // Missing views count as 0: a header bottom of 200 and a forward view
                            // 80 high put the popup at Y 280.
                            val forwardHeight = additionalContent?.findViewById<View>(R.id.forward)?.height ?: 0
                            val startY = (additionalContent?.bottom ?: 0) + forwardHeight

                            val animator = imageMoveAnimator
                            val onAnimationEnd = AlbumItemClickAction(this@AlbumsFragment, view, item)
                            val animationListener = PopupFadeOutListener(animator, onAnimationEnd)
                            animator.popupX = startX
                            animator.popupY = startY
                            // Gravity 0 sets no gravity flags, so startX and startY are plain
                            // offsets in the anchor's window.
                            animator.popupWindow.showAtLocation(animator.anchorView, 0, startX, startY)

                            // moves the popup image onto the clicked album
                            ValueAnimator.ofInt(startX, view.left + animator.popupWidth).apply {
                                // Both axes run for 600 ms and share animationListener. X
                                // decelerates while Y stays linear (a null interpolator falls back
                                // to linear), so the path curves. With view.left 300 and
                                // popupWidth 120, X ends at 420.
                                duration = 600L
                                addUpdateListener(MoveAnimatorUpdateListener(animator, view, animationListener))
                                addListener(AnimationEndFlagListener(animator, view, animationListener))
                                addListener(animationListener)
                                interpolator = LinearOutSlowInInterpolator()
                                start()
                            }
                            ValueAnimator.ofInt(startY, view.bottom).apply {
                                duration = 600L
                                addUpdateListener(PopupPositionUpdater(animator, view, animationListener))
                                addListener(PopupShowEndListener(animator, view, animationListener))
                                addListener(animationListener)
                                interpolator = null
                                start()
                            }
                        } else {
                            // The clicked child's id lets the view model tell which part of the
                            // row was tapped.
                            viewModel.onAlbumClick(view.id, item)
                        }
                    }
                },
                {
                    // Long press enters EDIT only outside add-content mode and when not already
                    // editing; the returned flag tells the delegate whether the press was
                    // consumed.
                    val needSetStateEdit = !viewModel.isForAddContent()
                            && !viewModel.isInEditMode()
                    if (needSetStateEdit) {
                        viewModel.mode.onNext(Mode.EDIT)
                    }
                    if (needSetStateEdit) {
                        context?.vibrate()
                    }
                    needSetStateEdit
                },
                AlbumsFragmentTrigger(1, this)
            )
        )
        builder.add(
            AddAlbumDelegate {
                // Back-stack names go to the result handler together with the current selection,
                // or an empty list when nothing is selected.
                val screenNames = getScreenNames()
                viewModel.navigateTo(
                    AddAlbumScreen(viewModel.selectedContent ?: emptyList()),
                    AlbumResultHandler(viewModel, screenNames)
                )
            }
        )
    }

    // endregion

    // region View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_albums, container, false)
        contentProgressContainer = ContentProgressContainer(view.contentContainer, view.itemsContainer)
        view.itemsContainer.adapter = adapter
        view.itemsContainer.addItemDecoration(AlbumGridSpacingDecoration(view.context))
        // The layout must declare a GridLayoutManager; any other manager makes this cast throw.
        val layoutManager = view.itemsContainer.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = AlbumSpanSizeLookup(layoutManager, this)
        // The spinner started here is stopped by the mapStates subscription in subscribeToEvents.
        view.refresh.setOnRefreshListener { viewModel.refreshItems() }

        return view
    }

    internal fun showContent(contentView: View, content: ContentViewItem) {
        val context = requireContext()
        // The view's grandparent anchors the popup; each call builds a new controller and replaces
        // the one from an earlier call.
        val parentView = view?.parent?.parent as View
        val animator = PopupController(context, parentView)
        imageMoveAnimator = animator

        // popup with the first preview that flies onto the chosen album
        val preview = content.forwardPreview
        animator.popupView = LayoutInflater.from(animator.context).inflate(R.layout.popup_image, null)
        // The popup window is focusable, sized by the controller's popup width and height.
        animator.popupWindow = PopupWindow(animator.popupView, animator.popupWidth, animator.popupHeight, true)
        Glide.with(animator.context)
            .load(preview)
            .into(animator.popupView as ImageView)

        // Kept for the start-position maths in the preview click handler.
        additionalContent = contentView
        Glide.with(contentView)
            .load(content.forwardPreview)
            .into(contentView.forward)
        Glide.with(contentView)
            .load(content.backwardPreview)
            .into(contentView.backward)
        // Count picks the plural form and also fills its number, so 1 and 5 get different wording.
        contentView.counter.text =
            contentView.resources.getQuantityString(R.plurals.n_objects, content.count, content.count)
    }

    // endregion

    // region Options Menu

    override fun onPrepareOptionsMenu(menu: Menu) {
        // In add-content mode only cancel shows; otherwise exactly one of edit or ready shows,
        // depending on the mode.
        val isInEditMode = viewModel.isInEditMode()
        val isForAddContent = viewModel.isForAddContent()
        menu.apply {
            findItem(R.id.cancel)?.run { this.isVisible = isForAddContent }
            findItem(R.id.edit)?.run { this.isVisible = !isForAddContent && !isInEditMode }
            findItem(R.id.ready)?.run { this.isVisible = !isForAddContent && isInEditMode }
        }
    }

    /**
     * Home returns isInEditMode, so in VIEW it returns false and the default home handling runs.
     * In EDIT it opens AddAlbumScreen with no back-stack names, unlike the add tile.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = viewModel.run {
        when (item.itemId) {
            android.R.id.home -> {
                if (isInEditMode()) {
                    navigateTo(
                        AddAlbumScreen(selectedContent ?: emptyList()),
                        AlbumResultHandler(this, null)
                    )
                }
                isInEditMode()
            }
            R.id.cancel -> {
                // Cancel ends add-content mode by reporting result 0 to the view model.
                onResult(0)
                true
            }
            R.id.edit -> {
                // Edit and ready only switch the mode; the mode subscriptions update the rows, the
                // menu and the home indicator.
                mode.onNext(Mode.EDIT)
                true
            }
            R.id.ready -> {
                mode.onNext(Mode.VIEW)
                true
            }
            else -> false
        }
    }

    // endregion

    /**
     * Names of the entries in the fragment manager's back stack.
     */
    private fun getScreenNames(): List<String?>? =
        fragmentManager?.let { manager ->
            (0 until manager.backStackEntryCount)
                .map { manager.getBackStackEntryAt(it).name }
        }
}
