package ru.telvolin.twomem.features.media.category

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import bo.PagerState
import c2.AdapterBuilder
import gl.DialogEvent
import il.VisibilityUtils
import pn.ActionClickListener
import ru.telvolin.twomem.features.media.category.ActionsAdapterFactory
import pn.SelectionCallback
import pn.ShowMoreViewModel
import pn.ViewStateMapper
import rn.MediaItem
import rn.ProgressDialogFactory
import rn.VisualItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager
import ru.telvolin.twomem.features.media.item.show.BaseShowMediaDialog
import ru.telvolin.twomem.features.media.category.BackPressHandler

class ShowMoreMediaDialog :
    BaseShowMediaDialog<ShowMoreViewModel>(ShowMoreViewModel::class.java) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val progressDialog: Dialog by lazy {
        ProgressDialogFactory(
            requireContext(),
            ProgressDialogCallback(this)
        )
    }

    override fun handleEvent(event: DialogEvent) {
        when (event.type) {
            "Hide progressCount" -> progressDialog.dismiss()
            "Show progressCount" -> progressDialog.show()
            else -> super.handleEvent(event)
        }
    }

    override fun renameItem(name: String?) {
        viewModel
            .repository()
            .rename(
                viewModel.itemId(),
                name,
            )
    }

    override fun getPagerViewModel(): PagerState<VisualItem> {
        return viewModel
    }

    override fun configureBuilder(builder: AdapterBuilder): AdapterBuilder {
        builder.add(ActionsAdapterFactory(0))
        builder.add(
            BackPressHandler(
                object : () -> Unit {
                    override fun invoke() {
                        dismissHandler.dismiss()
                    }
                },
                object : (Boolean) -> Unit {
                    override fun invoke(value: Boolean) {
                        (getCachedView(R.id.itemsContainer) as MultiTouchRecyclerPager?)
                            ?.setVerticalDragAllowed(value)
                    }
                },
                { item: MediaItem ->
                    viewModel.selector.select(item, SelectionCallback(item, viewModel))
                },
                object : (String) -> Unit {
                    override fun invoke(name: String) {
                        renameItem(name)
                    }
                }
            )
        )
        builder.attach(viewModel.options)
        return builder
    }

    override fun onDestroyView() {
        (getCachedView(R.id.itemsContainer) as MultiTouchRecyclerPager)
            .setAdapter(null)

        super.onDestroyView()

        viewCache.clear()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        viewModel
            .pagerState()
            .flow()
            .observeOn(yc.a_2.a())
            .map(ViewStateMapper(viewModel, 0))
            .observe(object : (Pair<List<VisualItem>, Int?>) -> Unit {
                override fun invoke(data: Pair<List<VisualItem>, Int?>) {
                    pagerState().submit(data.first)

                    val container = getCachedView(R.id.itemsContainer) as MultiTouchRecyclerPager?
                    data.second?.let { container!!.scrollTo(it) }
                }
            })
            .bind()
        viewModel
            .selectedItem
            .map(ViewStateMapper(viewModel, 2))
            .distinctUntilChanged()
            .observeOn(yc.a_2.a())
            .observeOn(yc.a_2.a())
            .observe(object : (Boolean) -> Unit {
                override fun invoke(data: Boolean) {
                    (getCachedView(R.id.toggleFavoriteInfo) as TextView)
                        .setText(
                            if (data) {
                                R.string.from_favorite
                            } else {
                                R.string.in_favorite
                            }
                        )
                    (getCachedView(R.id.toggleFavorite) as ImageView)
                        .isSelected = data
                }
            })
            .bind()
        viewModel
            .selectedItem
            .map(ViewStateMapper(viewModel, 1))
            .distinctUntilChanged()
            .observeOn(yc.a_2.a())
            .observe(object : (Boolean) -> Unit {
                override fun invoke(data: Boolean) {
                    (getCachedView(R.id.toggleOfflineInfo) as TextView)
                        .setText(
                            if (data) {
                                R.string.remove_from_offline
                            } else {
                                R.string.add_to_offline
                            }
                        )
                    (getCachedView(R.id.toggleOffline) as ImageView)
                        .isSelected = data
                }
            })
            .bind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (getCachedView(R.id.share) as ImageView)
            .setOnClickListener(ActionClickListener(this, 0))
        (getCachedView(R.id.delete) as ImageView)
            .setOnClickListener(ActionClickListener(this, 1))
        (getCachedView(R.id.more) as ImageView)
            .setOnClickListener(ActionClickListener(this, 2))
        (getCachedView(R.id.download) as ImageView)
            .setOnClickListener(ActionClickListener(this, 3))

        val curtain = getCachedView(R.id.curtain) as FrameLayout
        curtain
            .findViewById<LinearLayout>(R.id.favoriteContainer)
            .setOnClickListener(ActionClickListener(this, 4))
        curtain
            .findViewById<LinearLayout>(R.id.offlineContainer)
            .setOnClickListener(ActionClickListener(this, 5))
        curtain
            .findViewById<LinearLayout>(R.id.moveContainer)
            .setOnClickListener(ActionClickListener(this, 6))
        curtain
            .findViewById<LinearLayout>(R.id.copyContainer)
            .setOnClickListener(ActionClickListener(this, 7))
        curtain
            .findViewById<LinearLayout>(R.id.accessSettingsContainer)
            .setOnClickListener(ActionClickListener(this, 8))
        VisibilityUtils.setVisible(
            curtain.findViewById<LinearLayout>(R.id.copyContainer),
            viewModel.target != null
        )
        curtain
            .findViewById<TextView>(R.id.moveInfo)
            .setText(
                if (viewModel.target != null) {
                    R.string.move
                } else {
                    R.string.to_album
                }
            )
    }

    private fun getCachedView(id: Int): View? = viewCache.getOrPut(id) {
        view?.findViewById<View>(id) ?: return null
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    private companion object {
        const val initialIndex = 0
    }
}
