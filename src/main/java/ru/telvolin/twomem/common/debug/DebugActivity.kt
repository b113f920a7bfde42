/*
 * A developer debug screen that reads and writes app settings: the Chuck and leak switches, the
 * backend environment, the theme and the auth onboarding flag. It also clears the stored user and
 * Glide's disk cache, and lists items built from the user repository. In onCreate, dependencies
 * come from the application component before super.onCreate. Each widget is set from stored
 * preferences before its listener is attached. The small listener classes choose their action by
 * an integer key. Subscriptions collected in disposables are cleared in onDestroy, and restartApp
 * relaunches the app by killing the process.
 */
package ru.telvolin.twomem.common.debug

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.system.exitProcess
import app.debug.ConfigPrefs
import app.debug.DisposableConsumer
import app.debug.EnvironmentSpinnerListener
import app.debug.ErrorLogConsumer
import app.debug.ItemClickListener
import app.debug.PushListAdapter
import app.debug.PushListItem
import app.debug.PushRequestsConsumer
import app.debug.ThemeSwitchListener
import app.di.modules.BackendEnvironment
import app.network.api.UserApi
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.AppActivity
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.presentation.ui.adapters.DelegationAdapter
import app.feature.user.dao.UserDao
import app.feature.user.dao.UserRepository
import app.data.SecurityManager

/** Окружения бэкенда для переключателя (см. EnvironmentProvider). */
val BackendEnvironment.Companion.environment: List<String>
    get() = listOf("dev", "stage", "prod")

class DebugActivity : AppCompatActivity() {

    // The lateinit fields below are assigned at the start of onCreate, so reading them earlier
    // throws UninitializedPropertyAccessException.
    lateinit var userDao: UserDao

    lateinit var securityManager: SecurityManager

    lateinit var userRepository: UserRepository

    lateinit var userApi: UserApi

    // Cleared in onDestroy, so subscriptions added here end with the screen.
    val disposables = CompositeDisposable()

    // Built on first access, which happens when onCreate attaches it to pushRecycler.
    val pushAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        DelegationAdapter(
                AdapterDelegatesManager<List<BaseListItem>>()
                        .addDelegate(PushListAdapter(ItemClickListener(this)))
        )
    }

    companion object {
        // Schedules AppActivity to start shortly and kills the process, so the app comes back fresh
        @JvmStatic
        fun restartApp(activity: DebugActivity) {
            val mStartActivity = Intent(activity, AppActivity::class.java)
            val mPendingIntentId = 133453
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code, so
            // repeated restarts do not reuse a stale one.
            val mPendingIntent = PendingIntent.getActivity(activity, mPendingIntentId, mStartActivity,
                PendingIntent.FLAG_CANCEL_CURRENT)
            val mgr = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm fires 100 ms after the current wall-clock time, which is after exitProcess
            // has ended this process, so AppActivity starts in a new process.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
            exitProcess(0)
        }
    }

    // Key 0 restarts the app and key 1 requests auth onboarding; any other key does nothing on
    // click.
    class ClickListener(private val key: Int, private val activity: DebugActivity) : View.OnClickListener {

        override fun onClick(v: View) {
            when (key) {
                0 -> restartApp(activity)
                1 -> {
                    Toast.makeText(activity, "Для показа перезайдите в аккаунт", Toast.LENGTH_LONG).show()
                    // Only a flag is stored here, so the onboarding appears after the next login,
                    // as the toast says.
                    activity.securityManager.prefs.putBoolean("should_show_auth_onboarding", true)
                }
            }
        }
    }

    // Key 0 writes "chuck" and key 1 writes "leak", the same names onCreate reads to set the
    // switches.
    class CheckedChangeListener(private val key: Int,
                                private val activity: DebugActivity) : CompoundButton.OnCheckedChangeListener {

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            when (key) {
                0 -> ConfigPrefs.saveBoolean(activity, isChecked, "chuck")
                1 -> ConfigPrefs.saveBoolean(activity, isChecked, "leak")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are taken straight from the application component
        (application as App).appComponent.also { async ->
                userRepository = async.getUserRepository()
                userDao = userRepository.userDao
                securityManager = userRepository.securityManager
                userApi = async.getUserApi()
            }


        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)

        // The switch states are set before their listeners are attached at 132–133, so restoring
        // them does not write the values back.
        findViewById<Switch>(R.id.chuckSwitch).isChecked = ConfigPrefs.loadBoolean(this, "chuck", false)
        findViewById<Switch>(R.id.leakSwitch).isChecked = ConfigPrefs.loadBoolean(this, "leak", false)


        val envAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, BackendEnvironment.environment)
        envAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.environment).adapter = envAdapter
        // The environment defaults to "stage" when nothing is stored; for example, a stored "prod"
        // maps to spinner index 2.
        val e : String? = getSharedPreferences("config", Context.MODE_PRIVATE).getString("backendEnvironment", "stage")
        findViewById<Spinner>(R.id.environment).setSelection(BackendEnvironment.environment.indexOf(e))
        findViewById<Spinner>(R.id.environment).onItemSelectedListener = EnvironmentSpinnerListener(this)

        findViewById<Switch>(R.id.chuckSwitch).setOnCheckedChangeListener(CheckedChangeListener(0, this))
        findViewById<Switch>(R.id.leakSwitch).setOnCheckedChangeListener(CheckedChangeListener(1, this))
        findViewById<Button>(R.id.save).setOnClickListener(ClickListener(0, this))
        findViewById<Button>(R.id.clearUser).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The DAO call runs on the io scheduler, off the main thread; the toast is shown
                // at once and does not wait for the delete to finish.
                Schedulers.io().scheduleDirect {
                    userDao.clearUser()
                }
                Toast.makeText(this@DebugActivity, "user очищен из бд", Toast.LENGTH_SHORT).show()
            }

        })
        findViewById<Button>(R.id.clearGlide).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Glide's disk cache can only be cleared off the main thread, so it runs on a new
                // thread.
                Thread(Runnable {
                    Glide.get(this@DebugActivity).clearDiskCache()
                }).start()
            }

        })
        findViewById<Button>(R.id.showAuthOnboarding).setOnClickListener(ClickListener(1, this))

        // Defaults to the light theme when nothing is stored, and checks the matching radio button
        // before the theme listener is attached.
        val theme = ConfigPrefs.loadBoolean(this, "isLightTheme", true)
        findViewById<RadioGroup>(R.id.appTheme).check(if (theme) R.id.light else R.id.dark)
        findViewById<RadioGroup>(R.id.appTheme).setOnCheckedChangeListener(ThemeSwitchListener(this))

        findViewById<RecyclerView>(R.id.pushRecycler).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.pushRecycler).adapter = pushAdapter


        // getUser(false) runs on the io scheduler and delivers to the main thread.
        // PushRequestsConsumer gets the result and ErrorLogConsumer gets any error.
        userRepository
                .getUser(false).subscribeOn(Schedulers.io())
                .doOnSubscribe(DisposableConsumer<Unit>(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PushRequestsConsumer(this), ErrorLogConsumer)


    }

    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending results from reaching consumers that hold
        // this destroyed activity.
        disposables.clear()
        super.onDestroy()
    }
}
