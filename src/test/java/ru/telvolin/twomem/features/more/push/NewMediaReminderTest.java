package ru.telvolin.twomem.features.more.push;

import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowContentResolver;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.server.TwoMemServer;

import java.util.ArrayList;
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
    private final List<Long> localMedia = new ArrayList<>();

    @Before
    public void setUp() {
        Start.initWorkManager();
        server = Start.startServer();
        ShadowContentResolver.registerProviderInternal("media", new MediaStoreProvider());
    }

    @After
    public void tearDown() {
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
        assertEquals(WorkInfo.State.ENQUEUED, uniqueState(workManager));
        useCase.scheduleLocalMediaCheck(false, 0);
        assertEquals(WorkInfo.State.CANCELLED, uniqueState(workManager));

        // nothing new on the device: no notification
        runCheck(workManager);
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());

        // two new photos, neither of them in the cloud: the reminder is posted
        localMedia.add(7L);
        localMedia.add(8L);
        runCheck(workManager);
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals(context.getString(R.string.msg_new_local_media),
            shadowOf(shadowOf(notifications()).getNotification(1001)).getContentText());
    }

    private static void runCheck(WorkManager workManager) throws Exception {
        OneTimeWorkRequest request = OneTimeWorkRequest.from(CheckNewMediaWorker.class);
        workManager.enqueue(request);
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
        return infos.get(infos.size() - 1).getState();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The device's media store: the ids of its local photos. */
    private class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (Long id : localMedia) cursor.addRow(new Object[]{id});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
