/*
 * Shows the items of a map collection in a media dialog and lets the user act on whichever item is
 * current. The presenter streams the item list into the adapter. It also streams favorite and
 * offline flags for the current item into the curtain's labels and icons. Button clicks fetch the
 * current item through actionGetCurrentItem and hand it a notifier or the progress dialog from the
 * presenter. Sheet callbacks send collapse, drag, restore and query changes back to the fragment
 * and the presenter.
 */
package ru.telvolin.twomem.features.media.maps.collection

import android.os.Bundle
import android.view.View

import base.ViewEvent
import callbacks.SheetCallbacks
import drag.DragListener
import extensions.visible
import io.reactivex.android.schedulers.AndroidSchedulers
import mapcollection.MapCollectionPresenter
import media.MediaModel
import media.ProgressDialog
import presentation.Presenter
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog
import sheet.SheetController

class ShowMapCollectionFragment :
    BaseShowMediaDialog<MapCollectionPresenter>(MapCollectionPresenter::class.java) {

    private val curtainContent get() = binding.curtainContent

    /**
     * Lazy, so requireContext() is called only on first use, after the fragment is attached;
     * handleEvent and the favorite toggle share this single instance.
     */
    private val progressDialog by lazy {
        ProgressDialog(requireContext(), ProgressDialogListener(this))
    }

    /**
     * Statuses must match these exact strings; any other status, including a differently cased
     * one, goes to the base dialog's handler.
     */
    override fun handleEvent(event: ViewEvent) {
        when (event.status) {
            "Show progressCount" -> progressDialog.show()
            "Hide progressCount" -> progressDialog.dismiss()
            else -> super.handleEvent(event)
        }
    }

    /**
     * A query typed in the sheet is passed to interactor.copy together with the presenter's
     * filesMedia.
     */
    override fun submitQuery(query: String) {
        with(presenter) {
            interactor.copy(filesMedia, query)
        }
    }

    override fun getMediaPresenter(): Presenter<MediaModel> {
        return presenter
    }

    /**
     * Collapsing the sheet closes the whole dialog through sheetCloser, and the full-expansion
     * drag flag is forwarded to dragLayout so vertical dragging is switched on or off there.
     */
    override fun configureSheet(sheet: SheetController): SheetController = sheet.apply {
        setCallbacks(
            SheetCallbacks(
                onCollapsed = { sheetCloser.close() },
                onFullyExpandedDrag = { verticalDragAllowed ->
                    binding.dragLayout.setVerticalDragAllowed(verticalDragAllowed)
                },
                onRestoreItemOnPager = { item ->
                    presenter.restoreItem(item)
                },
                onQueryChange = { query ->
                    submitQuery(query)
                }
            )
        )
        bindState(presenter.sheetState)

        dragListener = DragListener(this@ShowMapCollectionFragment)
    }

    /**
     * Items arrive on the main thread before submitList, and the subscription is handed to
     * autoDispose instead of being kept in a field.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        presenter.let { presenter ->
            presenter.observeItems()
                .observeOn(AndroidSchedulers.mainThread())
                .bind(onNext = { items -> adapter.submitList(items) })
                .autoDispose()
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // distinctUntilChanged compares flags, not items, so moving from one favorite item to
        // another favorite item leaves the label and icon untouched.
        presenter.let { presenter ->
            presenter.currentItem
                .map { item -> presenter.isFavorite(item) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .bind { inFavorites ->
                    curtainContent.favoriteText.setText(if (inFavorites) R.string.from_favorite else R.string.in_favorite)
                    curtainContent.favoriteIcon.isSelected = inFavorites
                }
                .autoDispose()
        }

        presenter.let { presenter ->
            presenter.currentItem
                .map { item -> presenter.isOffline(item) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .bind { isOffline ->
                    curtainContent.offlineText.setText(if (isOffline) R.string.remove_from_offline else R.string.add_to_offline)
                    curtainContent.offlineIcon.isSelected = isOffline
                }
                .autoDispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            favoriteButton.setOnClickListener {
                actionGetCurrentItem { item ->
                    if (item != null) {
                        val curtainDoesNotExpanded = !curtainContent.isExpanded
                        val cannotOpenInFavorites = item.isNotOnServer()
                        // The toggle runs only when the item is not on the server or the curtain
                        // is collapsed; an expanded curtain over a server item makes the tap do
                        // nothing.
                        when {
                            cannotOpenInFavorites || curtainDoesNotExpanded -> {
                                item.toggleInCommon(this@ShowMapCollectionFragment, progressDialog)
                            }
                            else -> {}
                        }
                    }
                }
            }
            offlineButton.setOnClickListener {
                actionGetCurrentItem { item ->
                    if (item != null) {
                        item.setOffline(presenter.offlineNotifier)
                    }
                }
            }
            collapseButton.setOnClickListener { curtainContent.changeToCollapsed() }
            // Unlike the curtain's removeButton, which deletes at once through deleteNotifier,
            // this button only opens a confirmation alert identified by show_media_delete_confirm.
            deleteButton.setOnClickListener {
                openAlertFragment(
                    AlertDialogInfo(
                        id = R.id.show_media_delete_confirm,
                        titleId = R.string.confirm,
                        descriptionId = R.string.delete_from_map_collection_confirm_title,
                    )
                )
            }
            // Each curtain action looks up the current item at click time and silently skips the
            // action when there is none.
            with(curtainContent) {
                removeButton.setOnClickListener {
                    actionGetCurrentItem { item ->
                        if (item != null) {
                            item.delete(presenter.deleteNotifier)
                        }
                    }
                }
                saveButton.setOnClickListener {
                    actionGetCurrentItem { item ->
                        if (item != null) {
                            item.storeLocal(presenter.locationNotifier)
                        }
                    }
                }
                infoButton.setOnClickListener {
                    actionGetCurrentItem { item ->
                        if (item != null) {
                            item.getInfo(childFragmentManager)
                        }
                    }
                }
                hideButton.setOnClickListener { changeToCollapsed() }
                // These are set again on every onViewCreated, so a recreated view always shows the
                // copy container and the to_album label.
                copyContainer.visible()
                albumText.setText(R.string.to_album)
            }
        }
    }
}
