/*
 * Collects the signed-in profile's identity from web SSO info, pushes it to Crashlytics,
 * AppsFlyer, Firebase Analytics and App.uid, and keeps it in fields for later events. logEvent
 * queues each event on one background thread, where a Firebase bundle of shared fields (screen,
 * page type, user, advertising and device ids, client id, timestamp) is built before the event
 * adds its own keys. updateWebSsoProperties should run before events are logged; until then the
 * user fields are null and events report userAuth 0.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.joda.time.DateTime
import ru.telvolin.api.entities.response.WebSsoInfo
import ru.telvolin.twomem.app.App
import app.cache.di.PrefsStore
import app.di.providers.ResourcesProvider
import java.io.IOException
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AnalyticsManager(
    private val context: Context,
    private val resources: ResourcesProvider,
    private val prefsManager: PrefsStore
) {
    /**
     * A single thread runs queued events one at a time, in the order they were submitted, and
     * keeps the blocking id lookups off the caller's thread.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Plain lazy: the first result is kept, even when it is null.
     */
    private val deviceId: String? by lazy { resources.getDeviceId() }
    /**
     * SafeLazy retries on every read until an id is obtained, so a failed lookup is tried again on
     * the next event; it is first read inside a logEvent task.
     */
    private val advertId: String? by SafeLazy {
        try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: IOException) {
            // Each failure is logged and turned into null, so an event is still sent without the
            // advertising id.
            null.also { Timber.e(e) }
        } catch (e: IllegalStateException) {
            null.also { Timber.e(e) }
        } catch (e: GooglePlayServicesNotAvailableException) {
            null.also { Timber.e(e) }
        } catch (e: GooglePlayServicesRepairableException) {
            null.also { Timber.e(e) }
        }
    }

    /**
     * These four fields are written only by updateWebSsoProperties and read later by tasks on the
     * executor thread.
     */
    private var userId: String? = null
    private var profileGuid: String? = null
    private var numberType: String? = null
    private var abonent: Int? = null

    /**
     * Runs on the caller's thread, not the executor; the payload is empty unless one is given.
     */
    fun logAppsflyerEvent(event: String, payload: Map<String, Any> = emptyMap()) {
        AppsFlyerLib.getInstance().trackEvent(context, event, payload)
    }

    /**
     * When no argument is passed, the info stored under "webSsoInfo" is read on each call; passing
     * null clears all four fields.
     */
    fun updateWebSsoProperties(
        webSsoInfo: WebSsoInfo? = prefsManager.getObject(
            "webSsoInfo",
            WebSsoInfo::class.java
        )
    ) {
        userId = webSsoInfo?.profileGuid
        profileGuid = webSsoInfo?.profileGuid
        // true gives "virt", false gives "real", and a missing flag stays null.
        numberType = webSsoInfo?.isVirtualNumber?.let { if (it) "virt" else "real" }
        abonent = webSsoInfo?.operatorCode
        // Crashlytics gets an empty string instead of null when there is no profile.
        FirebaseCrashlytics.getInstance().setUserId(webSsoInfo?.profileGuid ?: "")
        AppsFlyerLib.getInstance().setCustomerIdAndTrack(profileGuid, context)
        FirebaseAnalytics.getInstance(context).setUserId(profileGuid)

        App.uid = profileGuid
    }

    /**
     * Returns at once; the bundle is built and sent later on the executor thread.
     */
    fun logEvent(event: IAnalyticsEvent) {
        executor.execute {
            val analyticsClient = FirebaseAnalytics.getInstance(context)
            val eventName = event.getEventName()
            val screenKey = event.getScreenKey()
            // Exact key lookup, so an unknown screen such as "/unknown" sends a null pageType.
            val pageType = screenToPageType[screenKey]

            val bundle = Bundle()
            bundle.putString("screenName", screenKey)
            bundle.putString("pageType", pageType)
            bundle.putString("userId", userId)
            bundle.putString("guId", profileGuid)
            bundle.putString("aId", advertId)
            bundle.putString("dId", deviceId)
            bundle.putInt("userAuth", if (userId == null) 0 else 1)
            // The key is left out entirely when no operator code is known.
            abonent?.let { bundle.putInt("abonent", it) }
            bundle.putString("numberType", numberType)
            bundle.putString("touchPoint", "app")
            val clientId = (FirebaseAnalytics.getInstance(context).firebaseInstanceId)
            val timeNow = DateTime.now().millis.toString()
            bundle.putString("clientId", clientId)
            bundle.putString("timeStamp", timeNow)
            // For example, client id "c1" and time 5000 give hitId "c1_5000".
            bundle.putString("hitId", "${clientId}_$timeNow")
            // fillBundle runs last, so an event can add keys or overwrite any shared one.
            analyticsClient.logEvent(eventName, event.fillBundle(bundle))
        }
    }

    companion object {
        /**
         * Keys must match the whole screen path; "/files/folder/x" finds no entry.
         */
        val screenToPageType = mapOf(
            "/onboarding/3" to "onboarding",
            "/onboarding/2" to "onboarding",
            "/onboarding/1" to "onboarding",
            "/optimization" to "optimization",
            "/gallery/album/access_settings" to "gallery",
            "/files/folder" to "files",
            "/gallery/album_list" to "gallery",
            "/gallery/uploads" to "gallery",
            "/files/search" to "files",
            "/files/choose_folder" to "files",
            "/more/bezopasnost" to "more",
            "/more/avtozagruzka" to "more",
            "/more" to "more",
            "/gallery" to "gallery",
            "/gallery/add_album" to "gallery",
            "/gallery/add_media" to "gallery",
            "/contacts" to "contacts",
            "/more/about" to "more",
            "/files/add_folder" to "files",
            "/more/push_settings" to "more",
            "/noauth/vibor_tarifa" to "noauth",
            "/contacts/detail" to "contacts",
            "/contacts/history" to "contacts",
            "/optimization/basket" to "optimization",
            "/more/vibor_tarifa" to "more",
            "/more/podderzhka" to "more",
            "/contacts/search" to "contacts",
            "/gallery/album" to "gallery",
            "/block" to "block",
            "/files" to "files",
            "/gallery/media/access_settings" to "gallery",
            "/files/folder/access_settings" to "files",
            "/noauth" to "noauth"
        )
    }

}
