package ru.telvolin.twomem.features.upload;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.upload.Uploader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.upload.list.UploadsFragment;
import ru.telvolin.twomem.server.UploadAreaKt;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/**
 * The uploads list: AppActivity's upload strip (OpenUploadsClickListener) opens UploadsFragment, which shows the
 * upload queue's operations by section (UploadsViewModel, ActiveOperationsTracker).
 */
@RunWith(RobolectricTestRunner.class)
public class UploadsListTest extends ServerTest {

    private static final int SECONDS = 30;

    @Test
    public void theUploadStripOpensTheQueuedUploads() throws IOException {
        Start.validatedNetwork();
        Start.initWorkManager();
        DaggerAppComponent component = Start.signIn(server);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.announceNetwork();
        // Waits until the tab flow is shown, since the uploads screen takes its place later.
        Start.await(() -> activity.currentFlow() != null);

        // the server refuses the parts: the upload stays in the queue
        UploadAreaKt.forbidParts(server, 100);
        Uploader uploader = component.getUploader();
        // 9,000,000 bytes are sent in parts, and the server refuses them, so the operation stays
        // queued.
        uploader.uploadFiles(Collections.singletonList(UploadTest.file("film.mp4", UploadTest.content(9_000_000, 7), "video")));
        // The operation must be in the database before the strip is clicked, so the list has a row
        // to show.
        Start.await(() -> !Start.column(component, "SELECT status FROM UploadOperation").isEmpty(), SECONDS);

        activity.findViewById(R.id.uploadProgress).performClick();
        // the activity's router opens it in place of the tab flow
        Start.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.flowContainer) instanceof UploadsFragment
            && activity.getSupportFragmentManager().findFragmentById(R.id.flowContainer).getView() != null);
        // The await above also checked the view, so getView() is not null here.
        UploadsFragment uploads = (UploadsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flowContainer);
        RecyclerView list = uploads.getView().findViewById(R.id.itemsContainer);
        // The adapter is set and filled asynchronously, so both are awaited.
        Start.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, SECONDS);
        // the section's title, then the upload's row
        View row = Start.row(list, 1, 1080, 1920);
        assertEquals("film.mp4", ((TextView) row.findViewById(R.id.uploadTitle)).getText().toString());
    }
}
