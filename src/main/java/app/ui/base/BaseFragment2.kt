/*
 * Base for screens whose work is handed to a shared AppViewModel: messages, progress, toolbar and
 * named app events are published through it, and navigation goes through the injected
 * ResultRouter. A screen opened for a result reads its requestCode from its arguments. onResult or
 * onCleared then hands exactly one answer to the router's listener for that code. Runtime
 * permissions pass from requestPermission to onPermissionResult. A never-ask-again refusal can
 * lead to a settings alert and a confirmation screen, after which the permission is asked for once
 * more. appViewModel is not injected and must be assigned before any delegating member is used.
 */
package app.ui.base

import android.Manifest
import android.os.Bundle
import android.os.Handler
import app.block.BlockScreen
import app.block.BlockScreenFactory
import app.core2.AppViewModel
import app.core2.Screen
import app.di.data.AddMediaScreen
import app.flow.fragment.ResultRouter
import app.gallery.model.MediaItem2
import app.permission.PermissionObserver
import app.permission.PermissionResult
import app.ui.callback.MenuDialogScreen
import app.ui.callback.MenuItem2
import app.ui.items.SelectableItem
import app.ui.listener.OnResultListener
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.screens.ConfirmationDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import ru.telvolin.twomem.R
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.android.support.SupportAppScreen

abstract class BaseFragment2 : BaseViewModel() {
    @Inject
    lateinit var permissionRequester: PermissionObserver

    @Inject
    lateinit var blockFeatureUseCase: BlockScreenFactory

    /**
     * Every delegating member reads this field, so calling one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var router: ResultRouter

    @Inject
    lateinit var cicerone: Cicerone<ResultRouter>

    fun flowRouter(): Router {
        return appViewModel.flowRouter()
    }

    /**
     * No local copy is kept; both get and set go straight to appViewModel.
     */
    override var screen: String
        get() = appViewModel.screen
        set(value) {
            appViewModel.screen = value
        }

    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * checkScreen's navigation runs in a later message on that looper.
     */
    private val handler = Handler()
    /**
     * -1 means the screen was not opened for a result; isStartForResult and the cancel path in
     * onCleared both test for it.
     */
    protected var requestCode = -1
    /**
     * Set by either onResult overload so that onCleared does not send a second, cancelling result.
     */
    private var isOnResultDelivered = false
    /**
     * Guards router.exit so that onResult exits at most once, and never after onCleared.
     */
    private var isTerminated = false

    override fun showMessage(message: CharSequence) {
        appViewModel.publishAppEvent("Show message", message)
    }

    fun showToast(text: CharSequence) {
        appViewModel.publishAppEvent("Show toast", text)
    }

    // Hiding is signalled by the toolbar event without a menu payload
    fun hideToolbar() {
        appViewModel.publishAppEvent("showToolbar")
    }

    public override fun showAlert(alertParams: AlertParams) {
        appViewModel.showAlert(alertParams)
    }

    fun publishAppEvent(name: String, payload: Any? = null) {
        appViewModel.publishAppEvent(name, payload)
    }

    override fun obtainArguments(arguments: Bundle?) {
        // With null arguments, or no value under the key, requestCode stays -1.
        if (arguments != null) {
            requestCode = arguments.getInt("REQUEST_CODE_KEY", -1)
        }
        super.obtainArguments(arguments)
    }

    /**
     * The subscription is held by appViewModel's disposables, not by this object.
     */
    protected fun Disposable.addGlobally() {
        appViewModel.addDisposable(this)
    }

    override fun hideAppProgress(force: Boolean) {
        appViewModel.hideAppProgress(force)
    }

    public override fun showAppProgress() {
        appViewModel.showAppProgress()
    }

    fun showErrorMessage(message: CharSequence) {
        showMessage(message)
    }

    protected fun checkNetworkForRefresh(): Boolean {
        val isAvailable = networkStatusProvider.isNetworkAvailable()
        // The event is published only when there is no network; callers still get the plain
        // availability flag.
        if (!isAvailable) {
            publishAppEvent("Disable network")
        }
        return isAvailable
    }

    override fun onCleared() {
        super.onCleared()
        isTerminated = true
        // A screen cleared before it answered still gives its waiting listener resultCode 0 and
        // null data. remove ensures that listener is called at most once.
        if (isStartForResult() && !isOnResultDelivered) {
            router.resultListeners.remove(requestCode)?.onResult(0, null)
        }
    }

    fun share(key: String, payload: Any? = null) {
        appViewModel.publishAppEvent(key, payload)
    }

