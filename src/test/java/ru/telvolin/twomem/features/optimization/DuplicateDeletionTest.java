package ru.telvolin.twomem.features.optimization;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import app.duplicate.state.DuplicateContentState;
import app.duplicate.state.DuplicateState;
import app.duplicate.state.EmptyState;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The duplicate finder deletes from the device the local photos that the cloud already holds (the device's media
 * store: a provider of this test), after the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class DuplicateDeletionTest extends ServerTest {

    /** The device's photos by their media store id */
    private final Map<Long, File> photos = new ConcurrentSkipListMap<>();

    @Before
    public void setUp() {
        Start.validatedNetwork();
        Start.initWorkManager();
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        MediaStoreProvider provider = new MediaStoreProvider();
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);
        ShadowContentResolver.registerProviderInternal("media", provider);
        Start.signIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void foundDuplicatesAreDeletedFromTheDeviceOnceConfirmed() throws IOException {
        server.storeContent("a.jpg", "image", 3000);
        server.storeContent("b.jpg", "image", 4000);
        photo(11, 3000, (byte) 0);
        photo(12, 4000, (byte) 0);
        photo(13, 3000, (byte) 1);

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.await(() -> activity.currentFlow() != null);
        Start.announceNetwork();
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.optimization);
        OptimizationFragment screen = Start.screen(activity, OptimizationFragment.class);

        // the two photos whose content the cloud holds are found, the third is not
        Start.await(() -> state(screen) instanceof DuplicateContentState, 60);
        assertEquals(new HashSet<>(Arrays.asList("11", "12")),
            new HashSet<>(((DuplicateContentState) state(screen)).getDuplicates()));

        // the user cancels: nothing is deleted
        Dialog previous = ShadowDialog.getLatestDialog();
        screen.requireView().findViewById(R.id.duplicateDeleteButton).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.cancelButton).performClick();
        Start.await(() -> true);
        assertEquals(3, photos.size());

        // the user confirms: the duplicates leave the device, the finder finds none left
        screen.requireView().findViewById(R.id.duplicateDeleteButton).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog() != cancelled && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Start.await(() -> state(screen) == EmptyState.INSTANCE, 60);
        assertEquals(new HashSet<>(Arrays.asList(13L)), photos.keySet());
    }

    private static DuplicateState state(OptimizationFragment screen) {
        return screen.getViewModel().getDuplicateInteractor().getStateSubject().getValue();
    }

    private void photo(long id, int size, byte content) throws IOException {
        File file = File.createTempFile("photo" + id, ".jpg");
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, content);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        photos.put(id, file);
    }

    /** The device's media store: its photos, their content, and deletion by id ("_id IN ('1','2')"). */
    private class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_size", "media_type", "mime_type"});
            for (Map.Entry<Long, File> photo : photos.entrySet()) {
                cursor.addRow(new Object[]{photo.getKey(), photo.getValue().getPath(), photo.getValue().length(), 1, "image/jpeg"});
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = photos.get(Long.parseLong(uri.getLastPathSegment()));
            if (file == null) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int deleted = 0;
            Matcher ids = Pattern.compile("'(\\d+)'").matcher(selection);
            while (ids.find()) if (photos.remove(Long.parseLong(ids.group(1))) != null) deleted++;
            return deleted;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
