package ru.telvolin.twomem.common.debug;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import api.ProductionEndPoints;
import api.StagingEndPoints;
import app.core.api.DevEndPoints;
import app.di.modules.ApiModule;
import app.di.modules.EnvironmentProvider;
import app.user.model.UserEntity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.server.TwoMemServer;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The debug screen, opened from the settings' debug item: each control does what the code has it do. */
@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private TwoMemServer server;
    private DaggerAppComponent component;
    private final List<Throwable> logged = new ArrayList<>();
    /**
     * Collects only error-priority logs that carry a throwable. The failed-push check waits on
     * this list, so an error logged without an exception will not satisfy it.
     */
    private final Timber.Tree errors = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, @NonNull String message, Throwable t) {
            if (priority == Log.ERROR && t != null) logged.add(t);
        }
    };

    @Before
    public void setUp() throws Exception {
        Start.initWorkManager();
        server = Start.startServer();
        component = Start.signIn(server);
        // Planted after sign-in, so errors logged while signing in are not collected and cannot
        // end the failed-push wait early.
        Timber.plant(errors);
        Glide.tearDown(); // Glide is one per process: under Robolectric it outlives the test that started it
    }

    @After
    public void tearDown() {
        // Timber's trees are process-wide, so the tree is uprooted. Otherwise it would keep
        // collecting into this test's list during later tests.
        Timber.uproot(errors);
        server.stop();
    }

    @Test
    public void settingsOpenTheDebugScreenWhoseTestPushesReachTheServer() {
        // The push list is expected to hold exactly three test pushes. Once the adapter has them,
        // the list is measured and laid out at 480x2000. Without that the RecyclerView has no
        // child views, and getChildAt returns null.
        DebugActivity debug = openFromSettings().get();
        RecyclerView pushes = debug.findViewById(R.id.pushRecycler);
        Start.await(() -> pushes.getAdapter().getItemCount() == 3);
        pushes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pushes.layout(0, 0, 480, 2000); // all three items in view
        assertEquals(3, pushes.getChildCount());

        // The second item is the push the server records with the text "Смена опции" and the
        // content type "Tariff".
        pushes.getChildAt(1).performClick();
        Start.await(() -> server.sentPushes().size() == 1);
        Map<String, Object> push = server.sentPushes().get(0);
        // The message prints every sent push, so a mismatch shows what actually arrived.
        assertEquals(server.sentPushes().toString(), "Смена опции", push.get("messageText"));
        assertEquals("Tariff", push.get("contentType"));
        assertEquals(user().getId(), push.get("accountId"));

        // the server is gone: the request fails and the error is logged
        server.stop();
        // With the server stopped, the click must end in a logged exception, and the sent count
        // stays at 1.
        pushes.getChildAt(0).performClick();
        Start.await(() -> !logged.isEmpty());
        assertEquals(1, server.sentPushes().size());
    }

    @Test
    public void environmentChosenIsReadOnTheNextStart() {
        ActivityController<DebugActivity> controller = openFromSettings();
        Spinner environment = controller.get().findViewById(R.id.environment);
        // Spinner positions as the test uses them: 0 is "dev" (the one shown first), 2 is "prod".
        assertEquals("dev", environment.getSelectedItem());

        environment.setSelection(2); // prod
        // The selection is delivered on the main looper, so it is idled before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("prod", config().getString("backendEnvironment", null));
        assertTrue(endPoints() instanceof ProductionEndPoints);

        // commit, not apply, so the key is gone before endPoints() reads it. With no key the
        // provider gives staging.
        config().edit().remove("backendEnvironment").commit();
        assertTrue(endPoints() instanceof StagingEndPoints); // the default
        environment.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(endPoints() instanceof DevEndPoints);

        // the screen opened again shows the chosen one
        controller.pause().stop().destroy();
        DebugActivity again = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("dev", again.<Spinner>findViewById(R.id.environment).getSelectedItem());
    }

    @Test
    public void switchesThemeOnboardingAndClearing() throws Exception {
        DebugActivity debug = openFromSettings().get();
        Switch chuck = debug.findViewById(R.id.chuckSwitch);
        Switch leak = debug.findViewById(R.id.leakSwitch);
        assertFalse(chuck.isChecked());
        chuck.setChecked(true);
        leak.setChecked(true);
        // Switched on and then off: the stored value must follow the last state, false.
        leak.setChecked(false);
        assertTrue(config().getBoolean("chuck", false));
        assertFalse(config().getBoolean("leak", true));

        // theme: the dark one is kept for the next start and set on the app now
        RadioGroup theme = debug.findViewById(R.id.appTheme);
        assertEquals(R.id.light, theme.getCheckedRadioButtonId());
        theme.check(R.id.dark);
        assertFalse(config().getBoolean("isLightTheme", true));
        // The application's getThemeResId is called by reflection. The dark style must be set on
        // the app right away, not only stored.
        assertEquals(R.style.AppTheme_Dark, (int) ReflectionHelpers.<Integer>callInstanceMethod(
            RuntimeEnvironment.getApplication(), "getThemeResId"));
        theme.check(R.id.light);
        assertTrue(config().getBoolean("isLightTheme", false));

        // the auth onboarding is asked for
        debug.findViewById(R.id.showAuthOnboarding).performClick();
        assertTrue(component.getSecurityManager().getPrefs().getSharedPreferences()
            .getBoolean("should_show_auth_onboarding", false));

        // Glide's disk cache is cleared
        File cache = Glide.getPhotoCacheDir(debug);
        File cached = new File(cache, "cached.0");
        assertTrue(cached.createNewFile());
        debug.findViewById(R.id.clearGlide).performClick();
        // The cache is cleared asynchronously, so the test waits for the file to disappear.
        Start.await(() -> !cached.exists());

        // the stored user is cleared
        Start.await(() -> !storedUserCleared());
        debug.findViewById(R.id.clearUser).performClick();
        Start.await(this::storedUserCleared);
    }

    /**
     * Reaches the debug screen as a person does: start signed in, open the More tab, tap the
     * settings' debug item. The intent that was actually fired builds DebugActivity, so the
     * activity gets whatever extras that intent carries.
     */
    private ActivityController<DebugActivity> openFromSettings() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment); // the start, signed in
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.more);
        // The settings fragment and its view appear some time after the tab switch, so both are
        // polled before the click.
        Start.await(() -> settings(activity) != null && settings(activity).getView() != null);
        settings(activity).requireView().findViewById(R.id.debug).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(DebugActivity.class, started).setup();
    }

    /**
     * Returns null while the flow or the settings fragment is not there yet, so callers can poll
     * it.
     */
    private static SettingsFragment settings(AppActivity activity) {
        if (activity.currentFlow() == null) return null;
        for (Fragment fragment : activity.currentFlow().getChildFragmentManager().getFragments()) {
            if (fragment instanceof SettingsFragment) return (SettingsFragment) fragment;
        }
        return null;
    }

    private UserEntity user() {
        return component.getUserRepository().getUser(false, false).subscribeOn(Schedulers.io()).blockingGet();
    }

    private boolean storedUserCleared() {
        // Maybe.fromCallable completes empty when the DAO returns null. isEmpty is therefore true
        // exactly when no user row is stored.
        return Maybe.fromCallable(() -> component.getDatabase().userDao().getUser()).subscribeOn(Schedulers.io())
            .isEmpty().blockingGet();
    }

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static Object endPoints() {
        // A new provider on every call, so it reads the current preference rather than an earlier
        // choice.
        return new EnvironmentProvider(new ApiModule(), RuntimeEnvironment::getApplication).get();
    }
}
