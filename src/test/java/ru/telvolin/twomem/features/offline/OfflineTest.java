package ru.telvolin.twomem.features.offline;

import ru.telvolin.twomem.ServerTest;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.more.MoreFlowFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.server.TwoMemServer;

import app.data.store.MediaRepository;
import app.gallery.model.MediaItem2;
import app.ui.decoration.BaseListItem;
import io.reactivex.observers.TestObserver;
import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowStatFs;
import app.ui.callback.MenuListItem;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;
import ru.telvolin.twomem.server.MediaTestHooks;

import java.io.File;
import java.util.Collections;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Offline copies: the gallery's "offline" action keeps a copy of the selected media on the device (one that does not
 * fit raises NotEnoughSpaceException and none is kept); the settings' clear-offline removes the kept copies after the
 * user confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest extends ServerTest {

    /**
     * The kept copy is written by hand under files/offline and not downloaded, so this test needs
     * no media on the server.
     */
    @Test
    public void clearOfflineRemovesTheKeptCopiesOnceConfirmed() throws IOException {
        Start.signIn(server, "files");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Clear-offline must remove files in this folder, so the copy is placed here after the
        // activity gives the files dir.
        File offline = new File(activity.getFilesDir(), "offline");
        offline.mkdirs();
        File copy = new File(offline, "photo.jpg");
        Files.write(copy.toPath(), new byte[]{1, 2, 3});

        // Wait for the media flow the app opens first, so that the tab switch below replaces it.
        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment);
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.more);
        // settings() stays null until the more flow shows a visible SettingsFragment, so its view
        // is used only after this.
        Start.await(() -> settings(activity) != null);
        settings(activity).requireView().findViewById(R.id.clearOffline).performClick();

        // the code asks first: cancelling keeps the copy
        Start.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        // The copy must still exist once the dialog has closed after the cancel.
        Start.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(copy.exists());

        // A second click opens a new dialog, and the cancelled one is no longer showing, so
        // isShowing alone tells the new one.
        settings(activity).requireView().findViewById(R.id.clearOffline).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // The removal happens after the confirm, not during the click, so the check waits for it.
        Start.await(() -> !copy.exists());
        assertFalse(copy.exists());
    }

    @Test
    public void theGallerysOfflineActionKeepsACopyAndAgainRemovesIt() throws IOException {
        signIn();
        byte[] content = new byte[]{1, 2, 3};
        // The kept copy is named by the id addMedia returns, under offline/media.
        String id = MediaTestHooks.addMedia(server, "a.jpg", "image", new DateTime(2020, 5, 1, 10, 0).getMillis(), content);
        AppActivity activity = gallery();
        File copy = new File(activity.getFilesDir(), "offline/media/" + id);
        // the device has room for it
        ShadowStatFs.registerStats(activity.getFilesDir(), 1000, 1000, 1000);

        // 1000 free blocks of ShadowStatFs.BLOCK_SIZE each leave far more room than the three
        // bytes.
        offlineAction(activity, id);
        // The file can exist before all its bytes are written, so the wait checks its length too.
        Start.await(() -> copy.exists() && copy.length() == content.length);
        assertArrayEquals(content, Files.readAllBytes(copy.toPath()));

        // the same action on a kept copy removes it
        offlineAction(activity, id);
        Start.await(() -> !copy.exists());
    }

    @Test
    public void aCopyThatDoesNotFitRaisesNotEnoughSpaceAndIsNotKept() throws Exception {
        signIn();
        long day = new DateTime(2020, 5, 1, 10, 0).getMillis();
        // Two blocks of ShadowStatFs.BLOCK_SIZE, twice the one block left free below, while the
        // small item needs only three bytes.
        String big = MediaTestHooks.addMedia(server, "big.mp4", "video", day, new byte[2 * ShadowStatFs.BLOCK_SIZE]);
        String small = MediaTestHooks.addMedia(server, "small.jpg", "image", day, new byte[]{1, 2, 3});
        AppActivity activity = gallery();
        // one block free: the small copy fits, the big one does not
        ShadowStatFs.registerStats(activity.getFilesDir(), 1000, 1, 1);

        // The repository comes from the app's component so that cache() is called directly,
        // outside the gallery.
        MediaRepository repository = ((DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent()).getMediaRepository();
        // The item is in the repository only after the sync, so this waits with a longer limit.
        Start.await(() -> repository.getItemsByIds(Collections.singletonList(big)).size() == 1, 30);
        MediaItem2 item = repository.getItemsByIds(Collections.singletonList(big)).get(0);
        // The copy gets a target of its own, and after the error no file, not even a partial one,
        // may be left there.
        File target = new File(activity.getFilesDir(), "big.mp4");
        TestObserver<File> copying = repository.cache(item, target).test();
        // This blocks until the copy ends, here with the error.
        copying.await();
        copying.assertError(NotEnoughSpaceException.class);
        assertFalse(target.exists());

        // both selected in the gallery: the small one is kept, the big one's started copy is dropped
        File bigCopy = new File(activity.getFilesDir(), "offline/media/" + big);
        File smallCopy = new File(activity.getFilesDir(), "offline/media/" + small);
        // The long press selects the big item, and offlineAction then adds the small one, so the
        // offline action covers both.
        select(activity, big);
        offlineAction(activity, small);
        // Both outcomes are awaited together: the small copy is kept with content and the big one
        // is absent.
        Start.await(() -> smallCopy.exists() && smallCopy.length() > 0 && !bigCopy.exists());
    }

    /** Signs in on a validated network (what the gallery's sync waits for) */
    private void signIn() {
        Start.validatedNetwork();
        // The network and the WorkManager are set up before the sign-in, as the gallery's sync
        // needs them.
        Start.initWorkManager();
        Start.signIn(server);
    }

    private static AppActivity gallery() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.await(() -> Start.topScreen(activity) instanceof GalleryFragment);
        return activity;
    }

    /** Selects the media [id] in the gallery (a long press), as well */
    private static GalleryFragment select(AppActivity activity, String id) {
        GalleryFragment gallery = (GalleryFragment) Start.topScreen(activity);
        // The adapter fills after the sync, so this waits until the item has a position.
        Start.await(() -> position(gallery, id) >= 0, 30);
        int position = position(gallery, id);
        // The view model takes the item with its adapter position, as a long press on the row
        // would.
        gallery.getViewModel().onItemLongClick((MediaItem2) gallery.getAdapter().getItems().get(position), position);
        return gallery;
    }

    /**
     * Returns -1 when the id is not found, or while the adapter has no items yet.
     */
    private static int position(GalleryFragment gallery, String id) {
        List<BaseListItem> items = gallery.getAdapter().getItems();
        for (int i = 0; items != null && i < items.size(); i++) {
            // The list mixes other BaseListItem kinds with the media, and only MediaItem2 rows are
            // matched.
            if (items.get(i) instanceof MediaItem2 && ((MediaItem2) items.get(i)).getItemId().equals(id)) return i;
        }
        return -1;
    }

    /** Selects the media [id] in the gallery and taps the selection menu's offline item */
    private static void offlineAction(AppActivity activity, String id) {
        GalleryFragment gallery = select(activity, id);
        // Only the item with R.id.offline is tapped, and if the menu has none, nothing happens.
        for (MenuListItem item : gallery.getViewModel().selectionMenu()) {
            if (item.getId() == R.id.offline) gallery.getViewModel().onSelectionMenuClick(item);
        }
    }

    private static SettingsFragment settings(AppActivity activity) {
        // Returns null while another flow is current.
        if (!(activity.currentFlow() instanceof MoreFlowFragment)) return null;
        List<Fragment> fragments = activity.currentFlow().getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Only a visible SettingsFragment counts, so a hidden one still in the manager is
            // skipped.
            if (fragment instanceof SettingsFragment && fragment.isVisible()) return (SettingsFragment) fragment;
        }
        return null;
    }
}
