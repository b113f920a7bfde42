/*
 * Shows a category's files in a RecyclerView backed by FilesCategoryViewModel, with
 * pull-to-refresh, a top bar, selection mode and per-file menus. registerAdapterDelegates turns
 * taps, long presses and menu taps on file rows into view-model calls, and asks the view model for
 * each row's selected and processing state. onViewCreated creates the binding and top-bar handler
 * before the base class setup runs. subscribeToEvents then routes the view model's file, screen,
 * refresh and bottom-padding streams into handlers and views.
 */
package ru.telvolin.twomem.features.files.category

import adapters.FileItem
import adapters.FileItemDelegate
import adapters.FooterDelegate

import android.os.Bundle
import android.view.View

import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView

import callbacks.FragmentCallback

import databinding.FragmentFilesCategoryBinding

import events.EventObserver

import extensions.doOnScroll

import filescategory.FileEventsHandler
import filescategory.FileMenuCallback
import filescategory.FilesCategoryViewModel
import filescategory.ScreenEventsHandler

import haptics.vibrator

import listbuilder.ListAdapterBuilder

import progress.ContentProgressContainer

import refresh.RefreshListener

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment

import subscriptions.CallbackSubscription

import topbar.TopBarHandler

import topbarview.TopBarViewHandler

internal class FilesCategoryFragment : TrackContentFragment<FilesCategoryViewModel>(
    FilesCategoryViewModel::class.java,
    R.layout.fragment_files_category
) {
    /**
     * Assigned first in onViewCreated; the itemsContainer getter and the subscribeToEvents lambdas
     * read it, so reaching them earlier throws.
     */
    lateinit var binding: FragmentFilesCategoryBinding

    override val itemsContainer: RecyclerView
        get() = binding.itemsContainer

    override lateinit var contentProgressContainer: ContentProgressContainer

    lateinit var topBarHandler: TopBarHandler

    /**
     * While files are selected, back clears the selection and is consumed; otherwise the base
     * class decides.
     */
    override fun handleBackPress(): Boolean = with(viewModel) {
        if (isSelectionMode()) {
            clearSelection()
            return true
        } else super.handleBackPress()
    }

    /**
     * The top bar is flat only at scroll offset 0 and raised by spacing_16 at any other offset.
     */
    override fun setupScrollElevation(view: RecyclerView) {
        super.setupScrollElevation(view)
        view.doOnScroll { recyclerView, _ ->
            binding.topBar.root.elevation =
                if (recyclerView.computeVerticalScrollOffset() == 0) 0f
                else resources.getDimension(R.dimen.spacing_16)
        }
    }

    override fun registerAdapterDelegates(builder: ListAdapterBuilder) {
        // Callbacks, in order: open on tap, start selection on long press, show the file's menu,
        // and report whether a file is selected or being processed.
        builder.add(
            FileItemDelegate(
                { doc: FileItem, position: Int ->
                    viewModel.openFile(doc, position)
                },
                { doc: FileItem, position: Int ->
                    if (!viewModel.isSelectionMode()) {
                        // Haptic feedback fires only when a long press starts selection, not when
                        // it adds to an existing one.
                        context?.let { ctx ->
                            vibrator(ctx)
                        }
                    }
                    // Pull-to-refresh is switched off whenever a long press starts or extends a
                    // selection.
                    binding.refreshLayout.isEnabled = false
                    viewModel.startSelection(doc, position)
                },
                { doc: FileItem, view: View ->
                    if (isPopupMenuEnabled) {
                        // With popup menus enabled, the menu is anchored to the tapped view and
                        // FileMenuCallback receives the choice; otherwise the view model opens a
                        // menu for the file.
                        popupMenu.show(
                            view,
                            viewModel.getMenuItems(doc),
                            null,
                            FileMenuCallback(this@FilesCategoryFragment, doc)
                        )
                    } else {
                        viewModel.openMenu(doc)
                    }
                },
                { doc: FileItem ->
                    viewModel.isSelected(doc)
                },
                { doc: FileItem ->
                    viewModel.isProcessing(doc)
                }
            )
        )
        // Footer rows are handled by a second delegate, added after the file-row delegate.
        builder.add(
            FooterDelegate()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding and topBarHandler are set before super.onViewCreated, so they are ready if the
        // base class reaches itemsContainer or subscribeToEvents during its setup.
        binding = FragmentFilesCategoryBinding.bind(view)
        topBarHandler = TopBarViewHandler(
            binding.topBar.topTitle,
            binding.topBar.topBarStatusIcon,
            binding.topBar.topSubtitle,
            binding.topBar.startMenu,
            binding.topBar.endMenu
        )
        super.onViewCreated(view, savedInstanceState)
        // The progress container switches between the content container and the list.
        contentProgressContainer = ContentProgressContainer(
            binding.contentContainer,
            binding.itemsContainer
        )
        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        subscribeEvent(
            EventObserver.concurrent(this, viewModel.fileEvents, FileEventsHandler(this)),
            null
        )
        subscribeEvent(
            EventObserver.concurrent(this, viewModel.screenEvents, ScreenEventsHandler(this)),
            null
        )
        subscribeEvent(
            EventObserver.concurrent(this, viewModel.refreshState) {
                // Any refresh-state event stops the spinner; the emitted value is not read.
                binding.refreshLayout.isRefreshing = false
            },
            null
        )
        // The top-bar controller draws into this fragment's title, subtitle, status icon and menus
        // through the handler built in onViewCreated.
        topBarController.handler = topBarHandler
        subscribeEvent(
            CallbackSubscription(FragmentCallback(this)),
            null
        )
        // The list's bottom padding follows the value the view model publishes, leaving its other
        // paddings unchanged.
        subscribeEvent(
            EventObserver.concurrent(this, viewModel.bottomPadding) { bottomPadding: Int ->
                binding.itemsContainer.updatePadding(
                    bottom = bottomPadding
                )
            },
            null
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
