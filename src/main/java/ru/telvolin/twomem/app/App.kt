/*
 * Sets up process-wide state when the Android process starts: it builds the Dagger app graph,
 * applies the saved theme, starts analytics, attribution, contacts, Stetho and Joda-Time, and
 * finally sends Timber logs of INFO level and above to Crashlytics. The app component has to exist
 * before anything else runs, because theme switching and the worker component both read it. Flow
 * components are built on demand from the app component, and two maps hold weak references to them
 * keyed by fragment class.
 */
package ru.telvolin.twomem.app

import android.app.Application
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import com.appsflyer.AppsFlyerLib
import com.facebook.stetho.Stetho
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import java.util.TimeZone
import net.danlew.android.joda.JodaTimeAndroid
import com.github.tamir7.contacts.Contacts
import org.joda.time.DateTimeZone
import ru.telvolin.twomem.R
import app.di.component.AppComponent
import ru.telvolin.twomem.app.di.components.DaggerAppComponent
import ru.telvolin.twomem.app.di.components.DaggerFlowComponent
import ru.telvolin.twomem.app.di.components.FlowComponent
import ru.telvolin.twomem.app.di.components.WorkerComponent
import ru.telvolin.twomem.common.presentation.flow.FlowFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.debug.ConfigPrefs
import app.core2.AppsFlyerLogger
import timber.log.Timber

class App : Application() {
    lateinit var appComponent: AppComponent

    /**
     * Resolved from appComponent on every read, so reading it before onCreate has assigned
     * appComponent throws UninitializedPropertyAccessException.
     */
    val workerComponent: WorkerComponent
        get() = appComponent.workerComponent()

    private inner class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Verbose and debug messages are dropped, while info, warn, error and assert go to
            // Crashlytics.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) return
            sendCrashlytics(priority, tag, message, t)
        }
    }

    companion object {
        /**
         * Process-wide user id, attached to each Crashlytics report sent while it is non-null.
         */
        var uid: String? = null
    }

    private fun sendCrashlytics(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        // Without a throwable the message is wrapped in a new Exception, so a call like
        // Timber.e("upload failed") still records a non-fatal with a stack trace from this point.
        val exception = throwable ?:Exception(message)
        FirebaseCrashlytics.getInstance().setCustomKey("priority", priority)
        FirebaseCrashlytics.getInstance().setCustomKey("tag", tag ?: "tag")
        FirebaseCrashlytics.getInstance().setCustomKey("message", message)
        uid?.let {
            FirebaseCrashlytics.getInstance().setCustomKey("UID", it)
        }
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    override fun onCreate() {
        // Built first because updateNightMode below reads appComponent.dataStore, and moving it
        // later would hit an uninitialized lateinit.
        DaggerAppComponent
                .builder()
                .application(this)
                .build()
                .also { appComponent = it}

        updateNightMode(ConfigPrefs.loadBoolean(this, "isLightTheme", true))
        super.onCreate()
        FirebaseAnalytics.getInstance(this)

        // Called before init and startTracking so the setting is already in place when tracking
        // starts.
        AppsFlyerLib.getInstance().waitForCustomerUserId(true)
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_key), AppsFlyerLogger(), applicationContext)
        AppsFlyerLib.getInstance().startTracking(this)
        Contacts.initialize(applicationContext)
        Stetho.initializeWithDefaults(this)
        JodaTimeAndroid.init(this)
        // Aligns Joda-Time's default zone with the device zone reported by java.util.TimeZone,
        // after JodaTimeAndroid.init has run.
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        Timber.plant(CrashReportingTree())
    }

    fun createFlowComponent(): FlowComponent = DaggerFlowComponent
            .builder()
            .appComponent(appComponent)
            .build()

    /**
     * Weak values let a FlowComponent be collected once nothing else holds it, while its entry,
     * keyed by fragment class, stays in the map.
     */
    val flowComponents = mutableMapOf<Class<FlowFragment<*>>, WeakReference<FlowComponent>>()
    val flowChildComponents = mutableMapOf<Class<ScreenFragment<*>>, WeakReference<FlowComponent>>()

    fun updateNightMode(isDay: Boolean) {
        setTheme(if (isDay) R.style.AppTheme else R.style.AppTheme_Dark)
        with(appComponent) {
                    // Clears the data store cache on every theme change, including the first call
                    // made from onCreate.
                    dataStore.resetCache()
                }
        AppCompatDelegate.setDefaultNightMode(1)
    }
}