    fun trackShared(key: String? = null): Observable<Event> {
        return appViewModel.trackShared(key)
    }

    /**
     * Navigation happens only when the factory's answer disagrees with forBlock: forBlock=false
     * with a BlockScreen, or forBlock=true with any other screen. For example, forBlock=false and
     * a non-block screen does nothing. rootScreen wins over replaceScreen, so replaceScreen
     * matters only when rootScreen is false.
     */
    fun checkScreen(screen: Screen, forBlock: Boolean, contentType: String? = null, rootScreen: Boolean = true, replaceScreen: Boolean = false) {
        handler.post {

            val flowScreen = blockFeatureUseCase.createScreen(screen, contentType)

            if (!forBlock && flowScreen is BlockScreen || forBlock && flowScreen !is BlockScreen) {
                if (rootScreen) {
                    router.newRootScreen(flowScreen)
                } else if (replaceScreen) {
                    router.replaceScreen(flowScreen)
                } else {
                    router.navigateTo(flowScreen)
                }
            }
        }
    }

    fun navigateTo(screen: ru.terrakok.cicerone.Screen) {
        router.navigateTo(screen)
    }

    fun showToolbar(menu: ArrayList<MenuItem2>, listener: (MenuItem2) -> Unit) {
        // An empty menu publishes nothing and does not hide the toolbar.
        if (menu.isNotEmpty()) {
            appViewModel.publishAppEvent("showToolbar", Pair(menu, listener))
        }
    }

    fun isStartForResult(): Boolean = requestCode != -1

    fun removeNavigator() {
        cicerone.navigatorHolder.removeNavigator()
    }

