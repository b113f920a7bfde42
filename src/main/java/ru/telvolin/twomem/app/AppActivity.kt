/*
 * Hosts the app's flow fragments under one activity, together with the bottom tab bar, the app
 * bar, a bottom-sheet curtain and the upload progress strip. onCreate injects dependencies, wires
 * the curtain, toolbar, upload and in-app update helpers, and routes either a deep link or the
 * start screen. Lifecycle observers subscribe to view-model streams on start and resume, and
 * view-model events come back through obtainEvent. The Cicerone navigator is attached only between
 * onResume and onPause. A PIN retry timer is armed in onStop and checked in onStart, and calls
 * that start another activity for a result tag it with their request code.
 */
package ru.telvolin.twomem.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.core2.*
import app.navigation.AppBarConfig
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.domain.ViewShowedEventListener
import app.cache.factory.BadgeInfoHandler
import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.extensions.childViews
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.extensions.toolbarIconColor
import ru.telvolin.twomem.common.navigation.AppBar
import ru.telvolin.twomem.common.navigation.NavigationComponents
import ru.telvolin.twomem.common.presentation.flow.FlowFragment
import ru.telvolin.twomem.common.presentation.listeners.OnActivityResultListener
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.flow.fragment.ReplaceFragmentNavigator
import ru.telvolin.twomem.common.presentation.navigation.TariffListCicerone
import presentation.ui.dialog.AlertDialogFactory
import app.ui.callback.MenuClickListener
import app.ui.callback.MenuDialogFragment
import app.ui.callback.MenuListItem
import app.toolbar.menu.ToolbarHolder
import ru.telvolin.twomem.common.presentation.ui.views.CenteredToolbar
import ru.telvolin.twomem.common.presentation.view.DisposableBinder
import ru.telvolin.twomem.common.presentation.view.IDisposableBinder
import ru.telvolin.twomem.common.presentation.view.IView
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.presentation.viewmodel.EventWithPayload
import ru.telvolin.twomem.common.widgets.ClickableCoordinatorLayout
import analytics.AnalyticsEvent
import app.curtain.CurtainOverlayController
import app.curtain.CurtainProvider
import app.curtain.CurtainHolder
import ru.telvolin.twomem.features.curtain.CurtainShadow
import ru.telvolin.twomem.features.curtain.CurtainContentBinder
import app.curtain.DividerAnimator
import app.curtain.CurtainClickController
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import ru.telvolin.twomem.features.permission.IPermissionProvider
import ru.telvolin.twomem.features.security.pin.PinFlowFragment
import app.data.di.PinFlowScreen
import app.provider.limits.TariffFlowScreen
import app.upload.AutoUploadMapper
import app.upload.PendingUploadFilter
import app.upload.UploadInfoToListMapper
import app.upload.UploadNotificationHelper
import ru.telvolin.twomem.features.upload.UploadService
import ru.telvolin.twomem.features.upload.actions.UploadsMarker
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Also serves as the curtain provider for the curtain holder and as the click target of the
 * space-overflow menu dialog.
 */
