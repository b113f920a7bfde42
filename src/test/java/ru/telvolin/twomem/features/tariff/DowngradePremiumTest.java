package ru.telvolin.twomem.features.tariff;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.cache.di.PrefsStore;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.options.downgrade.InvalidateUserWorker;
import ru.telvolin.twomem.features.premium.banner.SendPremiumShowConfirmationWorker;
import settings.SettingsStoreKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Downgrade and premium: InvalidateUserWorker reloads the user until the downgrade date passes;
 * SendPremiumShowConfirmationWorker confirms to the server that the premium banner was shown.
 * Nothing in this version enqueues them (their callers, the options and premium dialogs, are another version's),
 * so the test enqueues them as those callers would.
 */
@RunWith(RobolectricTestRunner.class)
public class DowngradePremiumTest extends ServerTest {

    private DaggerAppComponent component;
    private WorkManager workManager;

    @Before
    public void signIn() {
        component = Start.signIn(server);
        workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the worker with no input and waits up to 30 seconds for the state until. ENQUEUED is
     * also the state before the first run, so for it at least one attempt is required; otherwise
     * the wait would end at once.
     */
    private WorkInfo run(Class<? extends androidx.work.ListenableWorker> worker, WorkInfo.State until) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        workManager.enqueue(request);
        Start.await(() -> {
            try {
                WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
                return info.getState() == until && (until != WorkInfo.State.ENQUEUED || info.getRunAttemptCount() > 0);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 30);
        return workManager.getWorkInfoById(request.getId()).get();
    }

    private String tariffName() {
        // Reads the first row, which is the signed-in user.
        return Start.column(component, "SELECT tariffName FROM UserEntity").get(0);
    }

    @Test
    public void premiumShownIsConfirmedToTheServer() throws Exception {
        assertFalse(server.getPremiumShown());
        // The server's tariff is changed first, so the user reload after the confirmation shows up
        // in tariffName.
        server.setTariff("premium", "Премиум", "files", "contacts", "video");

        run(SendPremiumShowConfirmationWorker.class, WorkInfo.State.SUCCEEDED);

        assertTrue(server.getPremiumShown());
        // the user is loaded again after the confirmation
        assertEquals("Премиум", tariffName());
    }

    @Test
    public void userIsReloadedUntilTheDowngradeDatePasses() throws Exception {
        PrefsStore settings = component.getPrefsStore();
        // The downgrade date is one hour ahead (3,600,000 ms).
        long until = System.currentTimeMillis() + 3_600_000L;
        SettingsStoreKt.setDowngradeUntil(settings, until);
        server.setTariff("base", "Базовый", "files");

        // before the date: the user is reloaded and the work is retried later
        WorkInfo info = run(InvalidateUserWorker.class, WorkInfo.State.ENQUEUED);
        // One attempt: the worker reloaded the user, then asked for a retry.
        assertEquals(1, info.getRunAttemptCount());
        assertEquals("Базовый", tariffName());
        // While the date is ahead it is kept unchanged.
        assertEquals(Long.valueOf(until), SettingsStoreKt.getDowngradeUntil(settings));

        // the date has passed: the work ends and the date is dropped
        SettingsStoreKt.setDowngradeUntil(settings, System.currentTimeMillis() - 1);
        server.setTariff("free", "Бесплатный");
        run(InvalidateUserWorker.class, WorkInfo.State.SUCCEEDED);
        assertNull(SettingsStoreKt.getDowngradeUntil(settings));
        assertEquals("Бесплатный", tariffName());

        // without a downgrade the user is reloaded once and the work ends
        run(InvalidateUserWorker.class, WorkInfo.State.SUCCEEDED);
    }
}
