/*
 * Shows a folder browser for choosing where content is moved. The view model's contentTracker
 * holds the displayed folder, parentStack records the names left behind on each descent, and
 * currentFolderId emits each new folder id. Tapping a folder pushes the current name and descends,
 * and back pops one entry to return there. Three subscriptions react to currentFolderId: one
 * enables the move-here button, one sets the home indicator and one sets the title. Progress is
 * shown and hidden through named events, and the cancel and move-here buttons are wired in
 * onViewCreated.
 */
package ru.telvolin.twomem.features.files.folder.choose

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.telvolin.core.files.model.FileTypes
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.di.factories.PlaceholderFileDelegate
import app.di.factories.sync.AddFolderScreen
import ru.telvolin.twomem.features.media.ContentProgressContainer
import app.gallery.model.ShareProgressDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.di.factories.files.DisposeAction
import app.di.factories.files.FilePreviewAdapterDelegate
import app.di.factories.files.HomeIconMapper
import app.di.factories.files.MoveTitleMapper
import app.di.factories.files.ResultBundleHandler

class ChooseFolderFragment : TrackContentFragment<ChooseFolderViewModel>(ChooseFolderViewModel::class.java, R.layout.fragment_choose_folder) {

    override lateinit var contentProgressContainer: ContentProgressContainer

    /**
     * Built on first use, which needs the fragment attached for requireContext; the moving message
     * is set once, at creation.
     */
    private val progress by lazy {
        ShareProgressDialog(requireContext(), DisposeAction(this)).apply { setMessage(R.string.moving) }
    }

    // Goes one level up in the folder tree; the back press is always consumed.
    override fun onBackPressed(): Boolean =
            viewModel.run {
                if (parentStack.isNotEmpty()) {
                    // A popped null still reaches moveTo, but currentFolderId only emits non-null
                    // values, so its subscribers keep showing the previous folder.
                    with(parentStack.pop()) {
                        contentTracker.moveTo(this)
                        this?.let(currentFolderId::onNext)
                    }
                }
                true
            }

    override fun updateNavigationComponents() {
        with(getNavigationInfoBuilder()) {
            reset()
            hideAppBar()
            navigationInfo.menuRes = R.menu.add
            withAdditionalContent(R.layout.view_move_content_to_folder) { view ->
                with(viewModel) {
                    view.findViewById<TextView>(R.id.counter).run {
                        // The count and the plural form both come from content.size, so five items
                        // select the plural entry for 5, filled in with 5.
                        text = resources.getQuantityString(R.plurals.n_objects, content.size, content.size)
                    }
                }
            }
        }
    }

    override fun obtainEvent(event: Event) {
        // Names are matched as exact strings, and anything else goes to the base handler.
        when (event.name) {
            "Show progress" -> progress.show()
            "Hide progress" -> progress.dismiss()
            else -> super.obtainEvent(event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when {
                item.itemId == R.id.add -> {
                    viewModel.run {
                        // With no current name nothing starts, yet the item is still reported as
                        // handled.
                        contentTracker.currentName?.let { folderName ->
                            requireStartForResult(AddFolderScreen(folderName), ResultBundleHandler(viewModel))
                        }
                    }
                    true
                }
                else -> false
            }


    override val listContainer: RecyclerView?
        get() = view?.findViewById(R.id.itemsContainer)

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        add(subscribe(viewModel.run {
            // switchMap drops the check for a folder the user has already left, and
            // distinctUntilChanged skips repeated identical states.
            currentFolderId.switchMap { isMoveHereEnabled(it) }
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
        }) { enabled ->
            requireView().findViewById<TextView>(R.id.moveHere).apply {
                isEnabled = enabled
                // The disabled state is also dimmed to 40% opacity.
                alpha = (if (enabled) 1F else .4F)
            }
        })

        add(subscribe(viewModel.run {
            currentFolderId
                    .observeOn(Schedulers.io())
                    .map(HomeIconMapper(viewModel))
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
        }) {
            getNavigationInfoBuilder().apply { navigationInfo.homeIndicator = it.value }
                    .pushNavigationInfo()
        })

        add(subscribe(viewModel.run {
            currentFolderId
                    .switchMap(MoveTitleMapper(viewModel))
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
        }) {
            with(getNavigationInfoBuilder()) {
                navigationInfo.title = it
                pushNavigationInfo()
            }
        })
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        with(builder) {
            add(FilePreviewAdapterDelegate {
                with(viewModel) {
                    val currentName = contentTracker.currentName
                    // Only folders open, and only when the current name is known, because that
                    // name is pushed so that back can return to it.
                    if (FileTypes.isFolder(it) && currentName != null) {
                        parentStack.add(currentName)
                        with(it.id) {
                            contentTracker.moveTo(this)
                            this?.let(currentFolderId::onNext)
                        }
                    }
                }
            })
            add(PlaceholderFileDelegate())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so that the lateinit property is already initialized when
        // the base implementation runs.
        contentProgressContainer = ContentProgressContainer(view.findViewById(R.id.constraintContainer), view.findViewById(R.id.itemsContainer))
        super.onViewCreated(view, savedInstanceState)
        with(view) {
            // Tag 0 cancels with result 0, and tag 1 moves content into the current folder.
            findViewById<TextView>(R.id.moveCancel).setOnClickListener(MoveButtonClickListener(0, this@ChooseFolderFragment))
            findViewById<TextView>(R.id.moveHere).setOnClickListener(MoveButtonClickListener(1, this@ChooseFolderFragment))
        }
    }


    /**
     * Sends every subscription through safeSubscribe with a plain lambda.
     */
    private fun <T> subscribe(source: Observable<T>, onNext: (T) -> Unit): Disposable = source.safeSubscribe(onNext)

    private fun requireStartForResult(screen: SupportAppScreen, onResult: (Int, Bundle?) -> Unit) =
            viewModel.startForResult(screen, onResult)
}

private fun ScreenFragment<*>.getNavigationInfoBuilder() = navigationInfoBuilder

/**
 * Lets the fragment register a disposable through IView's add extension.
 */
private fun ru.telvolin.twomem.common.presentation.view.IView<*>.add(disposable: Disposable) {
    disposable.add()
}
