package ru.telvolin.twomem.features.more.push;

import android.app.NotificationManager;
import android.content.Context;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.injection.settings.CheckNewMediaUseCase;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.device.DeviceMediaProvider;
import ru.telvolin.twomem.server.TwoMemServer;

import java.util.List;
import java.util.concurrent.ExecutionException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-media reminder: CheckNewMediaUseCase schedules CheckNewMediaWorker, which notifies about local media
 * not yet in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMediaReminderTest {

    private TwoMemServer server;
    private DeviceMediaProvider device;

    @Before
    public void setUp() {
        // WorkManager is initialised before anything calls WorkManager.getInstance.
        Start.initWorkManager();
        server = Start.startServer();
        device = Start.deviceMedia();
    }

    @After
    public void tearDown() {
        // The server is stopped after each test, so the next setUp can start a new one.
        server.stop();
    }

    @Test
    public void newLocalMediaIsRemindedOf() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(context);
        CheckNewMediaUseCase useCase = new CheckNewMediaUseCase(workManager,
            context.getSharedPreferences("systemPreferences", Context.MODE_PRIVATE));

        // the push settings' reminder, weekly: a periodic check is scheduled; off: it is cancelled
        useCase.scheduleLocalMediaCheck(true, 0);
        // Both calls use the same unique work: false cancels what true scheduled.
        assertEquals(WorkInfo.State.ENQUEUED, uniqueState(workManager));
        useCase.scheduleLocalMediaCheck(false, 0);
        assertEquals(WorkInfo.State.CANCELLED, uniqueState(workManager));

        // nothing new on the device: no notification
        runCheck(workManager);
        // Checks run as a separate one-time request of the worker, independent of the cancelled
        // periodic work.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // two new photos, neither of them in the cloud: the reminder is posted
        long now = System.currentTimeMillis() / 1000;
        // Timestamps are seconds since the epoch, as device.add takes them elsewhere.
        device.add("Camera", "a.jpg", false, new byte[]{1}, now);
        device.add("Camera", "b.jpg", false, new byte[]{2}, now);
        runCheck(workManager);
        // Two new photos give one notification, not one per photo.
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals(context.getString(R.string.msg_new_local_media),
            shadowOf(shadowOf(notifications()).getNotification(1001)).getContentText());
    }

    private static void runCheck(WorkManager workManager) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(CheckNewMediaWorker.class);
        workManager.enqueue(request);
        // The wait is for any finished state. SUCCEEDED is then required, so a failed or cancelled
        // run fails the test.
        Start.await(() -> state(workManager, request).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, state(workManager, request));
    }

    private static WorkInfo.State state(WorkManager workManager, OneTimeWorkRequest request) {
        try {
            return workManager.getWorkInfoById(request.getId()).get().getState();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    private static WorkInfo.State uniqueState(WorkManager workManager) throws Exception {
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("checkNewLocalMediaWork").get();
        // The last entry is the most recent. The lookup throws when no work has been scheduled
        // under this name.
        return infos.get(infos.size() - 1).getState();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