    fun setNavigator(navigator: Navigator) {
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    fun onResult(resultCode: Int, data: Bundle? = null, terminate: Boolean = true) {
        // Uses the stored requestCode, which is -1 when the screen was not opened for a result.
        onResult(requestCode, resultCode, data, terminate)
    }

    fun onResult(requestCode: Int, resultCode: Int, data: Bundle? = null, terminate: Boolean = true) {
        // This is set before exiting so that the clearing exit may trigger leaves onCleared with
        // nothing to cancel. With terminate=false the screen stays open, but the listener is still
        // consumed, so a repeat call with the same code reaches no one.
        isOnResultDelivered = true
        if (terminate && !isTerminated) {
            isTerminated = true
            router.exit()
        }
        router.resultListeners.remove(requestCode)?.onResult(resultCode, data)
    }


    protected fun showAddLocalMediaScreen(checkResult: (items: ArrayList<MediaItem2>?, screenShots: ArrayList<String>?) -> Unit) {
        // When there is no free space, only the overflow-dialog event is published and no
        // permission is requested.
        if (appViewModel.isSpaceFree) {

            requestExternalPermission {
                run { // открывается и при разрешении, данном раньше (it — разрешение дано только что)

                    val screen = AddMediaScreen()
                    // The result code is ignored, and a null data bundle gives null for both
                    // lists.
                    startForResult(screen) { _, data ->
                        checkResult(
                                data?.getParcelableArrayList("Extras key - data"),
                                data?.getStringArrayList("screenshots")
                        )
                    }

                }
            }
        } else {
            publishAppEvent("show_space_overflow_dialog")
        }
    }

    override fun logout() {
        appViewModel.logout()
    }

    protected fun requestPermission(
            requester: PermissionObserver,
            permission: String,
            neverAskMessage: Int? = null,
            onGranted: (isFirstTimeGranted: Boolean) -> Unit,
            onCancelShowAppSettings: () -> Unit = {}
    ) {
        // Read before the request, so onGranted gets true only when the permission was not held
        // before this call.
        val isGrantedEarly = requester.isGranted(permission)
        requester.requestPermission(permission).subscribe({ granted ->
            val permissionResult = PermissionResult.fromFlags(granted, requester.isRationaleShown())
            onPermissionResult(requester, permission, permissionResult, isGrantedEarly, neverAskMessage, onGranted, onCancelShowAppSettings)
        }, { error ->
            onError(error)
        }).add()
    }

    private fun onPermissionResult(
            requester: PermissionObserver,
            permission: String,
            result: PermissionResult,
            isGrantedEarly: Boolean,
            neverAskMessage: Int?,
            onGranted: (isFirstTimeGranted: Boolean) -> Unit,
            onCancelShowAppSettings: () -> Unit = {}
    ) {
        when (result) {
            // DECLINED is dropped silently. NEVER_ASK_AGAIN shows the settings alert only when a
            // message resource was given.
            PermissionResult.GRANTED -> onGranted(!isGrantedEarly)
            PermissionResult.DECLINED -> Unit
            PermissionResult.NEVER_ASK_AGAIN ->
                neverAskMessage?.let {
                    showAppSettingsAlert(it, requester, permission, onGranted, onCancelShowAppSettings)
                }
        }
    }

    private fun showAppSettingsAlert(
            neverAskMessage: Int,
            requester: PermissionObserver,
            permission: String,
            onGranted: (isFirstTimeGranted: Boolean) -> Unit,
            onCancelShowAppSettings: () -> Unit = {}
    ) {
        // Positive leads to the settings path, which asks again. Negative only calls the caller's
        // cancel callback, and onGranted is not called.
        showAlert(AlertParams(
                message = getFormattedString(neverAskMessage),
                titleRes = R.string.permission_settings_title,
                positiveTextRes = R.string.settings,
                cancelTextRes = R.string.common_cancel,
                onPositive = { showAppSettings(requester, permission, onGranted) },
                onNegative = { onCancelShowAppSettings() }))
    }

    fun requestWriteAndReadContacts(
            onCancelShowAppSettings: () -> Unit = {},
            onGranted: (isFirstTimeGranted: Boolean) -> Unit
    ) {
        // WRITE is asked for only after READ is granted, so a refused READ means onGranted never
        // runs. The flag is true if either permission was granted just now.
        requestContactsPermission(Manifest.permission.READ_CONTACTS, onCancelShowAppSettings) { isReadFirstTimeGranted ->
            requestContactsPermission(Manifest.permission.WRITE_CONTACTS, onCancelShowAppSettings) { isWriteFirstTimeGranted ->
                onGranted(isReadFirstTimeGranted || isWriteFirstTimeGranted)
            }
        }
    }

    fun requestReadContactsPermission(
            onCancelShowAppSettings: () -> Unit = {},
            onGranted: (isFirstTimeGranted: Boolean) -> Unit
    ) {
        requestContactsPermission(Manifest.permission.READ_CONTACTS, onCancelShowAppSettings, onGranted)
    }

    fun requestWriteContactsPermission(
            onCancelShowAppSettings: () -> Unit = {},
            onGranted: (isFirstTimeGranted: Boolean) -> Unit
    ) {
        requestContactsPermission(Manifest.permission.WRITE_CONTACTS, onCancelShowAppSettings, onGranted)
    }

    private fun requestContactsPermission(
            permission: String,
            onCancelShowAppSettings: () -> Unit = {},
            onGranted: (isFirstTimeGranted: Boolean) -> Unit
    ) {
        // Every contacts request passes a never-ask message, so a permanent refusal can always
        // reach the settings alert.
        requestPermission(permissionRequester, permission, R.string.error_permission, onGranted, onCancelShowAppSettings)
    }

    protected fun requestExternalPermission(
            neverAskMessage: Int? = R.string.msg_permission_galery,
            onGranted: (isFirstTimeGranted: Boolean) -> Unit
    ) {

        // Passing null for neverAskMessage suppresses the settings alert. The cancel callback is
        // left at its no-op default.
        requestPermission(permissionRequester, Manifest.permission.WRITE_EXTERNAL_STORAGE, neverAskMessage, onGranted)
    }

    // Opens the settings screen and asks for the permission again once it returns
    private fun showAppSettings(
                                requester: PermissionObserver,
                                permission: String,
                                onGranted: (isFirstTimeGranted: Boolean) -> Unit) {
        // Any return from the dialog, whatever its code, triggers the retry. The retry passes no
        // neverAskMessage, so a second permanent refusal ends silently instead of looping back to
        // the alert.
        startForResult(ConfirmationDialog()) { _, _ ->
            requestPermission(requester, permission, onGranted = onGranted)
        }
    }


    protected fun startForResult(screen: SupportAppScreen, listener: OnResultListener) {
        router.navigateToForResult(screen, listener)
    }

    fun startForResult(screen: SupportAppScreen, onResult: (resultCode: Int, data: Bundle?) -> Unit) {
        // Wraps the lambda in a ResultCallbackAdapter so it can be registered as an
        // OnResultListener.
        startForResult(screen, ResultCallbackAdapter(onResult))
    }

    protected fun showMenu(menuItems: ArrayList<SelectableItem>, title: CharSequence? = null, onClick: ((menuItem: MenuItem2) -> Unit)? = null) {
        // Opened with plain navigateTo, so no result listener is registered; clicks reach onClick
        // only when it is non-null.
        router.navigateTo(MenuDialogScreen(menuItems, title,onClick))

    }

}
