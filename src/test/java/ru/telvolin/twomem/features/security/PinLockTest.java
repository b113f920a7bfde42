package ru.telvolin.twomem.features.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import app.user.model.UserEntity;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.security.pin.PinFlowFragment;
import ru.telvolin.twomem.server.TwoMemServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The token, PIN and answer_pin_for_enter are written and the user row is saved before the
 * activity is built. On start the activity reads them and opens the PIN flow.
 */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

    @Test
    public void pinLockOpensOnStartCountsWrongPinsAndRightPinReturnsToFlow() {
        Start.initWorkManager();
        TwoMemServer server = Start.startServer();
        App app = (App) RuntimeEnvironment.getApplication();
        // commit() writes at once, so the values are there when the activity is created.
        app.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE).edit()
            .putString("accessToken", "Bearer token").putString("pin", "1234").putBoolean("answer_pin_for_enter", true).commit();
        DaggerAppComponent component = (DaggerAppComponent) app.getAppComponent();
        UserEntity user = new UserEntity("1", "phone", true, false, "base", null, null, null, null, null, false);
        // Blocking until the row is saved makes the user exist before the activity starts.
        Completable.fromAction(() -> component.getDatabase().userDao().saveUser(user)).subscribeOn(Schedulers.io()).blockingAwait();

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        // Idling runs the posted main-looper work, so the flow transaction is done before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFlow() instanceof PinFlowFragment);

        EditText pin = activity.findViewById(R.id.pin);
        pin.setText("0000");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFlow() instanceof PinFlowFragment);
        String warning = activity.<TextView>findViewById(R.id.enterPinInfo).getText().toString();
        // The warning gives the attempts left. Five are allowed (see the sign-out below), so one
        // wrong PIN leaves 4.
        assertTrue(warning, warning.contains("4"));

        activity.<EditText>findViewById(R.id.pin).setText("1234");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaFlowFragment.class, activity.currentFlow().getClass());

        // back from the background before the retry time: no PIN; after it: the PIN again
        controller.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaFlowFragment.class, activity.currentFlow().getClass());
        controller.pause().stop();
        // The retry time is epoch seconds. Setting it to now while stopped makes it due by the
        // resume, so the PIN flow opens again.
        activity.getViewModel().getPinRetryTimer().setRetryAfterSeconds(System.currentTimeMillis() / 1000);
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.currentFlow() instanceof PinFlowFragment);

        // five wrong PINs sign the user out: the session and the user's data are dropped, sign-in opens
        for (int attempt = 0; attempt < 5; attempt++) {
            // Each entry is idled on its own so that every wrong PIN is checked.
            activity.<EditText>findViewById(R.id.pin).setText("0000");
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The sign-out can end after the looper idles, so the test waits for the auth flow.
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment);
        SharedPreferences prefs = app.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE);
        assertNull(prefs.getString("accessToken", null));
        assertNull(prefs.getString("pin", null));
        // Zero UserEntity rows shows that the user's data was dropped. The cursor closes with the
        // try block.
        try (Cursor users = component.getDatabase().query("SELECT * FROM UserEntity", null)) {
            assertEquals(0, users.getCount());
        }
        // This class has no @After, so the test stops its own server.
        server.stop();
    }
}
