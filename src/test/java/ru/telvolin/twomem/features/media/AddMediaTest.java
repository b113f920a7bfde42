package ru.telvolin.twomem.features.media;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery.model.MediaItem2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.server.UploadAreaKt;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.device.DeviceMediaProvider;
import ru.telvolin.twomem.features.media.item.add.AddMediaFragment;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;

import java.io.IOException;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.telvolin.twomem.features.media.AlbumsTest.find;
import static ru.telvolin.twomem.features.media.AlbumsTest.menuClick;
import static ru.telvolin.twomem.features.media.MediaTest.await;
import static ru.telvolin.twomem.features.media.MediaTest.png;
import static ru.telvolin.twomem.features.media.MediaTest.screen;

/** The gallery's add button: photos and videos picked from the device (AddMediaScreen) are uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AddMediaTest extends ServerTest {

    /** PermissionProvider's request code */
    private static final int REQUEST_CODE = 10002;

    private DeviceMediaProvider device;

    @Before
    public void signIn() {
        Start.validatedNetwork();
        Start.initWorkManager();
        device = Start.deviceMedia();
        Start.signIn(server);
        // Also gives the gallery content, without which the "+" would not be shown.
        server.addFile("old.png", "image", png(2, 2)); // a gallery with content shows the app bar's "+"
    }

    @Test
    public void aPickedPhotoIsUploaded() throws IOException {
        byte[] seaPhoto = png(4, 3);
        // The device id ends up in the queued item's content URI.
        long seaId = device.add("Camera", "sea.jpg", false, seaPhoto, 1_600_000_000L);
        device.add("Camera", "hill.jpg", false, png(3, 4), 1_500_000_000L);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> screen(activity, GalleryFragment.class) != null);
        // Announced only after the gallery is up.
        Start.announceNetwork();

        addFromDevice(activity);
        // the code asks for the storage permission; the user grants it
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Waits until the code has actually asked for the storage permission.
        await(() -> storage.equals(lastRequested(activity)));
        // Granting on the application makes later permission checks pass. The result is then
        // delivered directly with PermissionProvider's request code.
        shadowOf(activity.getApplication()).grantPermissions(storage, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(REQUEST_CODE, new String[]{storage}, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> find(activity.getSupportFragmentManager(), AddMediaFragment.class) != null
            && find(activity.getSupportFragmentManager(), AddMediaFragment.class).getAdapter() != null);
        AddMediaFragment add = find(activity.getSupportFragmentManager(), AddMediaFragment.class);
        // the device's albums: all photos, then each folder
        RecyclerView albums = add.requireView().findViewById(R.id.albumsContainer);
        // Two albums: all photos, plus the Camera folder that holds both device files.
        await(() -> albums.getAdapter().getItemCount() == 2);
        // Row 1 is the Camera folder.
        Start.row(albums, 1, 1080, 1920).performClick();
        await(() -> add.getAdapter().getItemCount() == 2);
        // The name is checked before sea.jpg is picked, so the wrong photo cannot be picked by
        // accident.
        MediaItem2 sea = (MediaItem2) add.getAdapter().getItems().get(0);
        assertEquals("sea.jpg", sea.getName());
        add.getViewModel().onItemClick(sea);
        // Waits until the pick is registered before uploading.
        await(add.getViewModel()::hasCheckedItems);
        add.requireView().findViewById(R.id.upload).performClick();

        // back in the gallery, the picked photo (and only it) is in the upload queue
        await(() -> find(activity.getSupportFragmentManager(), AddMediaFragment.class) == null
            && !Start.column(MediaTest.component(), "SELECT itemId FROM UploadOperation").isEmpty());
        // A single row means hill.jpg was not queued. itemId is the MediaStore files URI of the
        // picked photo.
        assertEquals(Collections.singletonList("sea.jpg:content://media/external/file/" + seaId),
            Start.column(MediaTest.component(), "SELECT name || ':' || itemId FROM UploadOperation"));
        // and the Uploader sends it to the server
        await(() -> UploadAreaKt.storedFiles(server).containsKey("sea.jpg"));
        // The server stores exactly the device bytes.
        assertArrayEquals(seaPhoto, UploadAreaKt.storedFiles(server).get("sea.jpg"));
    }

    @Test
    public void withThePermissionGrantedEarlierThePickerOpensAtOnce() throws IOException {
        device.add("Camera", "sea.jpg", false, png(4, 3), 1_600_000_000L);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> screen(activity, GalleryFragment.class) != null);
        addFromDevice(activity);
        await(() -> find(activity.getSupportFragmentManager(), AddMediaFragment.class) != null);
        // No permission request is made when the permission is already granted.
        assertNull(lastRequested(activity));
    }

    /** The gallery's "+", then "from the device's gallery" in its menu */
    private static void addFromDevice(AppActivity activity) {
        // In the gallery's app bar, the home button is the "+".
        tapAppBar(activity, android.R.id.home);
        menuClick(activity, R.id.addImage);
    }

    private static String lastRequested(AppActivity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The first permission of the last request, or null when nothing was requested.
        return request == null ? null : request.requestedPermissions[0];
    }
}
