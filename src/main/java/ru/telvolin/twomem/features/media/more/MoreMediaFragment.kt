/*
 * Displays a media list for one content type and supports a selection mode. The navigation bar is
 * built through navigationInfoBuilder. updateNavigationComponents sets the screen and the
 * kebab/cancel menu. onSelectionModeChanged switches between a titled tab bar and a selection bar
 * with a close icon and a select-all/deselect toggle. subscribeToEvents rebuilds the options menu
 * whenever "not selecting and list not empty" changes, and relabels the toggle when the select-all
 * subject emits. onPrepareOptionsMenu reads the same two conditions to choose between "more" and
 * "cancel". The "more" item opens a one-entry menu whose listener starts selection mode.
 */
package ru.telvolin.twomem.features.media.more

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import app.media.more.MoreMediaViewModel
import app.media.more.SelectionModeListener
import kotlinx.android.synthetic.main.fragment_more_media.*
import ru.telvolin.twomem.R
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import app.core2.Screen
import app.content.progress.ContentProgressContainer
import app.gallery.model.MediaItem2
import ru.telvolin.twomem.features.media.item.content.TrackMediaFragment

class MoreMediaFragment : TrackMediaFragment<MediaItem2, MoreMediaViewModel>(
    MoreMediaViewModel::class.java,
    R.layout.fragment_more_media
) {

    override lateinit var contentProgressContainer: ContentProgressContainer

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            setScreen(Screen.MORE_MEDIA)
            navigationInfo.menuRes = ru.telvolin.twomem.R.menu.kebab_cancel
        }
    }

    override fun onSelectionModeChanged(isSelection: Boolean) {
        if (!isSelection) {
            navigationInfoBuilder.apply {
                withTabItemId(R.id.media)
                showAppBar()
                with(viewModel) {
                    // The title depends on contentType, for example "video" gives
                    // R.string.title_video. Any other value throws IllegalArgumentException, so a
                    // new content type needs a branch here.
                    val titleRes: Int = when (contentType) {
                        "screenshot" -> R.string.screenshots
                        "video" -> R.string.title_video
                        "offline" -> R.string.more_curtain_offline
                        else -> throw IllegalArgumentException("contentType $contentType does not exist")
                    }
                    navigationInfo.title = getFormattedString(titleRes)
                }
                // Leaving selection mode removes the close icon and the toggle label that the
                // selection branch set.
                clearHomeIndicator()
                navigationInfo.leftMenuItemName = null
            }.pushNavigationInfo()
        } else {
            navigationInfoBuilder
                .clearTabItemId()
                .showAppBar()
                .withHomeIndicator(R.drawable.ic_close)
                .apply { navigationInfo.title = viewModel.selectionTitle() }
                .apply { navigationInfo.leftMenuItemClickListener = {
                    viewModel.apply {
                        // Only MediaItem2 entries of the last tracked list count. A null list
                        // becomes empty, so with nothing checked the sizes match (0 == 0) and the
                        // deselect branch runs.
                        val models =
                            contentTracker.lastList?.filterIsInstance(MediaItem2::class.java) ?: emptyList()
                        // The action toggles. With 10 items and 10 checked it deselects
                        // everything. With 7 checked it selects all 10.
                        if (models.size == selectionUseCase.checkedCount()) {
                            selectionUseCase.onDeselectAll()
                        } else {
                            selectionUseCase.onSelectAll(models)
                        }
                    }
                } }
                .pushNavigationInfo()
        }
        // Menu visibility depends on selection mode, so the menu is rebuilt and
        // onPrepareOptionsMenu runs again.
        activity.invalidateOptionsMenu()
    }

    override val listContainer: RecyclerView?
        get() = itemsContainer

    override val refreshLayout: CustomRefreshLayout
        get() = refresh

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        with (viewModel) {
            // The combined value is true only when the list is not in selection mode and the page
            // is non-empty, which is the same rule used for "more" in onPrepareOptionsMenu.
            // combineLatest waits until both sources have emitted. distinctUntilChanged rebuilds
            // the menu only when the value flips.
            Observable.combineLatest(
                isSelectionMode(),
                contentPages.map { models -> models.isEmpty() },
                BiFunction<Boolean, Boolean, Boolean> { opened, empty -> !opened && !empty }
            )
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                activity.invalidateOptionsMenu()
            }
            .add()
        }

        // true sets the "deselect" label and false sets "select all". Emissions outside selection
        // mode are ignored, so the normal bar never gets a left label.
        viewModel.selectionUseCase.allSelectDeselectSubject
            .safeSubscribe {
                if (viewModel.isInSelectionMode()) {
                    with(navigationInfoBuilder) {
                        val label =
                            if (it) getString(R.string.action_deselect)
                            else getString(R.string.action_select_all)

                        navigationInfo.leftMenuItemName = label
                        pushNavigationInfo()
                    }
                }
            }
            .add()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after super.onViewCreated because contentContainer and itemsContainer are
        // looked up from the inflated view. Reading the lateinit property before this point
        // throws.
        contentProgressContainer = ContentProgressContainer(
            contentContainer,
            itemsContainer
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val opened = viewModel.isInSelectionMode()

        // "more" is hidden while selecting or when the tracker is empty, and "cancel" shows only
        // while selecting, so at most one of them is visible.
        menu.findItem(R.id.more)?.isVisible = !opened && !viewModel.contentTracker.isEmpty()
        menu.findItem(R.id.cancel)?.isVisible = opened
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.more -> with(viewModel) {
                // The single "choose" entry is handled by SelectionModeListener, which holds the
                // view model.
                showMenu(
                    listOf(
                        MenuItem2(
                            ru.telvolin.twomem.R.id.selectionMode,
                            ru.telvolin.twomem.R.drawable.ic_selection_mode,
                            getString(ru.telvolin.twomem.R.string.choose)
                        )
                    ),
                    listener = SelectionModeListener(viewModel)
                )
                // Returning true marks the item as handled. Other ids go to super.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