class AppActivity : AppCompatActivity(R.layout.activity_app),
    IView<AppViewModel>,
    CurtainProvider,
    MenuClickListener {

    /**
     * Injected by the application component at the very start of onCreate, like the other injected
     * fields here; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    internal lateinit var navigationHolder: NavigatorHolder
    @Inject
    internal lateinit var curtainScreenController: CurtainHolder
    @Inject
    internal lateinit var navigationComponentsHolder: NavigationComponents.Holder
    @Inject
    internal lateinit var permissionProvider: IPermissionProvider
    @Inject
    internal lateinit var uploadProgressHolder: UploadNotificationHelper
    @Inject
    internal lateinit var appUpdater: AppUpdater
    /**
     * Assigned in onCreate after super.onCreate, because it needs views from the content layout,
     * which the superclass inflates from the constructor's layout id.
     */
    private lateinit var toolbarHolder: ToolbarHolder
    /**
     * Built from the app divider and the curtain view, so it can only be created once the layout
     * is inflated.
     */
    internal lateinit var dividerAnimator: DividerAnimator
    /**
     * Built in onCreate around a shadow view that is added straight to the window decor, above the
     * normal content.
     */
    internal lateinit var curtainOverlayController: CurtainOverlayController

    /**
     * Replaces fragments inside flowContainer. It receives router commands only while attached in
     * onResume.
     */
    private val navigator: Navigator = ReplaceFragmentNavigator(this, R.id.flowContainer)

    /**
     * Set to a new dialog only while it is null, so another "Show alert" event is ignored as long
     * as a dialog is still held here.
     */
    internal var alertDialog: AppCompatDialog? = null

    /**
     * Lazy because findViewById only works after super.onCreate has set the content layout.
     */
    internal val appBarHolder by lazy {
        val appBar = findViewById<AppBar>(R.id.appBar)
        AppBarConfig(appBar, MenuItemSelectListener(this))
    }

    /**
     * Started when the upload stream reports success and stopped otherwise, or when that
     * subscription is disposed.
     */
    private val uploadVisibilityListener by lazy {
        val view = findViewById<View>(R.id.uploadProgress)
        ViewShowedEventListener(view, NavigateBackAction(this))
    }

    /**
     * Lazy so both views are looked up after the layout exists; init() is called from onCreate.
     */
    private val stateScrollController by lazy {
        CurtainClickController(
            findViewById<CurtainView>(R.id.containerCurtain),
            findViewById<ClickableCoordinatorLayout>(R.id.container)
        )
    }

    /**
     * Relies on viewModelFactory, so first access must come after injection in onCreate.
     */
    override val viewModel: AppViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AppViewModel::class.java)
    }

    /**
     * Bound to this activity's lifecycle; the Rx subscriptions below are registered with it
     * through add().
     */
    override val disposableBinder: IDisposableBinder by lazy {
        DisposableBinder.create(lifecycle)
    }

    /**
     * When null, onCreateOptionsMenu only clears the menu, so the toolbar shows no options items.
     */
    internal var menuRes: Int? = null

    /**
     * The target screen is resolved before the analytics check, so the screen provider is asked
     * even when the id turns out to be unknown. Analytics fires only on a real tab change. For
     * example, with "files" selected, tapping "files" again still re-selects the tab and replaces
     * the screen, but sends no event. An id outside the five known tabs throws before the tab
     * state or router are touched. Returning true tells the view to mark the item as selected.
     */
    internal val bottomSelectedListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val itemId = item.itemId
        val screen = viewModel.screenProvider(itemId)
        val selectedTabId = viewModel.tabs.state.selectedTabId
        // Аналитику отправляем только при переходе на другую вкладку
        if (selectedTabId == null || selectedTabId != itemId) {
            val screenName = viewModel.screenName
            val label = when (itemId) {
                R.id.contacts -> "kontakty"
                R.id.files -> "faily"
                R.id.media -> "galereya"
                R.id.more -> "esche"
                R.id.optimization -> "optimizaciya"
                else -> throw IllegalArgumentException("unknown flowId $itemId")
            }
            viewModel.analytics.tracker.track(
                AnalyticsEvent(screenName, "menu", "menu_tap", label, eventContent = "tap_menu")
            )
        }
        viewModel.tabs.select(itemId)
        viewModel.router.replaceScreen(screen)
        true
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // На API 22 и ниже конфигурация не переопределяется
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set and the fields are injected before super.onCreate, so both are in place
        // when the superclass inflates the layout and restores any saved fragments.
        setTheme(R.style.AppTheme)
        (application as App).appComponent.inject(this)

        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, because the divider and curtain views exist only after the
        // layout is inflated.
        dividerAnimator = DividerAnimator(
            findViewById(R.id.appDivider),
            findViewById(R.id.containerCurtain)
        )
        // Registers this activity as its own lifecycle observer, so that the @OnLifecycleEvent
        // methods run on each ON_START and ON_RESUME.
        lifecycle.addObserver(this)
        // The second argument makes the callbacks recursive, so fragments nested inside flow
        // fragments are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(CurtainContentBinder(this), true)

        viewModel.handleBundle(intent.extras)

        // With no deep link, a restored flow is kept only if PIN retry is not yet allowed, or if
        // the flow is already the PIN flow. Example: a restored files flow while retry is allowed
        // is not kept, so navigation restarts from the start screen, and onStart then asks for the
        // PIN.
        if (intent.data == null) {
            val isFlowAvailable = currentFlow().let {
                it != null && (!viewModel.pinRetryTimer.isRetryAllowed() || it is PinFlowFragment)
            }
            if (!isFlowAvailable) {
                viewModel.navigateToStart()
            }
        } else {
            intent.data?.let {
                // The navigator is not attached until onResume; Cicerone's command buffer holds
                // these router commands until then.
                DeeplinkHandler().handle(it, viewModel.router)
            }
        }
        // Lets the curtain holder reach the curtain view through provideContainerCurtain.
        curtainScreenController.curtainProvider = this

        // The shadow spans the full width, takes its height from the shadow_height dimension and
        // starts invisible. Any view already in the decor with the same id is removed first, so
        // only one shadow stays attached.
        curtainOverlayController = CurtainOverlayController(
            // Тень под шторкой
            CurtainShadow(this@AppActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.shadow_height)
                )

                visibility = View.INVISIBLE
                id = R.id.curtainGradient
                this@AppActivity.window?.decorView?.let { decorView ->
                    val group = decorView as ViewGroup
                    group.findViewById<View>(R.id.curtainGradient)?.let(group::removeView)
                    group.addView(this)
                }
            },
            findViewById(R.id.containerCurtain)
        ).also {
            // Lets BottomSheetPaddingListener react to changes of the curtain's peek height.
            findViewById<CurtainView>(R.id.containerCurtain).addPeekHeightListener(
                BottomSheetPaddingListener(this)
            )
        }

        stateScrollController.init()
        toolbarHolder = ToolbarHolder(
            findViewById<RecyclerView>(R.id.selectionToolbar),
            supportFragmentManager
        )

        permissionProvider.attach(this)

        //инициализация аппбара
        setSupportActionBar(
            findViewById<AppBar>(R.id.appBar).findViewById<CenteredToolbar>(R.id.toolbar)
        )
        // Hides the title text that the action bar would otherwise draw on the toolbar.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<BottomNavigationView>(R.id.flowNavigation).setOnNavigationItemSelectedListener(
            bottomSelectedListener
        )
        // Held weakly so the helper does not keep the curtain view alive beyond this activity.
        uploadProgressHolder.curtainView = WeakReference(findViewById<CurtainView>(R.id.containerCurtain))
        uploadProgressHolder.progressListener = CancelUploadListener(this)
        uploadProgressHolder.progressMode = RetryUploadListener(this)
        findViewById<View>(R.id.uploadProgress).setOnClickListener(
            OpenUploadsClickListener(this)
        )
        uploadProgressHolder.subscription.add()
        // distinctUntilChanged skips repeated equal upload states. Work runs on the io scheduler
        // and results are delivered on the main thread for UploadStatusBinder.
        viewModel.uploadInfoTracker.uploader.uploadInfo()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(UploadStatusBinder(this))
            .add()

        // The updater keeps its state in these preferences; onActivityResult removes "lastCheck"
        // from them after a successful update flow.
        appUpdater.sharedPreferences = getSharedPreferences("systemPreferences", Context.MODE_PRIVATE)
        // Uses Play Core in-app updates: the listener tracks install state, failures of the info
        // request are only logged, and a successful result goes to UpdateResultHandler together
        // with this activity.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateManager.registerListener(UpdateCompleteListener(appUpdateManager))
        appUpdateInfoTask.addOnFailureListener(UpdateFailureLogger)
        appUpdateInfoTask.addOnSuccessListener(UpdateResultHandler(appUpdater, appUpdateManager, this))
    }

    /**
     * Clearing first stops items from piling up each time the menu is rebuilt.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        menuRes?.let { menuInflater.inflate(it, menu) }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The new link is copied onto the stored intent, so later reads of intent.data see it. Extras
     * are passed to the view model whether or not a link is present.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            getIntent().data = intent.data
            DeeplinkHandler().handle(intent.data, viewModel.router)
        }

        viewModel.handleBundle(intent.extras)
    }

    /**
     * The current flow gets the first chance to handle the item; an unhandled home button acts as
     * back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val flowFragment = currentFlow()
        if (flowFragment != null && flowFragment.onOptionsItemSelected(item)) {
            return true
        }
        val defaultResult = if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
        return defaultResult
    }

    /**
     * Detaching here means router commands issued while paused wait in Cicerone's buffer until the
     * next onResume.
     */
    override fun onPause() {
        navigationHolder.removeNavigator()
        super.onPause()
    }

    /**
     * Icons are tinted to the toolbar color, except the upload cancel and restart items and any
     * LayerDrawable icon, which keep their own colors.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val tintColor = toolbarIconColor()
        menu.forEach { menuItem ->
            if (menuItem.itemId != R.id.uploadCancel && menuItem.itemId != R.id.uploadRestart) {
                menuItem.icon
                    ?.takeUnless { it is LayerDrawable }
                    ?.setTint(tintColor)
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the permission provider after the default handling.
        permissionProvider.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        permissionProvider.detach()
        // Attaching after super.onResume also delivers any router commands buffered while no
        // navigator was set.
        navigationHolder.setNavigator(navigator)
    }

    override fun onStart() {
        super.onStart()
        // When the timer allows it, a "show_pin" event is sent; obtainEvent answers it by
        // replacing the screen with the PIN flow unless that flow is already shown.
        if (viewModel.pinRetryTimer.isRetryAllowed()) {
            viewModel.sendEvent("show_pin")
        }
    }

    override fun onStop() {
        with(viewModel.pinRetryTimer) {
            // The deadline is now plus 1 minute, or now plus 2 minutes while a started-for-result
            // activity is outstanding (attempts set). Example: stopping at 1,000,000 s epoch with
            // attempts null gives 1,000,060; with attempts set it gives 1,000,120.
            val retryAfterCoeff = if (attempts != null) OTHER_STAGE_INCREMENTER else INCREMENTER
            retryAfterSeconds = retryAfterCoeff * SECONDS_IN_MINUTE + System.currentTimeMillis() / 1000
        }
        super.onStop()
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        // Every activity started for a result through this activity records its request code here;
        // onActivityResult clears it only when the same code comes back.
        viewModel.pinRetryTimer.attempts = requestCode
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * A new reference is made on each call; it holds null if the layout has no curtain view.
     */
    override fun provideContainerCurtain(): WeakReference<CurtainView?> =
        WeakReference(findViewById<CurtainView>(R.id.containerCurtain))

    /**
     * Null when the container is empty or holds a fragment that is not a FlowFragment.
     */
    fun currentFlow() = supportFragmentManager.findFragmentById(R.id.flowContainer) as? FlowFragment<*>

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val result = data?.extras
        with(viewModel.pinRetryTimer) {
            if (attempts == requestCode) {
                attempts = null
            }
        }

        // The listener is removed as it is used, so each registered listener fires at most once;
        // request codes with no listener do nothing here.
        viewModel.activityResultListeners.remove(requestCode)?.onResult(resultCode, result)

        // Request code 0 with RESULT_OK drops "lastCheck" from the updater's preferences.
        if (requestCode == UPDATE_REQUEST_CODE
            && resultCode == Activity.RESULT_OK
        ) {
            appUpdater.sharedPreferences.edit().remove("lastCheck").apply()
        }
    }

    override fun onBackPressed() {
        val flowFragment = currentFlow()
        // When no flow fragment is present, super is not called and back does nothing; otherwise
        // the activity handles back only if the flow did not consume it.
        if (flowFragment != null && !flowFragment.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Следит за результатом загрузки и управляет видимостью плашки прогресса.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun subscribeToEventWhenAppInFocus() {
        // The mapper reduces each upload state to a Boolean. On success, a collapsed curtain gets
        // its progress view un-collapsed. Then, if the curtain already shows success, the view
        // model is asked to show it; on other successes the listener starts, and on failure it
        // stops.
        viewModel.uploadInfoTracker.uploader.uploadInfo()
            .map(UploadInfoToListMapper)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { uploadVisibilityListener.stop() }
            .safeSubscribe { isSuccess ->
                if (isSuccess && findViewById<CurtainView>(R.id.containerCurtain).isCollapsed) {
                    findViewById<CurtainView>(R.id.containerCurtain).collapseProgressView = false
                }

                when {
                    isSuccess && findViewById<CurtainView>(R.id.containerCurtain).isSuccessShowed -> viewModel.showUploadSuccess()
                    isSuccess -> uploadVisibilityListener.start()
                    else -> uploadVisibilityListener.stop()
                }
            }
            .add()

        // в свернутой шторке прячем прогресс при изменении состояния загрузки
        viewModel.uploadInfoTracker.uploader.uploadInfo()
            .filter(PendingUploadFilter)
            .distinctUntilChanged()
            .applySchedulers()
            .safeSubscribe {
                // Each distinct pending-upload change re-expands the progress view, but only when
                // the curtain is collapsed.
                val collapsed = findViewById<CurtainView>(
                        R.id.containerCurtain
                ).state == BottomSheetBehavior.STATE_COLLAPSED
                if (collapsed) findViewById<CurtainView>(
                    R.id.containerCurtain
                ).collapseProgressView = false
            }
            .add()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun subscribeToEvents() {
        // Runs the interface's default subscriptions first; the explicit super<IView> is needed to
        // call an interface default method from this override.
        super<IView>.subscribeToEvents()

        // Navigation info drives the toolbar state through ToolbarStateBinder on the main thread.
        navigationComponentsHolder
            .navigationInfo
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(ToolbarStateBinder(this))
            .add()

        // switchMap drops the previous inner stream each time auto-upload starts again, so the
        // divider follows only the latest run.
        val uploadInfoTracker = viewModel.uploadInfoTracker
        uploadInfoTracker.autoUploadStarted()
            .switchMap(AutoUploadMapper(uploadInfoTracker))
            .applySchedulers()
            .safeSubscribe(UploadDividerVisibilityBinder(this))
            .add()

        // Every true emission calls startService. Android delivers a new onStartCommand to a
        // service that is already running instead of starting a second copy.
        viewModel.uploadInfoTracker.autoUploadStarted()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { isProgressVisible ->
                findViewById<View>(R.id.uploadProgress).setVisible(isProgressVisible)
                if (isProgressVisible) {
                    startService(
                        Intent(
                            this@AppActivity,
                            UploadService::class.java
                        )
                    )
                }
            }
            .add()

        // Badge updates are applied on the main thread because they change views in the bottom
        // navigation.
        viewModel.badgeInfoHandler.badgeInfoSubject
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { badgeInfo ->
                obtainBadge(badgeInfo)
            }
            .add()

        // The count is reduced to a Boolean and repeats are dropped, so show and hide are called
        // only on real changes. ContentLoadingProgressBar delays showing and keeps a minimum
        // visible time, so very short operations may never appear.
        viewModel.showProgressCounts
            .map(NonZeroMapper)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { progress ->
                if (progress) {
                    findViewById<ContentLoadingProgressBar>(R.id.appProgress).show()
                } else {
                    findViewById<ContentLoadingProgressBar>(R.id.appProgress).hide()
                }
            }
            .add()
    }

    /**
     * Events are dispatched by name; unknown names are ignored. Payload casts are unchecked, so a
     * payload of the wrong type throws ClassCastException.
     */
    override fun obtainEvent(event: Event) {
        when (event.name) {
            "Show alert" -> {
                val alertParams = (event as? EventWithPayload)?.let { it.payload as AlertParams }
                alertParams?.let {
                    if (alertDialog == null) {
                        alertDialog = AlertDialogFactory().create(this, it, ClearActivityStateAction(this))

                        alertDialog?.show()
                    }
                }
            }

            "show curtain" -> findViewById<CurtainView>(
                R.id.containerCurtain
            ).showCurtain()

            "logout" -> {
                findViewById<CurtainView>(R.id.containerCurtain).hideCurtain()
            }

            "Change orientation mode" -> {
                val eventPayload = (event as? EventWithPayload)?.let { it.payload as Int }
                // An event that carries no payload falls back to portrait orientation.
                requestedOrientation = eventPayload ?: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

            "Show message" -> {
                showSnackBar(event as? EventWithPayload, R.drawable.ic_done)
            }

            "Show error message" -> {
                showSnackBar(event as? EventWithPayload, R.drawable.ic_circle_error)
            }

            "show_pin" -> {
                if (currentFlow() !is PinFlowFragment) viewModel.router.replaceScreen(PinFlowScreen())
            }

            "showToolbar" -> {
                handleToolbarEvent(event)
            }

            "Show toast" -> {
                (event as? EventWithPayload)?.let { it.payload as CharSequence }?.let { message ->
                    val duration = Toast.LENGTH_LONG
                    // Runs only when the event carries a payload.
                    Toast.makeText(this, message, duration).show()
                }
            }

            "show_space_overflow_dialog" -> {
                // The two items come back to onClick below through MenuClickListener.
                MenuDialogFragment.show(
                    arrayListOf(
                        MenuListItem(
                            R.id.changeTariff, R.drawable.ic_change_rate,
                            viewModel.getFormattedString(R.string.exchange_tariff)
                        ),
                        MenuListItem(
                            R.id.cancelLoading, R.drawable.ic_cancel_orange,
                            viewModel.getFormattedString(R.string.cancel_loading),
                            viewModel.resourcesProvider.getColor(R.color.normalOrange)
                        )
                    ),
                    getString(R.string.space_overflow_message),
                    supportFragmentManager
                )
            }

            "Show app settings" -> {
                // With a listener, it is stored under REQUEST_PERMISSION_SETTING and the settings
                // screen is opened for a result, which also sets the PIN timer's attempts to
                // 10001. Without a listener, the screen is opened without waiting for a result.
                val listener = (event as? EventWithPayload)?.let { it.payload as OnActivityResultListener }
                if (listener != null) {
                    viewModel.activityResultListeners[REQUEST_PERMISSION_SETTING] = listener
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        ),
                        REQUEST_PERMISSION_SETTING
                    )
                } else {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                    )
                }
            }
            "Disable network" -> {
                findViewById<LinearLayout>(R.id.networkAvailableContainer).setVisible(true)
                // Each event schedules its own hide 2000 ms later. Events at 0 ms and 1500 ms both
                // hide the banner at 2000 ms, only 500 ms after the second one.
                findViewById<LinearLayout>(R.id.networkAvailableContainer).postDelayed({
                    findViewById<LinearLayout>(R.id.networkAvailableContainer).setVisible(false)
                }, 2000)
            }
        }
    }

    /**
     * Both choices set resetTabs; cancelling hands UploadsMarker to the current flow's cicerone,
     * while changing tariff navigates to the tariff flow.
     */
    override fun onClick(menuItem: MenuListItem) {
        when (menuItem.id) {
            R.id.cancelLoading -> {
                currentFlow()?.let {
                    (it.cicerone as TariffListCicerone).onMenuAction(UploadsMarker())
                }

                viewModel.resetTabs = true
            }
            R.id.changeTariff -> {
                viewModel.router.navigateTo(TariffFlowScreen(false))
                viewModel.resetTabs = true
            }
        }
    }

    /**
     * Показывает снекбар с текстом из события и иконкой слева от текста.
     */
    private fun showSnackBar(event: EventWithPayload?, @DrawableRes icon: Int) {
        // An Int payload is read as a string resource id; any other payload is shown through
        // toString.
        if (event == null) return
        val eventPayload = event.payload
        val msg = when (eventPayload) {
            is Int -> getString(eventPayload)
            else -> eventPayload.toString()
        }
        // Uses the dedicated snackbar coordinator when the layout has one, and falls back to the
        // flow container otherwise.
        val snackBarContainer: ViewGroup? = findViewById<CoordinatorLayout>(R.id.snackBarContainer)
            ?: findViewById<FrameLayout>(R.id.flowContainer)

        snackBarContainer?.let {
            val snackbar = Snackbar.make(
                    it, msg, Snackbar.LENGTH_LONG
            )

            snackbar.view.findViewById<TextView>(
                    R.id.snackbar_text
            )?.apply {
                // The start padding is removed and the icon is drawn at the text's start with
                // spacing_12 between them, so icon and text sit vertically centered on the left.
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setPaddingRelative(0, this.paddingTop, this.paddingEnd, paddingBottom)
                setTextColor(ContextCompat.getColor(this@AppActivity, R.color.white))
                compoundDrawablePadding = this.resources.getDimensionPixelOffset(
                    R.dimen.spacing_12
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }
            snackbar.show()
        }
    }

    private fun obtainBadge(badgeInfo: BadgeInfoHandler.BadgeInfo) {
        // Достаем бейдж
        val bottomNavigationMenuView = findViewById<BottomNavigationView>(
            R.id.flowNavigation
        ).getChildAt(0) as ViewGroup
        val tab = bottomNavigationMenuView.getChildAt(badgeInfo.badgeScreen.code) as BottomNavigationItemView

        if (badgeInfo.clearBadge) {
            // Если нет проблемных, удаляем бейдж
            val badge = tab.childViews().firstOrNull { it.id == R.id.badge }
            badge?.let(tab::removeView)
        } else {
            var badge = tab.childViews().firstOrNull { it.id == R.id.badge }

            if (badge == null) {
                // Если бейджа нет, создаем
                badge = LayoutInflater.from(this).inflate(R.layout.badge_view, tab, true)
            }

            // Если есть проблемные, вставляем/обновляем бейдж
            with(badge!!.findViewById<TextView>(R.id.badge)) {
                text = badgeInfo.problemCount.toString()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleToolbarEvent(event: Event) {
        (event as? EventWithPayload)
            ?.let { it.payload as Pair<ArrayList<MenuListItem>, (MenuListItem) -> Unit> }
            .apply {
                if (this != null) {
                    val items = first
                    val clickListener = second
                    toolbarHolder.apply {
                        menuItemClickListener = clickListener
                        var menuItems: List<MenuListItem> = items
                        // Лишние пункты уходят в меню «Ещё»
                        if (items.size > MAX_TOOLBAR_MENU_ITEMS_SIZE) {
                            val extraMenuItems = items.subList(
                                    MIN_EXTRA_MENU_ITEMS_SIZE_INDEX,
                                    items.size
                            )
                            // Copied, because subList is only a view backed by the payload list.
                            overflowItems = ArrayList(extraMenuItems)
                            val filteredItems = items.subList(
                                0,
                                MIN_EXTRA_MENU_ITEMS_SIZE_INDEX
                            )
                            // The "more" item gets isWithoutBadge if any hidden item has it.
                            val moreItem = MenuListItem(
                                R.id.more,
                                R.drawable.ic_more_horizontal,
                                itemsContainer.context.getString(R.string.title_more),
                                isWithoutBadge = extraMenuItems.any { it.isWithoutBadge }
                            )
                            menuItems = filteredItems.plus(moreItem)
                        }
                        itemsProvider.setItems(menuItems)
                        itemsContainer.show()
                    }
                } else {
                    toolbarHolder.apply {
                        itemsContainer.hide()
                        itemsProvider.setItems(emptyList())
                        overflowItems = ArrayList()
                        menuItemClickListener = { }
                    }
                }
            }
    }

    companion object {

        /**
         * Converts the minute multipliers below into seconds for the PIN retry deadline.
         */
        private const val SECONDS_IN_MINUTE = 60L
        /**
         * Minutes until PIN retry when an activity started for a result is outstanding;
         * INCREMENTER is used otherwise.
         */
        private const val OTHER_STAGE_INCREMENTER = 2
        private const val INCREMENTER = 1
        /**
         * Number of items kept before "more", which makes up the five visible slots.
         */
        private const val MIN_EXTRA_MENU_ITEMS_SIZE_INDEX = 4
        private const val MAX_TOOLBAR_MENU_ITEMS_SIZE = 5
        /**
         * Request code checked in onActivityResult to clear the update check timestamp.
         */
        private const val UPDATE_REQUEST_CODE = 0
        /**
         * Request code under which the app settings result listener is stored.
         */
        private const val REQUEST_PERMISSION_SETTING = 10001
    }
}
