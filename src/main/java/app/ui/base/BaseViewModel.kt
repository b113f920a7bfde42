/*
 * Serves as the base for Android view models. It holds the injected network, resource and
 * analytics services, gathers Rx subscriptions in one CompositeDisposable that onCleared disposes,
 * and passes one-off UI events through eventsFlow. Errors travel from safeSubscribe, showError or
 * obtainError into handleRestException, which logs out on 401 or a failed token refresh; otherwise
 * getErrorMessage picks a string resource and the subclass's showAlert displays it. Subclasses
 * supply the alert, message, progress and logout actions, and the owning screen must call
 * obtainArguments before onCreate runs.
 */
package app.ui.base

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import app.core.Logger
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.HttpException
import api.NetworkStatusProvider
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.utils.IResourcesHolder
import app.di.providers.ResourcesProvider
import ru.telvolin.twomem.common.utils.SingleQueueProcessor
import ru.telvolin.twomem.features.analitycs.Analytics
import ru.telvolin.twomem.features.auth.data.RefreshTokenFailedException

abstract class BaseViewModel : ViewModel(), IViewModel, IResourcesHolder {

    @Inject
    lateinit var networkStatusProvider: NetworkStatusProvider
    @Inject
    lateinit var resourcesProvider: ResourcesProvider

    @Inject
    lateinit var analytics: Analytics

    /**
     * Set both by obtainArguments and by onCreate, so onCreate runs at most once through
     * obtainArguments.
     */
    protected var isArgumentsObtained = false

    open var screen = ""

    /**
     * Created lazily on the first add; onCleared creates it even if nothing was added, and
     * anything added after disposal is disposed at once.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Events pushed by publishEvent are delivered through this processor as eventsFlow.
     */
    private val eventPublisher = SingleQueueProcessor<Event>()

    protected fun Disposable.add() =
        disposables.add(this)

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    /**
     * Only the first call reaches onCreate, and later bundles are ignored even if they differ.
     */
    open fun obtainArguments(arguments: Bundle?) {
        if (!isArgumentsObtained) {
            isArgumentsObtained = true
            onCreate(arguments)
        }
    }

    fun showMessage(@StringRes messageRes: Int) {
        showMessage(getFormattedString(messageRes))
    }

    abstract fun showAlert(
        alertParams: AlertParams = AlertParams(
            titleRes = R.string.title_error,
            messageRes = R.string.error_load_data
        )
    )

    open fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {}

    abstract fun showMessage(message: CharSequence)

    abstract fun logout()

    abstract fun showAppProgress()

    override val resources: ResourcesProvider
        get() = resourcesProvider

    /**
     * Overrides that skip super are still guarded, because obtainArguments sets the flag before
     * calling here.
     */
    open fun onCreate(arguments: Bundle?) {
        isArgumentsObtained = true
    }

    override fun onCleared() {
        disposables.dispose()
    }

    override fun eventsFlow(): Flowable<Event> = eventPublisher

    abstract fun hideAppProgress(force: Boolean = false)

    /**
     * Priority order, for example: an HTTP 503 gives error_internal, while an HTTP 504 skips that
     * branch and gives the network message when offline, else the default. A true atFirstDefault
     * or a null error skips every check.
     */
    protected fun getErrorMessage(error: Throwable?, @StringRes default: Int, atFirstDefault: Boolean = false): Int {
        return if (atFirstDefault || error == null) {
            default
        } else if (error is HttpException && error.code() >= 500 && error.code() != 504) {
            R.string.error_internal
        } else if (error is HttpException && error.code() == 404) {
            R.string.error_not_found
        } else if (!networkStatusProvider.isNetworkAvailable()) {
            R.string.msg_network_not_available
        } else {
            default
        }
    }

    override fun publishEvent(event: Event) {
        eventPublisher.onNext(event)
    }

    /**
     * A true result means logout was already triggered, so callers show no alert.
     */
    protected fun handleRestException(throwable: Throwable?): Boolean {
        if (throwable == null) return false
        val handle = (throwable is HttpException && throwable.code() == 401 ||
                throwable is RefreshTokenFailedException
                )
        if (handle) logout()
        return handle
    }

