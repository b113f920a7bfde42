package ru.telvolin.twomem.features.optimization;

import android.Manifest;
import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import app.duplicate.state.DuplicateContentState;
import app.duplicate.state.DuplicateState;
import app.duplicate.state.EmptyState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.device.DeviceMediaProvider;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The duplicate finder deletes from the device's media store (Start.deviceMedia()) the local photos that the cloud
 * already holds, after the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateDeletionTest extends ServerTest {

    private DeviceMediaProvider device;

    @Before
    public void setUp() {
        Start.validatedNetwork();
        Start.initWorkManager();
        device = Start.deviceMedia();
        Start.signIn(server);
        // Both permissions are granted so the finder can read the media store and delete from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void foundDuplicatesAreDeletedFromTheDeviceOnceConfirmed() {
        server.storeContent("a.jpg", "image", 3000);
        server.storeContent("b.jpg", "image", 4000);
        // c has a's size but other bytes, and the test expects it not to be found, so a matching
        // size alone does not make a duplicate.
        long a = photo(3000, (byte) 0);
        long b = photo(4000, (byte) 0);
        long c = photo(3000, (byte) 1);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.await(() -> activity.currentFlow() != null);
        Start.announceNetwork();
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.optimization);
        OptimizationFragment screen = Start.screen(activity, OptimizationFragment.class);

        // the two photos whose content the cloud holds are found, the third is not
        Start.await(() -> state(screen) instanceof DuplicateContentState, 60);
        // Both sides are sets, so the order of the duplicates does not matter, and the state holds
        // the ids as strings.
        assertEquals(new HashSet<>(Arrays.asList(String.valueOf(a), String.valueOf(b))),
            new HashSet<>(((DuplicateContentState) state(screen)).getDuplicates()));

        // the user cancels: nothing is deleted
        Dialog previous = ShadowDialog.getLatestDialog();
        // The previous dialog is kept so the wait tells the new dialog apart from an older one
        // that getLatestDialog may still return.
        screen.requireView().findViewById(R.id.duplicateDeleteButton).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.cancelButton).performClick();
        Start.await(() -> true);
        assertEquals(new HashSet<>(Arrays.asList(a, b, c)), deviceIds());

        // the user confirms: the duplicates leave the device, the finder finds none left
        screen.requireView().findViewById(R.id.duplicateDeleteButton).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog() != cancelled && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // After the deletion the finder runs again and finds nothing left.
        Start.await(() -> state(screen) == EmptyState.INSTANCE, 60);
        assertEquals(new HashSet<>(Arrays.asList(c)), deviceIds());
    }

    private static DuplicateState state(OptimizationFragment screen) {
        return screen.getViewModel().getDuplicateInteractor().getStateSubject().getValue();
    }

    /** A photo of [size] bytes [content] put on the device; its media store id */
    private long photo(int size, byte content) {
        // Each photo is filled with one byte value, and its name joins size and value, e.g. 3000
        // and 0 give "photo30000.jpg", so the names differ.
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, content);
        return device.add("Camera", "photo" + size + content + ".jpg", false, bytes, 1_600_000_000L);
    }

    /** The ids of the device's media, read as the app reads them */
    private static Set<Long> deviceIds() {
        Set<Long> ids = new HashSet<>();
        // The query has no selection, so every row of the external files counts, and an empty
        // cursor gives an empty set.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
            .query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, null, null, null)) {
            while (cursor.moveToNext()) ids.add(cursor.getLong(0));
        }
        return ids;
    }
}
