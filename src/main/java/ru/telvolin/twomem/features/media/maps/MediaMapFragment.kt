/*
 * Shows media places on a Google map as clustered balloon markers, with a curtain sheet below that
 * lists the items and carries its own toolbar. subscribeToEvents waits for the map and wires a
 * ClusterManager to ClusterIconRenderer. Each place list from the view model then replaces the
 * cluster items. Two more streams show or hide the curtain and redraw its toolbar. Every lifecycle
 * callback is forwarded to the MapView, which is found through viewCache; that cache is emptied
 * when the view is destroyed. The renderer first draws a placeholder icon, then swaps in a preview
 * loaded once per item id, and it shares initialCameraSet so the camera jumps to the data only
 * once.
 */
package ru.telvolin.twomem.features.media.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import binding.MediaMapBinding

import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

import extensions.getAttrColor
import extensions.getCompatDrawable
import extensions.getDimensionPixelSize

import host.SectionsHost

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function3

import kotlin.math.max
import kotlin.math.roundToInt

import mediamap.MediaMapItem
import mediamap.MediaMapViewModel

import mediasections.DefaultSectionBinder
import mediasections.MediaSectionsDelegate

import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.Screen
import ru.telvolin.twomem.common.presentation.ui.views.CenteredToolbar
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import ru.telvolin.twomem.features.media.item.content.MediaContentFragment

import rx.RxErrorHandler

import search.SearchBarUnit

import selection.SelectionInfo

import utils.MapUtils
import utils.RxUtils

