/*
 * Under Robolectric, each test drives one download from a test server through the app's download
 * handler to the service it starts. The test then waits on toasts and on notification id 2 to
 * check what the user would see. Setup starts the server and signs in. The server, the signed-in
 * component and the flag for a server already stopped are shared by each test and teardown. The
 * download helper holds the handler's io work back until the started service has been created and
 * given its first command. It then releases that work.
 */
package ru.telvolin.twomem.features.download;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import app.di.context.IDownloadItem;
import app.gallery.model.MediaItem2;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.files.folder.FilePreview;
import ru.telvolin.twomem.server.MediaTestHooks;
import ru.telvolin.twomem.server.TwoMemServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads to the device: DownloadHandler (the gallery's and viewer's download) starts MediaDownloadService, which
 * shows the progress, then a message for what was saved, or a notification to retry what failed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Timeout passed to every Start.await in this class.
     */
    private static final int SECONDS = 30;

    private TwoMemServer server;
    /**
     * Set by a test that stops the server itself, so teardown does not stop it a second time.
     */
    private boolean serverStopped;
    private DaggerAppComponent component;

    /**
     * The server must be running before signIn, because signIn is given that server to sign in
     * against.
     */
    @Before
    public void setUp() {
        Start.validatedNetwork();
        Start.initWorkManager();
        server = Start.startServer();
        component = Start.signIn(server);
    }

    @After
    public void tearDown() {
        if (!serverStopped) server.stop();
    }

    @Test
    public void aMediaItemIsSavedToTheDeviceWithItsNotification() throws Exception {
        byte[] content = {1, 2, 3, 4, 5};
        // The handler needs the item as the gallery holds it, so it is first added on the server
        // and then pulled through the media sync.
        MediaItem2 item = synced(MediaTestHooks.addMedia(server, "sea.png", "image", System.currentTimeMillis(), content));

        ServiceController<MediaDownloadService> service = download(item);
        // Success is reported by a toast, so its appearance marks the end of the download.
        Start.await(() -> ShadowToast.getLatestToast() != null, SECONDS);
        Application context = RuntimeEnvironment.getApplication();
        assertEquals(context.getResources().getQuantityString(R.plurals.success_media_download, 1, 1), ShadowToast.getTextOfLatestToast());
        // The image is expected in the public Pictures directory under its server name, with
        // exactly the uploaded bytes.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sea.png");
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        // done: the progress notification is gone
        assertNull(shadowOf(notifications()).getNotification(2));
        service.destroy();
    }

    @Test
    public void aMediaDownloadAfterAFileDownloadIsReportedAsMedia() {
        Application context = RuntimeEnvironment.getApplication();
        ServiceController<MediaDownloadService> first = download(file("report.txt"));
        // The wait is on the toast count rather than a non-null latest toast, because the first
        // toast would still satisfy that check during the second download.
        Start.await(() -> ShadowToast.shownToastCount() == 1, SECONDS);
        assertEquals(context.getResources().getQuantityString(R.plurals.success_file_download, 1, 1), ShadowToast.getTextOfLatestToast());
        first.destroy();

        // The second download comes after the first service is destroyed, so it gets a new service
        // and its own success toast.
        MediaItem2 item = synced(MediaTestHooks.addMedia(server, "sea.png", "image", System.currentTimeMillis(), new byte[]{1}));
        ServiceController<MediaDownloadService> service = download(item);
        Start.await(() -> ShadowToast.shownToastCount() == 2, SECONDS);
        assertEquals(context.getResources().getQuantityString(R.plurals.success_media_download, 1, 1), ShadowToast.getTextOfLatestToast());
        service.destroy();
    }

    @Test
    public void aDownloadRefusedForTheEndedSessionEndsAsFailed() {
        FilePreview file = file("report.txt");
        // Sessions are ended before the download, so the server refuses it.
        server.endSessions();

        ServiceController<MediaDownloadService> service = download(file);
        Application context = RuntimeEnvironment.getApplication();
        // A notification with id 2 alone does not end the wait; it must also carry the error
        // title, so the wait lasts until the failure is shown.
        Start.await(() -> shadowOf(notifications()).getNotification(2) != null
            && context.getString(R.string.title_error).equals(String.valueOf(shadowOf(shadowOf(notifications()).getNotification(2)).getContentTitle())), SECONDS);
        assertEquals(context.getResources().getQuantityString(R.plurals.failed_media_download, 1, 1),
            shadowOf(shadowOf(notifications()).getNotification(2)).getContentText());
        // After the failure the handler is left with no status.
        assertNull(component.getDownloadHandler().getStatus());
        service.destroy();
    }

    @Test
    public void aFailedDownloadOffersToRetryOrCancel() {
        MediaItem2 item = synced(MediaTestHooks.addMedia(server, "sea.png", "image", System.currentTimeMillis(), new byte[]{1}));
        // the server is out of reach
        server.stop();
        // The stopped server makes the download fail and keeps teardown from stopping it again.
        serverStopped = true;

        ServiceController<MediaDownloadService> service = download(item);
        Application context = RuntimeEnvironment.getApplication();
        Start.await(() -> shadowOf(notifications()).getNotification(2) != null
            && context.getString(R.string.title_error).equals(String.valueOf(shadowOf(shadowOf(notifications()).getNotification(2)).getContentTitle())), SECONDS);
        Notification failed = shadowOf(notifications()).getNotification(2);
        assertEquals(context.getResources().getQuantityString(R.plurals.failed_media_download, 1, 1), shadowOf(failed).getContentText());
        assertEquals(context.getString(R.string.retry), failed.actions[0].title.toString());
        assertEquals(context.getString(R.string.common_cancel), failed.actions[1].title.toString());

        // cancel: the notification goes, nothing is downloading any more
        Intent cancel = shadowOf(failed.actions[1].actionIntent).getSavedIntent();
        // The cancel action's intent is delivered as Android would, as a new start command, here
        // with start id 2 after the first command's 1.
        service.get().onStartCommand(cancel, 0, 2);
        assertNull(shadowOf(notifications()).getNotification(2));
        assertNull(component.getDownloadHandler().getStatus());
        service.destroy();
    }

    /** A document of the server's root, as the folder's list shows it. */
    private FilePreview file(String name) {
        // The file holds two bytes, which matches the size 2 given to the preview below.
        String id = server.addFile(name, "document", new byte[]{1, 2});
        // The download address is the server's base URL plus the download path and the file's id.
        Uri uri = Uri.parse(server.getBaseUrl() + "api/1.0/download/" + id);
        return new FilePreview(id, null, name, "", null, uri, "document", "Owner", 2L);
    }

    /** The server's media [id] after the media sync, as the gallery has it. */
    private MediaItem2 synced(String id) {
        // The sync runs in the background, so the test polls the database until the id is there
        // before reading the item from the repository.
        component.getSyncManager().syncMedia(true);
        Start.await(() -> Start.column(component, "SELECT itemId FROM MediaItem").contains(id), SECONDS);
        return component.getMediaRepository().getItemsByIds(Collections.singletonList(id)).get(0);
    }

    /**
     * Downloads the item as the gallery and the files' selection do; the service DownloadHandler starts is created and started as Android
     * does. The download itself waits until the service is up (on a device the service comes up long before a
     * download from the network ends; here a failure can end it at once).
     */
    private ServiceController<MediaDownloadService> download(IDownloadItem item) {
        Gate gate = new Gate();
        // Schedulers.io() is redirected to the gate only for the duration of the download call.
        // Any io work that call schedules is held back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(gate));
        try {
            component.getDownloadHandler().download(Collections.singletonList(item));
        } finally {
            // This is reset in finally, so later code gets the normal io scheduler even if the
            // download call throws.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Robolectric records the started service intent instead of running it. The test checks
        // that it targets the download service and then builds that service from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(started);
        assertEquals(MediaDownloadService.class.getName(), started.getComponent().getClassName());
        ServiceController<MediaDownloadService> service =
            Robolectric.buildService(MediaDownloadService.class, started).create().startCommand(0, 1);
        // The gate is opened only now. A download that fails at once therefore still finds its
        // service up.
        gate.open();
        return service;
    }

    /** Holds the work given to it until it is opened, then hands it to the io scheduler. */
    private static class Gate implements Executor {
        private final List<Runnable> held = new ArrayList<>();
        /**
         * Guarded by the instance lock together with held, since execute and open may run on
         * different threads.
         */
        private boolean open;

        @Override
        public synchronized void execute(Runnable task) {
            // Once the gate is open, new work goes straight to the io scheduler.
            if (open) Schedulers.io().scheduleDirect(task);
            else held.add(task);
        }

        synchronized void open() {
            open = true;
            // Held work is released in the order it was given, and the list is then emptied.
            for (Runnable task : held) Schedulers.io().scheduleDirect(task);
            held.clear();
        }
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
