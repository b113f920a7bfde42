/*
 * Shows a list of bonus apps with pull-to-refresh, a loading spinner and a no-connection warning.
 * onViewCreated builds the adapter with an empty list and a base address, then wires clicks and
 * refresh to the view model. Every list the view model emits is sorted into the adapter, and
 * handleEvent switches between progress, list and warning states by event name. View lookups go
 * through findCachedView, whose cache is emptied in onDestroyView so it never returns views from a
 * destroyed layout.
 */
package ru.telvolin.twomem.features.more.bonuses

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bonusapps.BonusesComparator
import bonusapps.BonusesViewModel
import events.ScreenEvent
import extensions.asObservable
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import model.BonusesApp
import recycler.BonusesAdapter
import ru.telvolin.twomem.BuildConfig
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.flow.bindToLifecycle
import ru.telvolin.twomem.common.presentation.flow.exit
import ru.telvolin.twomem.common.presentation.flow.subscribe
import ru.telvolin.twomem.common.presentation.flow.viewModel
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import util.DrawableLoader

class BonusesFragment : ScreenFragment<BonusesViewModel>(
    BonusesViewModel::class.java,
    R.layout.fragment_bonuses
) {
    /**
     * Assigned in onViewCreated; being lateinit, an apps emission arriving before that would
     * throw.
     */
    lateinit var adapter: BonusesAdapter
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Returns the cached view when present, otherwise looks the id up in the current view and
     * caches only a non-null hit, so a missing id, or a call with no view, returns null and is
     * looked up again next time.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id).apply {
            view?.findViewById<View>(id)?.let {
                viewCache[id] = it
            }
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // Each emitted list stops the refresh spinner and replaces the adapter items with a copy
        // sorted by BonusesComparator; the subscription is tied to the lifecycle.
        bindToLifecycle(subscribe(viewModel().apps.asObservable()) { apps ->
            (findCachedView(R.id.refresh) as CustomRefreshLayout).setRefreshing(false)
            adapter.updateItems(apps.sortedWith(BonusesComparator()))
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appList = arrayListOf<BonusesApp>()
        // Only builds whose type is not release, compared ignoring case, let the
        // backendEnvironment preference choose the base address: dev and prod map to their own
        // hosts, a missing key defaults to stage, and any other value also falls to the stage
        // host.
        val baseUrl = if (!BuildConfig.BUILD_TYPE.equals("release", true)) {
            val cache = requireActivity().getSharedPreferences("config", 0)
            when (cache.getString("backendEnvironment", "stage")) {
                "dev" -> "https://front-dev.example"
                "prod" -> "https://app.example"
                else -> "https://front-stage.example"
            }
        } else {
            "https://app.example"
        }
        adapter = BonusesAdapter(appList, baseUrl)
        val recyclerView = findCachedView(R.id.rvApps) as RecyclerView
        val context = requireContext()
        recyclerView.layoutManager = LinearLayoutManager(context)
        (findCachedView(R.id.rvApps) as RecyclerView).adapter = adapter
        // Taps go to the view model, which is handed the action that opens the tapped app by its
        // Android package id.
        adapter.onAppClick = viewModel()::onAppClick
        viewModel().setOnAppClick { bonusesApp ->
            DrawableLoader.openApp(requireContext(), bonusesApp.androidPackageId)
        }
        (findCachedView(R.id.closeBonus) as ImageView).setOnClickListener { exit() }
        (findCachedView(R.id.refresh) as CustomRefreshLayout).setOnRefreshListener {
            // The spinner started by the pull is stopped when the apps stream next emits.
            viewModel().refreshBonuses()
        }
        (findCachedView(R.id.icon) as ImageView).show()
        (findCachedView(R.id.title) as TextView).show()
        (findCachedView(R.id.message) as TextView).show()
    }

    override fun handleEvent(event: ScreenEvent) {
        super.handleEvent(event)
        when (event.name) {
            "show_progress" -> {
                // These lookups use !!, so a missing id or an event arriving after onDestroyView
                // throws.
                findCachedView(R.id.stateProgress)!!.show()
                findCachedView(R.id.stateWarning)!!.hide()
                hideBonusesList()
            }
            "hide_progress" -> {
                findCachedView(R.id.bottom)!!.show()
                findCachedView(R.id.rvApps)!!.show()
                findCachedView(R.id.bottomOfBonusTitle)!!.show()
                findCachedView(R.id.closeBonus)!!.show()
                findCachedView(R.id.imgBonus)!!.show()
                findCachedView(R.id.stateProgress)!!.hide()
                findCachedView(R.id.stateWarning)!!.hide()
            }
            "show_connect_error" -> {
                findCachedView(R.id.stateWarning)!!.show()
                (findCachedView(R.id.icon) as ImageView).setImageResource(R.drawable.ic_pic_no_internet)
                (findCachedView(R.id.title) as TextView).setText(R.string.no_internet)
                (findCachedView(R.id.message) as TextView).setText(R.string.msg_check_network)
                findCachedView(R.id.stateProgress)!!.hide()
                hideBonusesList()
            }
        }
    }

    /**
     * Hides the list together with its header and close button; shared by the progress and
     * connection-error states.
     */
    fun hideBonusesList() {
        findCachedView(R.id.bottom)!!.hide()
        findCachedView(R.id.rvApps)!!.hide()
        findCachedView(R.id.bottomOfBonusTitle)!!.hide()
        findCachedView(R.id.closeBonus)!!.hide()
        findCachedView(R.id.imgBonus)!!.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed layout so a recreated view gets fresh lookups.
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