    open fun callError() = Unit

    open fun onLoadDataError(error: Throwable, retry: () -> Unit) {
        showError(error, R.string.error_load_data, retry = retry)
    }

    open fun onRefreshError(error: Throwable, retry: () -> Unit) {
        showError(error, R.string.error_refresh_data, retry = retry)
    }

    /**
     * doFinally hides progress after success, error or disposal, always with force left false.
     */
    protected fun <T> Single<T>.wrapWithProgress(): Single<T> =
        doOnSubscribe { showAppProgress() }.doFinally { hideAppProgress() }

    protected fun Completable.wrapWithProgress(): Completable =
        doOnSubscribe { showAppProgress() }.doFinally { hideAppProgress() }

    /**
     * Returns a lambda so it can be passed straight as an Rx error handler; each call logs, runs
     * the callError hook, then alerts unless the session error was handled.
     */
    fun obtainError(
        @StringRes defaultStringRes: Int,
        vararg formatArgs: Any,
        atFirstDefault: Boolean = false,
        cancelable: Boolean = true,
        isRetry: Boolean = true,
        cancelRetry: () -> Unit = {},
        retry: () -> Unit = {}
    ): (Throwable?) -> Unit = { throwable ->
        Logger.e(throwable)
        callError()
        if (!handleRestException(throwable)) {
            // The default message is kept whenever format args are given or the network is down
            val atFirstDefaultCorrected =
                if (networkStatusProvider.isNetworkAvailable() && formatArgs.isEmpty()) atFirstDefault else true
            // If format args are given, the default is forced, for example error_load_data
            // formatted with those args, whatever the error code is.
            val errMsgPtr = getErrorMessage(throwable, defaultStringRes, atFirstDefaultCorrected)
            // When isRetry is false the dialog has only an OK button and no cancel text.
            showAlert(
                AlertParams(
                    cancelable = cancelable,
                    message = getFormattedString(errMsgPtr, *formatArgs),
                    positiveTextRes = if (isRetry) R.string.common_retry else R.string.common_ok,
                    cancelTextRes = if (isRetry) R.string.common_cancel else null,
                    onPositive = { retry() },
                    onNegative = { cancelRetry() }
                )
            )
        }
    }

    /**
     * Builds the handler from obtainError and invokes it at once with the error.
     */
    fun showError(
        error: Throwable?,
        @StringRes defaultStringRes: Int,
        vararg formatArgs: Any,
        atFirstDefault: Boolean = false,
        cancelable: Boolean = true,
        isRetry: Boolean = true,
        cancelRetry: () -> Unit = {},
        retry: () -> Unit = {}
    ) =
        obtainError(
            defaultStringRes, *formatArgs, atFirstDefault = atFirstDefault, cancelable = cancelable,
            isRetry = isRetry, cancelRetry = cancelRetry, retry = retry
        )(error)

    /**
     * Returns true only when logout handled the error. While offline, no alert is shown and false
     * is returned; online, an OK-only alert shows the chosen message.
     */
    open fun onError(error: Throwable, @StringRes defaultString: Int = R.string.error_load_data): Boolean {
        Logger.e(error)
        return when {
            handleRestException(error) -> true
            networkStatusProvider.isNetworkAvailable() -> {
                showAlert(
                    AlertParams(
                        messageRes = getErrorMessage(error, defaultString),
                        positiveTextRes = R.string.common_ok
                    )
                )
                false
            }
            else                               -> false
        }
    }

    /**
     * Errors go to onError with its default message; the returned Disposable is not tracked until
     * add() is called on it.
     */
    fun <T> Observable<T>.safeSubscribe(
        onNext: (T) -> Unit
    ): Disposable = subscribe(onNext, { onError(it) })

    fun <T> Single<T>.safeSubscribe(
        onSuccess: (T) -> Unit
    ): Disposable = subscribe(onSuccess, { onError(it) })

    fun <T> Maybe<T>.safeSubscribe(
        onSuccess: (T) -> Unit
    ): Disposable = subscribe(onSuccess, { onError(it) })

    fun Completable.safeSubscribe(
        onComplete: () -> Unit
    ): Disposable = subscribe(onComplete, { onError(it) })
}