class MediaMapFragment :
    MediaContentFragment<MediaMapBinding, MediaMapViewModel>(MediaMapViewModel::class.java, R.layout.fragment_google_map),
    SectionsHost {

    override fun getSearchBar(): SearchBarUnit? = null

    override fun isCurtainEnabled(): Boolean = true

    override fun getCurtainLayoutRes(): Int = R.layout.view_curtain_map

    override fun isRefreshEnabled(): Boolean = false

    override fun getScreen(): Screen = Screen.MEDIA_MAP

    /**
     * Set by the renderer when it prepares its first marker or cluster. Nothing here resets it, so
     * a recreated view of the same fragment instance does not move the camera again.
     */
    private var initialCameraSet = false
    /**
     * Holds views by id to avoid repeated lookups. These are views of the current hierarchy, so it
     * is emptied in onDestroyView and clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Gathers the icon-loading subscriptions made by ClusterIconRenderer.
     */
    private val disposables = CompositeDisposable()

    override fun findViewById(id: Int): View? {
        // Only a non-null lookup result is cached, so a missing id is searched for again on every
        // call. While the fragment has no view, this returns null.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The MapView receives the saved state through its own onCreate. This lookup also puts the
        // MapView into viewCache for the later lifecycle calls.
        val mapView = (findViewById(R.id.mapView) as MapView?)!!
        mapView.onCreate(savedInstanceState)
    }

    /**
     * Handles back in steps. It clears the selection first, then closes the details. Only when
     * neither applies does it hide the map view and defer to the superclass. For example, with a
     * selection active and details open, one press only clears the selection.
     */
    override fun handleBackPressed(): Boolean {
        return with(getViewModel()) {
            when {
                hasSelection() -> {
                    clearSelection()
                    true
                }
                isDetailsOpened -> {
                    showDetails(false)
                    true
                }
                else -> false
            }
        } || run {
            (findViewById(R.id.mapView) as MapView?)?.let { MapUtils.hideView(it) }
            super.handleBackPressed()
        }
    }

    override fun getItemsContainer(): RecyclerView? {
        // The list lives inside the curtain content, so this is null until that content exists.
        return getCurtainContent()?.findViewById(R.id.itemsContainer)
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // getMapAsync is wrapped in a Single, so the map arrives once. flatMapObservable then
        // keeps the subscription on place updates for as long as the fragment lives.
        subscribeWith(
            Single.create<GoogleMap> { emitter ->
                (findViewById(R.id.mapView) as MapView).getMapAsync { emitter.onSuccess(it) }
            }.flatMapObservable { map ->
                val clusterManager = ClusterManager<MediaMapItem>(requireContext(), map)
                // The renderer is set before any item is added, so every marker and cluster is
                // drawn by ClusterIconRenderer.
                clusterManager.setRenderer(ClusterIconRenderer(map, requireContext(), clusterManager))
                // With the cluster manager as camera-idle listener, items are re-clustered after
                // each pan or zoom settles.
                map.setOnCameraIdleListener(clusterManager)
                getViewModel().observePlaces()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { places ->
                        clusterManager.clearItems()
                        clusterManager.addItems(places)
                        clusterManager.cluster()
                    }
            },
            RxErrorHandler,
        ).disposeOnDestroy()

        // The curtain is shown only while the item list is non-empty.
        observe(getViewModel().observeItems().observeOn(AndroidSchedulers.mainThread())) { items ->
            if (items.isEmpty()) {
                getCurtainView()?.hide()
            } else {
                getCurtainView()?.show()
            }
        }.disposeOnDestroy()

        val viewModel = getViewModel()
        // combineLatest waits until each source has emitted once. startWith on selectionChanges
        // lets the toolbar draw before any selection happens. distinctUntilChanged skips info
        // equal to the previous emission.
        observe(
            Observable.combineLatest(
                viewModel.observeTitle(),
                viewModel.selectionChanges.startWith(SelectionInfo(0)),
                viewModel.filterChanges.map { viewModel.mapFilter(it) },
                Function3(viewModel::createToolbarInfo),
            )
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread()),
        ) { info ->
            getCurtainContent()?.let { content ->
                val toolbar = content.findViewById<CenteredToolbar>(R.id.toolbar)
                // All toolbar parts are reapplied from the latest info on each emission.
                toolbar.title = info.title
                toolbar.subtitle = info.subtitle
                toolbar.setNavigationIcon(
                    info.navigationIcon?.let { ContextCompat.getDrawable(content.context, it) },
                )
                val leftMenuItem = content.findViewById<TextView>(R.id.leftMenuItem)
                // The left item is hidden when there is no text, yet its click listener is
                // replaced on every emission.
                leftMenuItem.isVisible = info.leftMenuText != null
                leftMenuItem.text = info.leftMenuText
                leftMenuItem.setOnClickListener { info.onLeftMenuClick() }
                // The menu is cleared first so items from earlier info do not pile up. A null
                // menuRes leaves the menu empty.
                toolbar.menu.clear()
                toolbar.setOnMenuItemClickListener { info.onMenuItemClick(it) }
                info.menuRes?.let { toolbar.applyMenu(it) }
            }
        }.disposeOnDestroy()
    }

    override fun setupCurtain(curtainView: CurtainView, content: ViewGroup) {
        // The qualified super selects SectionsHost's setupCurtain, because more than one supertype
        // declares it.
        super<SectionsHost>.setupCurtain(curtainView, content)
        content.findViewById<RecyclerView>(R.id.itemsContainer).also { recyclerView ->
            implementMultiSelect(recyclerView)
        }
        curtainView.setContentPeekHeight(
            content.context.getDimensionPixelSize(R.dimen.map_content_peek)
        )
        // The toolbar's navigation icon pops the back stack directly, without going through
        // handleBackPressed.
        content.findViewById<CenteredToolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    }

    override fun onSelectionChanged(hasSelected: Boolean) {
        MapUtils.logEvent(getLogTag(), "Selection-Changed")
        // The toolbar is centered while something is selected.
        getCurtainContent()?.findViewById<CenteredToolbar>(R.id.toolbar)?.setCentered(hasSelected)
    }

    /**
     * The MapView gets each lifecycle event here: after super for resume and state saving, before
     * super for the others.
     */
    override fun onResume() {
        super.onResume()
        (findViewById(R.id.mapView) as MapView?)?.onResume()
    }

    override fun onPause() {
        (findViewById(R.id.mapView) as MapView?)?.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        (findViewById(R.id.mapView) as MapView?)?.onDestroy()
        super.onDestroy()
    }

    override fun onStop() {
        (findViewById(R.id.mapView) as MapView?)?.onStop()
        super.onStop()
    }

    override fun onLowMemory() {
        (findViewById(R.id.mapView) as MapView?)?.onLowMemory()
        super.onLowMemory()
    }

    override fun onStart() {
        (findViewById(R.id.mapView) as MapView?)?.onStart()
        super.onStart()
    }

    override fun onDestroyView() {
        (findViewById(R.id.mapView) as MapView?)?.onDestroy()
        super.onDestroyView()
        // The cache is emptied after the view is destroyed, so no view references stay behind.
        // Later lookups resolve against the next view.
        viewCache.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (findViewById(R.id.mapView) as MapView?)?.onSaveInstanceState(outState)
    }

    /**
     * Only the target changes; the current zoom is kept and the move is animated over 300 ms.
     */
    private fun moveCamera(map: GoogleMap, position: LatLng) {
        val cameraPosition = CameraPosition.Builder()
            .target(position)
            .zoom(map.cameraPosition.zoom)
            .build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 300, null)
    }

    override fun getRefreshLayout(): CustomRefreshLayout? {
        return null
    }

    /**
     * The delegate routes section clicks and section state through the view model and binds with
     * DefaultSectionBinder.
     */
    override fun addMediaSections(sections: c2.g_2) {
        super.addMediaSections(sections)
        sections.c(
            MediaSectionsDelegate(
                { item, position ->
                    getViewModel().onMediaSectionClick(item, position)
                },
                { section ->
                    getViewModel().getSectionState(section)
                },
                DefaultSectionBinder,
            ),
        )
    }

    override fun createHeaderView(parent: ViewGroup): View? {
        return null
    }

    /**
     * Only the media sections are added.
     */
    override fun addSections(sections: c2.g_2) {
        addMediaSections(sections)
    }

    override val sectionIndex: Int
        get() = -1

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Declared inner so it can read and set initialCameraSet, call moveCamera and requireContext,
     * and add to disposables.
     */
    inner class ClusterIconRenderer(
        private val map: GoogleMap,
        context: Context,
        clusterManager: ClusterManager<MediaMapItem>,
    ) : DefaultClusterRenderer<MediaMapItem>(
        context.applicationContext,
        map,
        clusterManager,
    ) {
        private val textPaint = TextPaint()
        private val counterPaint = Paint()

        /**
         * Bitmaps already loaded, keyed by item id. Markers built later can use them at once
         * instead of the placeholder.
         */
        private val iconCache = mutableMapOf<String, Bitmap>()
        /**
         * One loading Observable per item id, shared through cache(), so an item and the cluster
         * showing it reuse a single download.
         */
        private val iconObservableCache = mutableMapOf<String, Observable<Bitmap>>()

        /**
         * Lazy, because placeholderSize is still 0 when this field is declared; init sets it
         * before the first render reads the placeholder.
         */
        private val placeholderLazy = lazy {
            Bitmap.createBitmap(placeholderSize, placeholderSize, Bitmap.Config.ARGB_8888)
                .apply { Canvas(this).drawColor(context.getAttrColor(R.attr.colorPreviewPlaceholder)) }
        }

        private val balloonDrawable = context.getCompatDrawable(R.drawable.pic_map_balloon)

        /**
         * Width and height of every composed marker bitmap.
         */
        private var iconSize = context.getDimensionPixelSize(R.dimen.item_height_56)
        private var counterHorizontalPadding: Int = 0
        private var counterHeight: Int = 0

        private var iconOffsetX = 0f
        private var iconOffsetY = 0f
        private var placeholderSize = 0

        /**
         * Fixes the balloon's bounds once, so each draw paints it at the same size in the top-left
         * corner.
         */
        init {
            balloonDrawable.setBounds(
                0, 0,
                context.getDimensionPixelSize(R.dimen.map_balloon_width),
                context.getDimensionPixelSize(R.dimen.map_balloon_height),
            )
            counterHeight = context.getDimensionPixelSize(R.dimen.spacing_20)
            counterHorizontalPadding = context.getDimensionPixelSize(R.dimen.spacing_3)

            textPaint.apply {
                textSize = context.getDimensionPixelSize(R.dimen.text_12).toFloat()
                isAntiAlias = true
                style = Paint.Style.FILL
                typeface = Typeface.DEFAULT
                color = Color.WHITE
            }

            counterPaint.apply {
                color = Color.BLACK
                isAntiAlias = true
            }
            placeholderSize = context.getDimensionPixelSize(R.dimen.map_icon_size)
            iconOffsetX = context.resources.getDimension(R.dimen.spacing_6)
            iconOffsetY = context.resources.getDimension(R.dimen.spacing_4)
        }

        /**
         * Any group of two or more items is drawn as a cluster; a lone item gets its own marker.
         */
        override fun shouldRenderAsCluster(cluster: Cluster<MediaMapItem>) = cluster.size > 1

        override fun onBeforeClusterItemRendered(item: MediaMapItem, markerOptions: MarkerOptions) {
            val position = item.position
            // The camera is moved only once, to the first rendered marker
            if (!initialCameraSet) {
                initialCameraSet = true
                moveCamera(map, position)
            }
            // A placeholder is used until the preview loads; a null count means no counter badge.
            val icon = iconCache[item.value.id] ?: placeholderBitmap
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(composeIcon(icon, null)))
        }

        override fun onBeforeClusterRendered(cluster: Cluster<MediaMapItem>, markerOptions: MarkerOptions) {
            val position = cluster.position
            if (!initialCameraSet) {
                initialCameraSet = true
                moveCamera(map, position)
            }
            // A cluster shows the preview of its item with the greatest dateLoad.
            val latestPlace = latestPlace(cluster)
            val icon = iconCache[latestPlace.value.id] ?: placeholderBitmap
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(composeIcon(icon, cluster.size)))
        }

        override fun onClusterItemRendered(clusterItem: MediaMapItem, marker: Marker) {
            // The real icon loads after the marker exists. getMarker is asked again when it
            // arrives, and the safe call skips it if no marker is found by then.
            RxUtils.subscribeSafely(loadIcon(clusterItem, null)) { icon ->
                getMarker(clusterItem)?.setIcon(icon)
            }.also(disposables::add)
        }

        override fun onClusterItemUpdated(item: MediaMapItem, marker: Marker) {
            // Icons are loaded when the marker is rendered
        }

        override fun onClusterRendered(cluster: Cluster<MediaMapItem>, marker: Marker) {
            val latestPlace = latestPlace(cluster)
            // The count is captured at render time, so the badge shows the cluster's size when it
            // was drawn.
            RxUtils.subscribeSafely(loadIcon(latestPlace, cluster.size)) { icon ->
                getMarker(cluster)?.setIcon(icon)
            }.also(disposables::add)
        }

        override fun onClusterUpdated(cluster: Cluster<MediaMapItem>, marker: Marker) {
            // Icons are loaded when the marker is rendered
        }

        private val placeholderBitmap get() = placeholderLazy.value

        private fun latestPlace(cluster: Cluster<MediaMapItem>): MediaMapItem {
            // Chooses the item with the greatest dateLoad, taking the first item when maxByOrNull
            // yields null.
            return cluster.items.maxByOrNull { it.value.dateLoad }
                ?: cluster.items.first()
        }

        private fun loadIcon(
            item: MediaMapItem,
            size: Int?,
        ): Observable<BitmapDescriptor> {
            return RxUtils.applySchedulers(
                iconObservableCache.getOrPut(item.value.id) {
                    Observable.create<Bitmap> { emitter ->
                        try {
                            // submit(...).get() blocks the calling thread until Glide finishes, at
                            // placeholderSize in both dimensions.
                            val bitmap = Glide.with(requireContext())
                                .asBitmap()
                                .load(item.value.previewUrl)
                                .submit(placeholderSize, placeholderSize)
                                .get()
                            emitter.onNext(bitmap)
                            emitter.onComplete()
                        } catch (e: Exception) {
                            // tryOnError does not throw if the downstream has already been
                            // disposed.
                            emitter.tryOnError(e)
                        }
                    }
                        .doOnNext { bitmap -> iconCache[item.value.id] = bitmap }
                        .cache()
                }
                    .map { composeIcon(it, size) }
                    .map { BitmapDescriptorFactory.fromBitmap(it) },
            )
        }

        private fun composeIcon(
            bitmap: Bitmap,
            size: Int?,
        ): Bitmap {
            // Drawing order: the balloon first, then the preview at the offset, then the counter
            // on top.
            return Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888).also { result ->
                val canvas = Canvas(result)
                balloonDrawable.draw(canvas)
                canvas.drawBitmap(bitmap, iconOffsetX, iconOffsetY, null)
                size?.also {
                    val text = it.toString()
                    val textWidth = textPaint.measureText(text)
                    // The badge is at least square and grows with the text. With counterHeight 20
                    // and padding 3, a text 10 px wide gives max(20, 16) = 20, a circle. A text 30
                    // px wide gives 36, a pill.
                    val counter = Bitmap.createBitmap(
                        max(counterHeight, (textWidth.roundToInt() + counterHorizontalPadding * 2)),
                        counterHeight,
                        Bitmap.Config.ARGB_8888,
                    )
                    val counterCanvas = Canvas(counter)
                    counterCanvas.drawRoundRect(
                        0f, 0f,
                        counterCanvas.width.toFloat(), counterCanvas.height.toFloat(),
                        counterCanvas.height.toFloat() / 2, counterCanvas.height.toFloat() / 2,
                        counterPaint,
                    )
                    // textX centers the text horizontally inside the badge.
                    val textX = (counterCanvas.width / 2 - textWidth / 2).toInt()
                    // Subtracting the mean of ascent and descent centers the glyphs vertically,
                    // since ascent is negative. With height 20, ascent -11 and descent 3, the
                    // baseline is 10 + 4 = 14.
                    val textY = counterCanvas.height / 2 - ((textPaint.descent() + textPaint.ascent()) / 2)
                    counterCanvas.drawText(text, textX.toFloat(), textY.toInt().toFloat(), textPaint)
                    // The badge is pinned to the top-right corner of the icon.
                    canvas.drawBitmap(counter, canvas.width - counter.width.toFloat(), 0f, null)
                }
            }
        }
    }
}
