package ru.telvolin.twomem.features.sync;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.album.cache.ContentUpdater;
import app.gallery.model.MediaItem2;
import app.media.show.FavoriteSyncScheduler;
import app.provider.cache.SyncManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.media.data.SendFavoriteWorker;
import ru.telvolin.twomem.server.MediaTestHooks;
import ru.telvolin.twomem.server.TwoMemServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Sync: SyncManager runs the media and files sync workers as unique work (one at a time), and the favourite
 * toggles reach the server through SendFavoriteWorker (FavoriteSyncScheduler).
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Upper bound in seconds for each wait on workers and sync.
     */
    private static final int SECONDS = 30;

    private TwoMemServer server;
    private DaggerAppComponent component;
    private WorkManager workManager;

    @Before
    public void setUp() {
        Start.validatedNetwork();
        Start.initWorkManager();
        server = Start.startServer();
        component = Start.signIn(server, "files");
        Start.reloadUser();
        // WorkManager was initialised first in setUp, so getInstance here returns the instance the
        // app uses.
        workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void syncMediaAndFilesRunTheirWorkerOnlyIfNoneRunsYet() throws Exception {
        SyncManager syncManager = component.getSyncManager();
        // The media is added on the server before any sync, so the sync has an item to bring.
        String photo = MediaTestHooks.addMedia(server, "photo.png", "image", System.currentTimeMillis(), new byte[]{1});

        // asked twice at once: one worker runs (unique work, kept while it exists)
        syncManager.syncMedia(true);
        // This second call comes while the first worker's work is still kept under the unique
        // name.
        syncManager.syncMedia(true);
        // One work info under "sync_MEDIA" shows that the second call added no second run.
        assertEquals(1, workManager.getWorkInfosForUniqueWork("sync_MEDIA").get().size());
        Start.await(() -> Start.column(component, "SELECT itemId FROM MediaItem").contains(photo), SECONDS);

        String report = server.addFile("report.txt", "document", new byte[]{2});
        syncManager.syncFiles(true);
        Start.await(() -> Start.column(component, "SELECT id FROM FileRow").contains(report), SECONDS);

        // frozen (the migration's resync clears the tables): no sync is started
        syncManager.setFrozen(true);
        // While frozen, syncMedia reports CANCELLED and enqueues nothing, so the count stays at 1.
        assertEquals(WorkInfo.State.CANCELLED, syncManager.syncMedia(true).blockingGet());
        assertEquals(1, workManager.getWorkInfosForUniqueWork("sync_MEDIA").get().size());
        // Unfrozen, so the manager is left as it was found.
        syncManager.setFrozen(false);
    }

    @Test
    public void favouriteTogglesReachTheServer() throws Exception {
        String photo = MediaTestHooks.addMedia(server, "photo.png", "image", System.currentTimeMillis(), new byte[]{1});
        component.getSyncManager().syncMedia(true);
        Start.await(() -> Start.column(component, "SELECT itemId FROM MediaItem").contains(photo), SECONDS);
        // The item as stored on the device; scheduleFavorite toggles its flag.
        MediaItem2 item = component.getMediaRepository().getItemsByIds(Collections.singletonList(photo)).get(0);
        FavoriteSyncScheduler scheduler = new FavoriteSyncScheduler(workManager,
            new ContentUpdater(component.getDatabase().albumDao(), component.getMediaRepository(), component.getAlbumContentCache()),
            component.getFavoriteMediaSource());

        // the toggle: favourite on the device at once, its worker is scheduled to tell the server
        scheduler.scheduleFavorite(item).blockingAwait();
        assertTrue(component.getMediaRepository().getItemsByIds(Collections.singletonList(photo)).get(0).isFavorite());
        // The request is unique per item under "favorite_worker_" + id. It waits in ENQUEUED
        // because it has a delay.
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfosForUniqueWork("favorite_worker_" + photo).get().get(0).getState());
        assertEquals(WorkInfo.State.SUCCEEDED, send(photo, true));
        assertTrue(server.isFavorite(photo));

        // toggled back: the server's favourite is removed
        scheduler.scheduleFavorite(item).blockingAwait();
        // The same item object was passed twice, so after the second toggle it is no longer
        // favourite.
        assertFalse(item.isFavorite());
        assertEquals(WorkInfo.State.SUCCEEDED, send(photo, false));
        assertFalse(server.isFavorite(photo));

        // the server does not know the item: the worker is to try again
        assertEquals(WorkInfo.State.ENQUEUED, send("unknown", true));
    }

    /**
     * Runs SendFavoriteWorker with the input FavoriteSyncScheduler gives it (the scheduled request starts after a
     * delay, which WorkManager leaves to the JobScheduler, and Robolectric's runs no jobs); its state after the run.
     */
    private WorkInfo.State send(String id, boolean favorite) throws Exception {
        // These input keys are the ones SendFavoriteWorker reads, spelled as they stand.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SendFavoriteWorker.class)
            .setInputData(new Data.Builder().putString("Extras key - id", id).putBoolean("favoriteSince", favorite).build())
            .build();
        workManager.enqueue(request);
        // ENQUEUED is both the state before the run and after a retry. Waiting only for a state
        // change would miss a retried run, so one attempt also counts.
        Start.await(() -> state(request) != WorkInfo.State.ENQUEUED || attempts(request) > 0, SECONDS);
        // A run in progress is not a result, so wait until it has left RUNNING.
        Start.await(() -> state(request) != WorkInfo.State.RUNNING, SECONDS);
        return state(request);
    }

    /**
     * Future.get throws checked exceptions. Wrapping them lets this be called inside the await
     * lambdas.
     */
    private WorkInfo.State state(OneTimeWorkRequest request) {
        try {
            return workManager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int attempts(OneTimeWorkRequest request) {
        try {
            return workManager.getWorkInfoById(request.getId()).get().getRunAttemptCount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

}
