package ru.telvolin.twomem.features.upload;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.upload.CleanUploadWorker;
import app.upload.Uploader;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.server.UploadAreaKt;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A cancelled upload: the uploads screen's cancel (Uploader.cancelUpload) cancels the server's part upload through
 * CancelRemoteUploadWorker, and CleanUploadWorker clears the cancelled operation from the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadCancelTest extends ServerTest {

    private static final int SECONDS = 30;

    private DaggerAppComponent component;

    @Before
    public void setUp() throws IOException {
        component = Start.signedInOnline(server);
    }

    @Test
    public void aCancelledUploadIsCancelledOnTheServer() throws IOException {
        // the server refuses the parts: the upload stops with its part upload open on the server
        UploadAreaKt.forbidParts(server, 100);
        Uploader uploader = component.getUploader();
        // A 9,000,000-byte video, so the upload goes through parts.
        uploader.uploadFiles(Collections.singletonList(UploadTest.file("film.mp4", UploadTest.content(9_000_000, 5), "video")));
        // Cancel only after the server holds one open upload and has seen a part request.
        Start.await(() -> UploadAreaKt.openUploads(server).size() == 1 && !UploadAreaKt.partRequests(server).isEmpty(), SECONDS);
        // The open upload's id is kept so it can be found among the cancelled ones.
        String upload = UploadAreaKt.openUploads(server).get(0);

        // cancelled while it counts as uploading: it is paused, the server's upload stays
        uploader.cancelUpload();
        // The first cancel, while uploading, only pauses: the status becomes "pause" and nothing
        // is cancelled on the server.
        Start.await(() -> statuses().equals(Collections.singletonList("pause")), SECONDS);
        assertTrue(UploadAreaKt.canceledUploads(server).isEmpty());
        // the uploader sees the queue's new state (it follows the queue's summary in the background)
        Start.await(() -> uploader.getCurrentInfo() != null && !uploader.getCurrentInfo().isUploading(), SECONDS);
        // cancelled again, nothing uploading: CancelRemoteUploadWorker cancels the server's upload
        uploader.cancelUpload();
        // The remote cancel runs in a worker, so the test waits for the server to record it.
        Start.await(() -> UploadAreaKt.canceledUploads(server).contains(upload), SECONDS);
        assertTrue(UploadAreaKt.openUploads(server).isEmpty());
    }

    @Test
    public void theCleanUpRemovesFinishedOperationsFromTheQueue() throws IOException {
        Uploader uploader = component.getUploader();
        uploader.uploadFiles(Collections.singletonList(UploadTest.file("note.txt", UploadTest.content(3_000, 6), "file")));
        // The clean-up only makes sense once the operation has finished, so wait for "success".
        Start.await(() -> statuses().equals(Collections.singletonList("success")), SECONDS);

        // the clean-up that Uploader schedules after its progress strip (delayed: run here at once)
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // from() builds a request with no delay, so it runs at once, unlike the delayed one
        // Uploader schedules.
        OneTimeWorkRequest clean = OneTimeWorkRequest.from(CleanUploadWorker.class);
        workManager.enqueue(clean);
        Start.await(() -> state(workManager, clean).isFinished(), SECONDS);
        assertEquals(WorkInfo.State.SUCCEEDED, state(workManager, clean));
        // The finished operation is removed, which leaves the queue empty.
        assertTrue(statuses().isEmpty());
    }

    private List<String> statuses() {
        return Start.column(component, "SELECT status FROM UploadOperation");
    }

    /**
     * Same wrapping as in the other tests: a checked exception from get() becomes an
     * AssertionError.
     */
    private static WorkInfo.State state(WorkManager workManager, OneTimeWorkRequest request) {
        try {
            return workManager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
