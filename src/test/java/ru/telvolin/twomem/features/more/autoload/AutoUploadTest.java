package ru.telvolin.twomem.features.more.autoload;

import ru.telvolin.twomem.ServerTest;

import android.Manifest;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import app.autoload.AutoLoadRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.device.DeviceMediaProvider;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.server.UploadAreaKt;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Auto-upload: switched on in its settings, the program (AppViewModel) starts AutoLoader, which follows the settings.
 * In the background: AutoLoader schedules the periodic AutoLoadWorker by the auto-upload settings
 * (any network, or Wi-Fi only) and cancels it when auto-upload or its background mode is off.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadTest extends ServerTest {

    @Test
    public void backgroundAutoUploadFollowsTheSettings() throws Exception {
        DaggerAppComponent component = component();
        AutoLoadRepository settings = component.getAutoLoadRepository();

        // photos, in the background, on any network
        settings.saveSettings(new AutoLoadSettings(true, true, false, false, true, false));
        component.getStorage().start();
        assertEquals(WorkInfo.State.ENQUEUED, periodic().getState());
        assertEquals(NetworkType.CONNECTED, requiredNetwork(periodic()));

        // Wi-Fi only: the work is replaced by one that waits for an unmetered network
        settings.saveSettings(new AutoLoadSettings(true, true, false, false, true, true));
        // The work is scheduled under the same unique name, so the new request replaces the old
        // one.
        component.getStorage().start();
        assertEquals(WorkInfo.State.ENQUEUED, periodic().getState());
        assertEquals(NetworkType.UNMETERED, requiredNetwork(periodic()));

        // not in the background: the periodic work is cancelled
        settings.saveSettings(new AutoLoadSettings(true, true, false, false, false, true));
        component.getStorage().start();
        assertEquals(WorkInfo.State.CANCELLED, periodic().getState());

        // auto-upload on again, then off
        settings.saveSettings(new AutoLoadSettings(true, true, false, false, true, false));
        component.getStorage().start();
        assertEquals(WorkInfo.State.ENQUEUED, periodic().getState());
        settings.saveSettings(new AutoLoadSettings(false, true, false, false, true, false));
        component.getStorage().start();
        assertEquals(WorkInfo.State.CANCELLED, periodic().getState());
    }

    @Test
    public void switchedOnInTheSettingsNewPhotosGoUpThroughTheScheduledWork() throws Exception {
        // A validated network and WorkManager are set up before the activity starts, so the
        // network constraint of the scheduled work can be met.
        Start.validatedNetwork();
        Start.initWorkManager();
        DeviceMediaProvider device = Start.deviceMedia();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        AppActivity activity = Start.moreTab(server);
        Start.announceNetwork();
        Start.screen(activity, SettingsFragment.class).requireView().findViewById(R.id.autoLoad).performClick();
        AutoLoadFragment screen = Start.screen(activity, AutoLoadFragment.class);

        // on, in the background: the periodic work is scheduled; when the system runs it (as its job service does),
        // a photo taken since goes up as an auto-upload
        screen.requireView().findViewById(R.id.autoLoad).performClick();
        Start.await(() -> component().getAutoLoadRepository().getSettings().isEnabled());
        screen.requireView().findViewById(R.id.loadInBackground).performClick();
        Start.await(() -> periodic() != null && periodic().getState() == WorkInfo.State.ENQUEUED);
        // Timestamps are in seconds. One second ahead makes the photo newer than the moment
        // auto-upload was switched on.
        device.add("Camera", "new.jpg", false, new byte[]{1, 2, 3}, System.currentTimeMillis() / 1000 + 1);
        WorkInfo work = periodic();
        // Runs the enqueued periodic work directly, as the system's job service would.
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(work.getId().toString());
        // Both conditions must hold: the run is recorded in the work's spec, and the server has
        // the file with upload type "auto".
        Start.await(() -> workSpec(work).periodStartTime > 0 && "auto".equals(UploadAreaKt.uploadType(server, "new.jpg")), 30);

        // off: the work is cancelled and a photo taken later is neither queued nor uploaded
        screen.requireView().findViewById(R.id.autoLoad).performClick();
        Start.await(() -> periodic().getState() == WorkInfo.State.CANCELLED);
        device.add("Camera", "later.jpg", false, new byte[]{4, 5, 6}, System.currentTimeMillis() / 1000 + 2);
        // A negative check: the sleep gives any remaining background work time to act before the
        // absence is asserted.
        Thread.sleep(2000);
        Start.await(() -> true);
        assertFalse(Start.column(component(), "SELECT name FROM UploadOperation").contains("later.jpg"));
        assertFalse(UploadAreaKt.storedFiles(server).containsKey("later.jpg"));
    }

    private static DaggerAppComponent component() {
        return (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static WorkInfo periodic() {
        List<WorkInfo> infos = get(WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("periodicAutoLoadWork"));
        // Replacing unique work can leave several entries, and the last is taken as the current
        // one. Returns null when nothing was ever scheduled.
        return infos.isEmpty() ? null : infos.get(infos.size() - 1);
    }

    /** The work's network constraint */
    private static NetworkType requiredNetwork(WorkInfo info) {
        return workSpec(info).constraints.getRequiredNetworkType();
    }

    /** The work as WorkManager's database holds it, read off the main thread */
    private static WorkSpec workSpec(WorkInfo info) {
        // The query runs on another thread because Room refuses database access on the main thread
        // by default.
        return get(Executors.newSingleThreadExecutor().submit(() ->
            WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase().workSpecDao()
                .getWorkSpec(info.getId().toString())));
    }

    private static <T> T get(Future<T> future) {
        try {
            return future.get();
        } catch (InterruptedException | ExecutionException e) {
            // Wrapped in an unchecked AssertionError so a failed lookup fails the test without
            // checked exceptions in the callers.
            throw new AssertionError(e);
        }
    }
}
