package ru.telvolin.twomem.features.media.more

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.fragment_more_media.*
import ru.telvolin.twomem.R
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import app.core2.Screen
import ru.telvolin.twomem.features.media.ContentProgressContainer
import app.gallery.model.MediaItem
import ru.telvolin.twomem.features.media.item.content.TrackMediaFragment

class MoreMediaFragment : TrackMediaFragment<MediaItem, MoreMediaViewModel>(
    viewModelClass = MoreMediaViewModel::class.java,
    layoutId = R.layout.fragment_more_media
) {

    override lateinit var contentProgressContainer: ContentProgressContainer

    override fun updateNavigationComponents() {
        with(getNavigationInfoBuilder()) {
            reset()
            screen(Screen.MORE_MEDIA)
            menuRes(ru.telvolin.twomem.R.menu.kebab_cancel)
        }
    }

    override fun onSelectionModeChanged(isSelection: Boolean) {
        if (!isSelection) {
            getNavigationInfoBuilder().apply {
                tabItemId(R.id.media)
                showAppBar()
                with(viewModel) {
                    val titleRes: Int = when (contentType) {
                        "screenshot" -> R.string.screenshots
                        "video" -> R.string.title_video
                        "offline" -> R.string.more_curtain_offline
                        else -> throw createUnknownContentTypeException()
                    }
                    title(getFormattedString(titleRes))
                }
                disableHomeIndicator()
                selectAllLabel(null)
            }.pushNavigationInfo()
        } else {
            getNavigationInfoBuilder()
                .clearTabItemId()
                .showAppBar()
                .title(viewModel.getSelectionTitle())
                .showCloseIcon()
                .onSelectAllClick {
                    viewModel.apply {
                        val models =
                            contentState.items?.filterIsInstance(MediaItem::class.java) ?: emptyList()
                        if (models.size == selectionUseCase.count()) {
                            selectionUseCase.clear()
                        } else {
                            selectionUseCase.select(models)
                        }
                    }
                }
                .pushNavigationInfo()
        }
        appActivity.invalidateOptionsMenu()
    }

    override val listContainer: RecyclerView?
        get() = itemsContainer

    override val refreshLayout: CustomRefreshLayout
        get() = refresh

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        viewModel.models().safeSubscribe {
            adapter.setItems(it)
        }.addTo()

        with (viewModel) {
            Observable.combineLatest(
                selectionMode,
                models().map { models -> models.isEmpty() },
                BiFunction<Boolean, Boolean, Boolean> { opened, empty -> !opened && !empty }
            )
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                appActivity.invalidateOptionsMenu()
            }
            .addTo()
        }

        viewModel.allSelectDeselectObservable()
            .safeSubscribe {
                if (viewModel.isSelectionMode()) {
                    with(getNavigationInfoBuilder()) {
                        val label =
                            if (it) getString(R.string.action_deselect)
                            else getString(R.string.action_select_all)

                        selectAllLabel(label)
                        pushNavigationInfo()
                    }
                }
            }
            .addTo()

        viewModel.observeSelectionMode().safeSubscribe { }.addTo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentProgressContainer = ContentProgressContainer(
            contentContainer,
            itemsContainer
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val opened = viewModel.isSelectionMode()

        menu.findItem(R.id.more)?.isVisible = !opened && !viewModel.contentState.isEmpty()
        menu.findItem(R.id.cancel)?.isVisible = opened
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.more -> with(viewModel) {
                showMenu(
                    listOf(
                        MenuItem2(
                            ru.telvolin.twomem.R.id.selectionMode,
                            ru.telvolin.twomem.R.drawable.ic_selection_mode,
                            menuFactory.getString(ru.telvolin.twomem.R.string.choose)
                        )
                    ),
                    listener = SelectionModeListener(viewModel)
                )
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
