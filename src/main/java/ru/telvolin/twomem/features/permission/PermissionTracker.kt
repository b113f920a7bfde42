/*
 * Tracks Android runtime permission state for one activity and exposes it as RxJava streams. An
 * activity is attached first, held weakly, and its lifecycle is observed so the result subject
 * completes on destroy. Dialog results arrive through onRequestPermissionsResult and are pushed
 * into onPermissionResultPublisher. observePermission matches them by request code and permission,
 * and requestPermission matches them by permission name. Calling detach re-checks every permission
 * currently subscribed through requestPermission and publishes whether notifications are enabled,
 * which observeResults exposes.
 */
package ru.telvolin.twomem.features.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.permission.PermissionHost
import app.permission.PermissionObserver
import app.permission.PermissionRequestConsumer
import app.permission.PermissionResult
import app.permission.PermissionResultConverter
import app.permission.PermissionResultData
import app.permission.PermissionResultMatcher

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference

class PermissionTracker(
    private val sharedPreferences: SharedPreferences,
    private val context: Context
) : PermissionHost, PermissionObserver, LifecycleObserver {

    /**
     * A weak reference, so the tracker does not keep the activity alive; get() may return null
     * once it is cleared or collected.
     */
    private var activity: WeakReference<Activity>? = null
    /**
     * A new subject is created on every attach, so subscriptions made before a later attach keep
     * listening to the old, possibly completed, subject.
     */
    private var onPermissionResultPublisher: PublishSubject<PermissionResultData> = PublishSubject.create()
    /**
     * Incremented on each observePermission call past the activity check, so every call can pick
     * its own result out of the shared stream; starts at 1.
     */
    private var requestPermissionCode: Int = 1

    /**
     * Holds one entry per live requestPermission subscription; the same name can appear more than
     * once, and remove drops only one occurrence.
     */
    private val trackedPermissions = ArrayList<String>()
    private val checkPermissionsSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a late subscriber to observeResults gets the last state published by
     * detach; it holds no value until detach runs.
     */
    private val notificationPermission: BehaviorSubject<Boolean> = BehaviorSubject.create()

    override fun attach(activity: ComponentActivity) {
        this.activity = WeakReference(activity)
        activity.lifecycle.addObserver(this)
        onPermissionResultPublisher = PublishSubject.create()
    }

    override fun isRationaleShown(): Boolean {
        return isGranted(Manifest.permission.READ_CONTACTS)
    }

    override fun isAnyDenied(): Boolean {
        return !isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        // The subject is completed, so open firstElement streams finish empty instead of waiting
        // for a dialog result.
        activity?.clear()
        onPermissionResultPublisher.onComplete()
    }

    override fun detach() {
        // Iterates over a copy because an emission can end a subscription, whose doFinally then
        // removes entries from the list.
        for (permission in trackedPermissions.toList()) {
            checkPermissionsSubject.onNext(permission)
        }
        notificationPermission.onNext(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }

    override fun observeResults(): Observable<Boolean> = notificationPermission.distinctUntilChanged()

    override fun observePermission(permission: String): Maybe<PermissionResult> {

        val act = activity?.get()
        if (act == null || act.isFinishing) return Maybe.empty()

        // The code is consumed even when the method returns early below, so codes reaching the
        // dialog are not contiguous.
        val requestCode = requestPermissionCode++
        val checkSelf = ContextCompat.checkSelfPermission(context, permission)

        val isGranted = checkSelf == PackageManager.PERMISSION_GRANTED
        if (isGranted || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Maybe.just(PermissionResult.fromFlags(isGranted))
        }

        // Requested before and no rationale offered: the user turned further prompts off
        val rationaleNeeded = act.shouldShowRequestPermissionRationale(permission)
        // Only the M-and-above branch can run here, because older versions already returned. The
        // stored flag defaults to false; when it is true and no rationale is needed, the result is
        // NEVER_ASK_AGAIN without showing a dialog.
        val permissionRepulsed: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.sharedPreferences.getBoolean("Permission: $permission", false)
        } else true

        if (rationaleNeeded || !permissionRepulsed) {

            // Subscribing triggers the request through the consumer. Filtering by this request
            // code and permission, then taking the first element, makes the Maybe finish after
            // this dialog's answer.
            return onPermissionResultPublisher
                .filter(PermissionResultMatcher(requestCode, permission))
                .map(PermissionResultConverter(this, permission))
                .doOnSubscribe(PermissionRequestConsumer(this, permission, act, requestCode))
                .firstElement()
        }

        return Maybe.just(PermissionResult.NEVER_ASK_AGAIN)
    }

    override fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        onPermissionResultPublisher.onNext(PermissionResultData(requestCode, permissions, grantResults))
    }

    override fun requestPermission(permission: String): Observable<Boolean> {
        // Starts with the current state, then follows dialog results and detach re-checks.
        // distinctUntilChanged drops repeats: for example, true followed by a re-check that is
        // still true emits nothing new.
        return onPermissionResultPublisher.flatMapMaybe(PermissionResultMapper(permission))
            .mergeWith(checkPermissionsSubject
                .filter(PermissionMatcher(permission))
                .map(Function<String, Boolean> { isGranted(it) }))
            .startWith(isGranted(permission))
            .doOnSubscribe(Consumer { trackedPermissions.add(permission) })
            .doFinally(Action { trackedPermissions.remove(permission) })
            .distinctUntilChanged()
    }

    override fun isAllGranted(): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    private class PermissionMatcher(private val permissionName: String) : Predicate<String> {
        override fun test(permission: String) = permission == permissionName
    }

    private class PermissionResultMapper(
        private val permissionName: String
    ) : Function<PermissionResultData, Maybe<Boolean>> {
        override fun apply(data: PermissionResultData): Maybe<Boolean> {
            val permissionIndex =
                data.permissions.indexOf(permissionName)
            // Results that do not list this permission are skipped rather than counted as denied.
            return if (permissionIndex < 0) Maybe.empty()
            else Maybe.just(data.grantResults[permissionIndex] == PackageManager.PERMISSION_GRANTED)
        }
    }
}
