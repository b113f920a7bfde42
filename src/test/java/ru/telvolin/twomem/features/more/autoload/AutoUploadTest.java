package ru.telvolin.twomem.features.more.autoload;

import ru.telvolin.twomem.ServerTest;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import app.autoload.AutoLoadRepository;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.server.TwoMemServer;

import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;

/**
 * Auto-upload in the background: AutoLoader schedules the periodic AutoLoadWorker by the auto-upload settings
 * (any network, or Wi-Fi only) and cancels it when auto-upload or its background mode is off.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadTest extends ServerTest {

    @Test
    public void backgroundAutoUploadFollowsTheSettings() throws Exception {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        AutoLoadRepository settings = component.getAutoLoadRepository();

        // photos, in the background, on any network
        settings.saveSettings(new AutoLoadSettings(true, true, false, false, true, false));
        component.getStorage().start();
        assertEquals(WorkInfo.State.ENQUEUED, periodic().getState());
        assertEquals(NetworkType.CONNECTED, requiredNetwork(periodic()));

        // Wi-Fi only: the work is replaced by one that waits for an unmetered network
        settings.saveSettings(new AutoLoadSettings(true, true, false, false, true, true));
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

    private static WorkInfo periodic() throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(RuntimeEnvironment.getApplication())
            .getWorkInfosForUniqueWork("periodicAutoLoadWork").get();
        return infos.get(infos.size() - 1);
    }

    /** The work's network constraint, read from WorkManager's database off the main thread */
    private static NetworkType requiredNetwork(WorkInfo info) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() ->
            WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkDatabase().workSpecDao()
                .getWorkSpec(info.getId().toString()).constraints.getRequiredNetworkType()).get();
    }
}
