package ru.telvolin.twomem.features.upload;

import android.content.Context;
import android.net.Uri;
import app.album.data.Album;
import app.album.data.AlbumRepository;
import app.upload.UploadOperation;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.server.MediaTestHooks;
import ru.telvolin.twomem.server.UploadAreaKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * An upload into an album: once the file is uploaded, UploadSuccessConsumer enqueues AddToAlbumWorker, which adds
 * the new item to the album on the server and in the database.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadToAlbumTest extends ServerTest {

    /**
     * These longer waits cover steps that pass through the upload and then the album worker.
     */
    private static final int SECONDS = 30;

    private DaggerAppComponent component;

    @Before
    public void setUp() {
        component = Start.signedInOnline(server);
    }

    @Test
    public void anUploadIntoAnAlbumIsAddedToTheAlbum() throws IOException {
        // The album starts with this one kept item, so the upload should make it two.
        String kept = MediaTestHooks.addMedia(server, "old.png", "image", System.currentTimeMillis(), new byte[]{1});
        String album = MediaTestHooks.addAlbum(server, "Море", "User", kept);
        AlbumRepository albums = component.getAlbumRepository();
        // The user's albums (first ten) are loaded and their content written to the database
        // before the upload.
        List<Album> loaded = albums.loadAlbums(0, 10, "User").subscribeOn(Schedulers.io()).blockingGet().getItems();
        Completable.fromAction(() -> albums.addContent(loaded)).subscribeOn(Schedulers.io()).blockingAwait();

        // the queue gets a photo for the album, as the album's "add from the device" puts it there
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "sea.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(UploadTest.content(2_000, 7));
        }
        // The album id goes into the operation. The size is the 2,000 bytes just written.
        UploadOperation operation = new UploadOperation(Uri.fromFile(photo).toString(), photo.length(), 0, "sea.png",
            "image", null, "", album, "hand", "enqueue", DateTime.now(), null, null, null, false);
        Completable.fromAction(() -> component.getUploadRepository().enqueue(Collections.singletonList(operation)))
            .subscribeOn(Schedulers.io()).blockingAwait();
        component.getUploader().start();

        Start.await(() -> UploadAreaKt.storedFiles(server).containsKey("sea.png")
            && MediaTestHooks.albums(server).get("Море").size() == 2, SECONDS);
        List<String> items = MediaTestHooks.albums(server).get("Море");
        // The order of the album's items is not relied on: the new item is whichever one is not
        // the kept one.
        String uploaded = items.get(0).equals(kept) ? items.get(1) : items.get(0);
        // The database may lag the server, so it is awaited on its own.
        Start.await(() -> Start.column(component,
            "SELECT itemId FROM AlbumContent WHERE albumId = '" + album + "'").contains(uploaded), SECONDS);
        assertEquals(2, items.size());
    }
}
