package ru.telvolin.twomem.app;

import ru.telvolin.twomem.ServerTest;

import android.content.Context;
import android.os.Looper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.server.TwoMemServer;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The in-app update check on start (AppUpdater, UpdateResultHandler) against the Play Core stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest extends ServerTest {

    @Test
    public void theUpdateCheckFindsNoUpdate() {
        // Building the activity runs the update check on start.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Idle so the result of the check has been handled before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        // no update is available: no update flow is started and the weekly mark is not set
        assertNull(activity.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE).getString("lastCheck", null));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
