package ru.telvolin.twomem.features.upload;

import android.content.Context;
import android.net.Uri;
import app.files.data.FileDto;
import app.upload.UploadInfo;
import app.upload.Uploader;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.server.TwoMemServer;
import ru.telvolin.twomem.server.UploadAreaKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The uploader against the server stand-in: small files in one multipart request, large ones in 4 MB parts with
 * their MD5; a refused part resumes from what the server has.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private TwoMemServer server;
    private DaggerAppComponent component;

    @Before
    public void setUp() throws IOException {
        Start.initWorkManager();
        server = Start.startServer();
        component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        signIn(server, component);
        Robolectric.buildActivity(AppActivity.class).setup();
        Start.announceNetwork();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void smallFilesGoInOneRequestAndLargeOnesInParts() throws IOException {
        // 3,000 bytes fit in one request. 9,000,000 bytes need three parts of at most 4 MB, and
        // the last part holds the remainder.
        byte[] note = content(3_000, 1);
        byte[] photo = content(9_000_000, 2);
        Uploader uploader = component.getUploader();
        // Each file has its own seed, so their bytes differ and a swap between the two fails the
        // byte checks.
        uploader.uploadFiles(Arrays.asList(file("note.txt", note, "file"), file("photo.jpg", photo, "image")));

        Start.await(() -> info(uploader).isCompleted());
        assertArrayEquals(note, UploadAreaKt.storedFiles(server).get("note.txt"));
        assertArrayEquals(photo, UploadAreaKt.storedFiles(server).get("photo.jpg"));
        assertEquals("image:root", UploadAreaKt.storedPlace(server, "photo.jpg"));
        // 9 MB: three parts of at most 4 MB, the small file none
        assertEquals(Arrays.asList(0, 1, 2), UploadAreaKt.partRequests(server));
        // This counts files, not parts: two uploads, however many parts the photo took.
        assertEquals(2, info(uploader).getUploadedCount());
    }

    @Test
    public void aRefusedPartResumesFromWhatTheServerHas() throws IOException {
        byte[] video = content(9_000_000, 3);
        // Only part 1 is refused, and only once: the expected requests show it sent again and then
        // accepted.
        UploadAreaKt.refusePart(server, 1);
        Uploader uploader = component.getUploader();
        uploader.uploadFiles(Collections.singletonList(file("video.mp4", video, "video")));

        Start.await(() -> info(uploader).isCompleted());
        // the server took part 0, refused part 1: the upload asks for its state and goes on from part 1
        assertEquals(Arrays.asList(0, 1, 1, 2), UploadAreaKt.partRequests(server));
        // The whole file matches after the retry, so no part was stored twice or skipped.
        assertArrayEquals(video, UploadAreaKt.storedFiles(server).get("video.mp4"));
        assertEquals("video:root", UploadAreaKt.storedPlace(server, "video.mp4"));
    }

    static UploadInfo info(Uploader uploader) {
        // Takes the stream's first value, blocking until there is one. Each poll of await asks
        // again.
        return uploader.uploadInfo().blockingFirst();
    }

    static FileDto file(String name, byte[] bytes, String type) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // The file goes into the app's cache dir under the given name, which is the key the server
        // stores it by. A second call with the same name overwrites it.
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // The size passed is the number of bytes just written, so it matches the file.
        return new FileDto(Uri.fromFile(file), "", name, type, bytes.length);
    }

    static byte[] content(int size, long seed) {
        // A fixed seed gives the same bytes on every run, so a failure repeats.
        byte[] bytes = new byte[size];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    /** Signs in as the sign-on page and its redirect do (see auth/AuthTest). */
    static void signIn(TwoMemServer server, DaggerAppComponent component) throws IOException {
        String page = server.getBaseUrl() + component.getBaseEndPoints().getWebSSOLoginUrl() + "?udid=robolectric-device";
        // Redirects are not followed, so the sign-on redirect's Location header can be read. A
        // page that does not redirect gives null there.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = browser.newCall(new Request.Builder().url(page).build()).execute()) {
            // The login runs on an IO thread, and the test blocks until it completes.
            component.getAuthRepository().login(response.header("Location")).subscribeOn(Schedulers.io()).blockingAwait();
        }
    }
}
