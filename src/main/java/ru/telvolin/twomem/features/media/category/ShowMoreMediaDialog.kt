/*
 * Pages through media items and keeps the offline toggle in step with whether the selected item is
 * downloaded. It also wires the delete, download, move, copy and offline actions to the view
 * model. View lookups go through getCachedView, which memoizes findViewById results in viewCache
 * until onDestroyView clears them. The pages and selectedItem streams are both observed on the
 * main thread. Progress events show or hide a sharing dialog, and cancelling that dialog asks the
 * view model to stop sharing.
 */
package ru.telvolin.twomem.features.media.category

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.android.schedulers.AndroidSchedulers
import app.di.providers.ViewUtils
import app.gallery.model.MediaItem
import app.gallery.model.ShareProgressDialog
import app.media.more.ShowMoreMediaViewModel
import app.media.show.MediaPagerHost
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager
import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog

class ShowMoreMediaDialog :
    BaseShowMediaDialog<ShowMoreMediaViewModel>(ShowMoreMediaViewModel::class.java) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Built lazily on first use because requireContext needs an attached fragment. The same
     * instance is reused for every show and dismiss.
     */
    private val progressDialog: ShareProgressDialog by lazy {
        ShareProgressDialog(requireContext()) { viewModel.cancelSharing() }
    }

    /**
     * Only the two progress event names are handled here; any other name falls through to the base
     * dialog.
     */
    override fun obtainEvent(event: Event) {
        when (event.name) {
            "Hide progressCount" -> progressDialog.dismiss()
            "Show progressCount" -> progressDialog.show()
            else -> super.obtainEvent(event)
        }
    }

    override fun getMediaHolder(): MediaPagerHost<MediaItem> {
        return viewModel
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>): DelegationAdapterBuilder<BaseListItem> {
        builder.asyncConfig = viewModel.asyncConfig
        return builder
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewCache.clear()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        viewModel
            .pages()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { data ->
                @Suppress("UNCHECKED_CAST")
                adapter.items = data.first as List<BaseListItem>

                // data.first replaces the adapter items and data.second is an optional position.
                // When second is null, or the pager view is not found, no scroll happens.
                val container = getCachedView(R.id.itemsContainer) as MultiTouchRecyclerPager?
                data.second?.let { container?.scrollToPosition(it) }
            }
            .add()
        // The downloaded flag is recomputed on each selection and deduplicated, so swiping between
        // two downloaded items leaves the label and icon untouched. True shows the remove label
        // and selects the icon.
        viewModel
            .selectedItem()
            .map { it.isDownloaded(viewModel.resourcesProvider) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { data ->
                (getCachedView(R.id.toggleOfflineInfo) as TextView?)
                    ?.setText(
                        if (data) {
                            R.string.remove_from_offline
                        } else {
                            R.string.add_to_offline
                        }
                    )
                (getCachedView(R.id.toggleOffline) as ImageView?)
                    ?.isSelected = data
            }
            .add()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // удалить можно только из альбома
        ViewUtils.setVisible(getCachedView(R.id.delete), viewModel.album != null)
        (getCachedView(R.id.delete) as ImageView)
            .setOnClickListener { viewModel.onDeleteClick() }
        (getCachedView(R.id.download) as ImageView)
            .setOnClickListener { viewModel.downloadCurrent() }
        (getCachedView(R.id.more) as ImageView)
            .setOnClickListener {
                (getCachedView(R.id.containerCurtain) as? ru.telvolin.twomem.features.curtain.widgets.ShowMediaCurtainView)?.showCurtain()
            }

        // As with the button casts above, a missing view throws here because the result is cast to
        // a non-null type.
        val curtain = getCachedView(R.id.curtain) as FrameLayout
        curtain
            .findViewById<LinearLayout>(R.id.offlineContainer)
            .setOnClickListener { viewModel.toggleOffline() }
        curtain
            .findViewById<LinearLayout>(R.id.moveContainer)
            .setOnClickListener { viewModel.moveCurrent(if (viewModel.album != null) R.string.move_into else R.string.to_album) }
        curtain
            .findViewById<LinearLayout>(R.id.copyContainer)
            .setOnClickListener { viewModel.moveCurrent(R.string.to_album) }
        ViewUtils.setVisible(
            curtain.findViewById<LinearLayout>(R.id.copyContainer),
            viewModel.album != null
        )
        curtain
            .findViewById<TextView>(R.id.moveInfo)
            .setText(
                if (viewModel.album != null) {
                    R.string.move
                } else {
                    R.string.to_album
                }
            )
    }

    /**
     * getOrPut stores the view it finds. When the fragment has no view or the id is absent, the
     * non-local return yields null without caching anything, so a later call tries the lookup
     * again.
     */
    private fun getCachedView(id: Int): View? = viewCache.getOrPut(id) {
        view?.findViewById<View>(id) ?: return null
    }
}
