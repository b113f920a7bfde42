package ru.telvolin.twomem.features.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.permission.PermissionObserver
import app.permission.PermissionResult
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference

/**
 * Проверяет и запрашивает разрешения; результаты запроса приходят из активности.
 */
class PermissionProvider(private val context: Context) : IPermissionProvider, PermissionObserver {

    /**
     * The activity is held weakly so the provider does not keep it alive. With no activity,
     * requests answer false.
     */
    private var activity = WeakReference<Activity>(null)
    /**
     * Results are not replayed. Only subscribers present when a result is emitted receive it.
     */
    private val results = PublishSubject.create<Pair<String, PermissionResult>>()
    private val pending = mutableSetOf<String>()
    private var lastRequested = emptyList<String>()

    override fun attach(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun detach() {
        // Every unanswered request gets the current granted state. The copy is needed because emit
        // removes entries from pending.
        pending.toList().forEach { emit(it, isGranted(it)) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Other request codes are not this provider's and are ignored.
        if (requestCode != REQUEST_CODE) return
        // A permission without a matching grant result counts as denied.
        permissions.forEachIndexed { index, permission ->
            emit(permission, grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED)
        }
    }

    private fun emit(permission: String, granted: Boolean) {
        pending.remove(permission)
        results.onNext(permission to PermissionResult.fromFlags(granted, isRationaleShown(permission)))
    }

    override fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * isAllGranted, isAnyDenied and isRationaleShown look only at lastRequested. With an empty
     * list these give true, false and false.
     */
    override fun isAllGranted(): Boolean = lastRequested.all(::isGranted)

    override fun isAnyDenied(): Boolean = lastRequested.any { !isGranted(it) }

    override fun isRationaleShown(): Boolean = lastRequested.any(::isRationaleShown)

    private fun isRationaleShown(permission: String): Boolean =
        activity.get()?.let { ActivityCompat.shouldShowRequestPermissionRationale(it, permission) } ?: false

    override fun requestPermission(permission: String): Single<Boolean> {
        // lastRequested is set even when the permission is already granted.
        lastRequested = listOf(permission)
        if (isGranted(permission)) return Single.just(true)
        val result = observePermission(permission).firstOrError().map { it == PermissionResult.GRANTED }
        // With no activity the system request is never made and the answer is false.
        val current = activity.get() ?: return Single.just(false)
        // The permission is added to pending before the request, so detach can answer it if the
        // activity goes away first.
        pending.add(permission)
        ActivityCompat.requestPermissions(current, arrayOf(permission), REQUEST_CODE)
        return result
    }

    override fun observeResults(): Single<Boolean> =
        results.firstOrError().map { it.second == PermissionResult.GRANTED }

    override fun observePermission(permissionName: String): Observable<PermissionResult> =
        results.filter { it.first == permissionName }.map { it.second }

    /**
     * This starts with the current state. Each result re-reads the real state, and repeated equal
     * values are dropped.
     */
    override fun trackPermission(permission: String): Observable<Boolean> =
        observePermission(permission).map { isGranted(permission) }
            .startWith(Observable.fromCallable { isGranted(permission) })
            .distinctUntilChanged()

    companion object {
        private const val REQUEST_CODE = 10002
    }
}
