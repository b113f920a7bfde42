package ru.telvolin.twomem.features.media;

import android.view.View;
import androidx.fragment.app.Fragment;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import app.core.ResourceIds;
import androidx.recyclerview.widget.RecyclerView;
import app.bucket.trash.BucketFragment;
import app.curtain.gallery.AddAlbumItem;
import ru.telvolin.twomem.features.media.album.add.AddAlbumFragment;
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment;
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment;
import app.bucket.trash.TrashListItem;
import app.di.services.MediaSectionItem;
import app.gallery.model.MediaItem2;
import app.ui.decoration.BaseListItem;
import io.reactivex.schedulers.Schedulers;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import app.ui.callback.MenuListItem;
import ru.telvolin.api.entities.requests.TrashRequest;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;
import ru.telvolin.twomem.features.media.item.show.ShowMediaDialog;
import ru.telvolin.twomem.common.widgets.pager.MultiTouchRecyclerPager;
import com.github.chrisbanes.photoview.PhotoView;
import ru.telvolin.twomem.server.MediaTestHooks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The media tab against the server stand-in: the gallery, the trash, albums, viewers and sharing, from the signed-in
 * start (the stand-in's user is unpaid: media need no tariff feature).
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest extends ServerTest {

    /** Seconds for what goes through the server stand-in and the sync worker to show (on a busy machine too) */
    private static final int SECONDS = 30;

    /**
     * Every wait in these tests allows up to 30 seconds.
     */
    static void await(BooleanSupplier condition) {
        Start.await(condition, SECONDS);
    }


    @Before
    public void setUp() {
        Start.validatedNetwork();
        Start.initWorkManager();
        Start.signIn(server);
    }

    @Test
    public void galleryListsTheServersMediaGroupedByDay() {
        // spring1 (10:00) and spring2 (18:00) fall on the same day and share one section.
        String spring1 = media("a.png", "image", new DateTime(2020, 5, 1, 10, 0));
        String spring2 = media("b.mp4", "video", new DateTime(2020, 5, 1, 18, 0));
        String winter = media("c.png", "image", new DateTime(2021, 3, 10, 9, 0));

        GalleryFragment gallery = open(GalleryFragment.class);
        await(() -> mediaIds(gallery.getAdapter().getItems()).size() == 3);
        List<BaseListItem> items = gallery.getAdapter().getItems();
        // newest first, a section for each day
        assertEquals(Arrays.asList(winter, spring2, spring1), mediaIds(items));
        // The rows are [section 2021-03-10, winter, section 2020-05-01, spring2, spring1]: five in
        // all, with the video at index 3.
        assertTrue(items.get(0) instanceof MediaSectionItem);
        assertTrue(items.get(2) instanceof MediaSectionItem);
        assertEquals(5, items.size());
        assertEquals("video", ((MediaItem2) items.get(3)).getType());

        // select one, trash it: it leaves the gallery and is in the server's trash
        MediaItem2 selected = (MediaItem2) items.get(1);
        gallery.getViewModel().onItemLongClick(selected, 1);
        assertTrue(gallery.getViewModel().isInSelectionMode());
        MenuListItem trash = null;
        for (MenuListItem item : gallery.getViewModel().selectionMenu()) if (item.getId() == R.id.deleteContent) trash = item;
        // Marks the latest alert before the delete, so confirm waits for the delete's own alert.
        Dialog shown = closeAlerts();
        gallery.getViewModel().onSelectionMenuClick(trash);
        confirm(shown);
        await(() -> mediaIds(gallery.getAdapter().getItems()).equals(Arrays.asList(spring2, spring1)));
        assertEquals("InTrash", MediaTestHooks.statusOf(server, winter));
        assertEquals("Active", MediaTestHooks.statusOf(server, spring1));
    }

    @Test
    public void trashListsRestoresAndDeletesTrashedItems() {
        String kept = media("a.png", "image", new DateTime(2020, 5, 1, 10, 0));
        String restored = media("b.png", "image", new DateTime(2020, 5, 2, 10, 0));
        String deleted = media("c.png", "image", new DateTime(2020, 5, 3, 10, 0));
        // Trashed through the app's repository on the io scheduler and blocked on, so both items
        // are in the trash before the activity is built.
        component().getTrashRepository().toTrash(Arrays.asList(
            new TrashRequest(restored, "image"), new TrashRequest(deleted, "image"))).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("InTrash", MediaTestHooks.statusOf(server, deleted));

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> screen(activity, GalleryFragment.class) != null);
        activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.flowNavigation)
            .setSelectedItemId(R.id.optimization);
        // Any visible screen will do, as long as it has the trash entry.
        await(() -> screen(activity, Fragment.class) != null && screen(activity, Fragment.class).getView() != null
            && screen(activity, Fragment.class).getView().findViewById(R.id.incBucketContainer) != null);
        screen(activity, Fragment.class).getView().findViewById(R.id.incBucketContainer).performClick();
        await(() -> screen(activity, BucketFragment.class) != null
            && trashIds(screen(activity, BucketFragment.class).getAdapter().getItems()).size() == 2);
        BucketFragment bucket = screen(activity, BucketFragment.class);
        assertEquals(new java.util.HashSet<>(Arrays.asList(deleted, restored)), new java.util.HashSet<>(trashIds(bucket.getAdapter().getItems())));

        // This index into the adapter holds only while the list holds nothing but TrashListItems.
        int position = trashIds(bucket.getAdapter().getItems()).indexOf(restored);
        TrashListItem toRestore = (TrashListItem) bucket.getAdapter().getItems().get(position);
        bucket.getViewModel().onItemLongClick(toRestore, position);
        bucket.requireView().findViewById(R.id.bucketRestoreButton).performClick();
        await(() -> "Active".equals(MediaTestHooks.statusOf(server, restored))
            && trashIds(bucket.getAdapter().getItems()).equals(Arrays.asList(deleted)));
        assertEquals("Active", MediaTestHooks.statusOf(server, kept));

        // delete the other one for good: the trash is empty
        Dialog shown = closeAlerts();
        // After the restore, the only row left, at 0, is "deleted".
        bucket.getViewModel().onItemLongClick((TrashListItem) bucket.getAdapter().getItems().get(0), 0);
        bucket.requireView().findViewById(R.id.bucketDeleteButton).performClick();
        confirm(shown);
        // "Deleted" is permanent, unlike "InTrash".
        await(() -> "Deleted".equals(MediaTestHooks.statusOf(server, deleted)) && bucket.getViewModel().isEmpty());
    }

    @Test
    public void albumIsCreatedFromSelectedMedia() {
        String first = media("a.png", "image", new DateTime(2020, 5, 1, 10, 0));
        String second = media("b.png", "image", new DateTime(2020, 5, 2, 10, 0));
        GalleryFragment gallery = open(GalleryFragment.class);
        AppActivity activity = (AppActivity) gallery.requireActivity();
        await(() -> mediaIds(gallery.getAdapter().getItems()).size() == 2);

        // both selected, "to album": the albums list to add them to, where a new album is made of them
        List<BaseListItem> items = gallery.getAdapter().getItems();
        // Rows are [section, second, section, first]. The long press starts selection and the
        // plain click adds the other item.
        gallery.getViewModel().onItemLongClick((MediaItem2) items.get(1), 1);
        gallery.getViewModel().onItemClick((MediaItem2) items.get(3), 3);
        // "copy" is the selection menu's "to album" item.
        gallery.getViewModel().onSelectionMenuClick(menuItem(gallery.getViewModel().selectionMenu(), R.id.copy));
        await(() -> screen(activity, AlbumsFragment.class) != null);
        AlbumsFragment albums = screen(activity, AlbumsFragment.class);
        assertTrue(albums.getViewModel().isForAddContent());
        clickItem(albums.requireView().findViewById(R.id.itemsContainer), () -> albums.getAdapter().getItems(), AddAlbumItem.class);
        await(() -> screen(activity, AddAlbumFragment.class) != null);
        AddAlbumFragment create = screen(activity, AddAlbumFragment.class);
        create.requireView().<EditText>findViewById(R.id.name).setText("Trip");
        create.getViewModel().onSaveClick();
        await(() -> MediaTestHooks.albums(server).containsKey("Trip"));
        // The server keeps the new album newest first: second (day 2), then first.
        assertEquals(Arrays.asList(second, first), MediaTestHooks.albums(server).get("Trip"));
        // the new album opens with both
        await(() -> screen(activity, ShowAlbumFragment.class) != null && new java.util.HashSet<>(mediaIds(
            screen(activity, ShowAlbumFragment.class).getAdapter().getItems())).equals(new java.util.HashSet<>(Arrays.asList(first, second))));
    }

    @Test
    public void aSyncWithNothingNewSucceedsAndPullToRefreshBringsTheServersNewItems() {
        String first = media("a.png", "image", new DateTime(2020, 5, 1, 10, 0));
        String second = media("b.png", "image", new DateTime(2020, 5, 2, 10, 0));
        GalleryFragment gallery = open(GalleryFragment.class);
        Start.announceNetwork();
        await(() -> mediaIds(gallery.getAdapter().getItems()).equals(Arrays.asList(second, first)));

        // pulled with nothing new on the server: the sync succeeds, the items stay, no error is shown
        Dialog before = closeAlerts();
        pullToRefresh(gallery);
        // The gesture sets the refresh indicator at once, before the sync finishes.
        assertTrue(gallery.getRefreshLayout().isRefreshing());
        await(() -> !gallery.getRefreshLayout().isRefreshing());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(Arrays.asList(second, first), mediaIds(gallery.getAdapter().getItems()));

        // an item new on the server arrives with the next pull
        String third = media("c.png", "image", new DateTime(2020, 5, 3, 10, 0));
        pullToRefresh(gallery);
        await(() -> mediaIds(gallery.getAdapter().getItems()).equals(Arrays.asList(third, second, first)));
        // and no alert opens over the list
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTapOnAGalleryPhotoOpensTheViewer() {
        List<String> newestFirst = new ArrayList<>();
        // Inserting at 0 leaves the list newest first: [p3, p2, p1]. "middle" is p2.
        for (int day = 1; day <= 3; day++) newestFirst.add(0, media("p" + day + ".png", "image", new DateTime(2020, 5, day, 10, 0)));
        String middle = newestFirst.get(1);
        GalleryFragment gallery = open(GalleryFragment.class);
        await(() -> mediaIds(gallery.getAdapter().getItems()).equals(newestFirst));

        // a tap on a photo opens the viewer over the synced media, each photo in a photo view
        RecyclerView list = gallery.requireView().findViewById(R.id.itemsContainer);
        int tapped = gallery.getAdapter().getItems().indexOf(item(gallery.getAdapter().getItems(), middle));
        Start.row(list, tapped, 1080, 1920).performClick();
        AppActivity activity = (AppActivity) gallery.requireActivity();
        await(() -> AlbumsTest.find(activity.getSupportFragmentManager(), ShowMediaDialog.class) != null
            && AlbumsTest.find(activity.getSupportFragmentManager(), ShowMediaDialog.class).getView() != null);
        MultiTouchRecyclerPager pager = AlbumsTest.find(activity.getSupportFragmentManager(), ShowMediaDialog.class)
            .requireView().findViewById(R.id.itemsContainer);
        await(() -> mediaIds(((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<BaseListItem>>) pager.getAdapter()).getItems())
            .equals(newestFirst) && pager.getChildCount() > 0);
        // Every page of the pager holds a PhotoView as its content.
        assertTrue(pager.getChildAt(0).findViewById(ResourceIds.content) instanceof PhotoView);
        // it shows the tapped photo; a swipe shows the next
        androidx.recyclerview.widget.LinearLayoutManager pages = (androidx.recyclerview.widget.LinearLayoutManager) pager.getLayoutManager();
        // The tapped photo, p2, is at index 1 of the pager's newest-first list.
        await(() -> pages.findFirstCompletelyVisibleItemPosition() == 1);
        // A right-to-left swipe, x 250 to 40 over 60 ms, brings the pager to index 2 (p1).
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {250, 180, 100, 40};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], xs[i], 200, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        await(() -> pages.findFirstCompletelyVisibleItemPosition() == 2);
        // the viewer's delete moves the shown photo to the trash
        pager.getRootView().findViewById(R.id.delete).performClick();
        // Index 2 is p1, the photo shown after the swipe.
        await(() -> "InTrash".equals(MediaTestHooks.statusOf(server, newestFirst.get(2))));
        // the viewer closes and the gallery, its referring screen, drops the photo
        await(() -> mediaIds(gallery.getAdapter().getItems()).equals(newestFirst.subList(0, 2)));
    }

    @Test
    public void anEmptyCloudShowsTheGallerysEmptyState() {
        component().getNetworkStatusProvider(); // its network callback is registered: the device reports its network
        Start.announceNetwork();
        GalleryFragment gallery = open(GalleryFragment.class);
        Start.announceNetwork();
        await(() -> gallery.getViewModel().getCurrentState() instanceof app.content.progress.EmptyStateModel
            && gallery.getString(R.string.gallery_empty).equals(
                String.valueOf(((app.content.progress.EmptyStateModel) gallery.getViewModel().getCurrentState()).getTitle())));
    }

    private static MediaItem2 item(List<BaseListItem> items, String id) {
        for (BaseListItem item : items) if (item instanceof MediaItem2 && ((MediaItem2) item).getItemId().equals(id)) return (MediaItem2) item;
        throw new AssertionError("no item " + id);
    }

    /** Pulls the gallery down from its top, as the user does to refresh it. */
    static void pullToRefresh(GalleryFragment gallery) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Starts near the top (y 10) and drags to 800 in 50 ms steps; the repeated 800 holds the
        // pull before release.
        float[] ys = {10, 100, 800, 800};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], 100, ys[i], 0);
            gallery.getRefreshLayout().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static MenuListItem menuItem(List<MenuListItem> items, int id) {
        for (MenuListItem item : items) if (item.getId() == id) return item;
        throw new AssertionError("no menu item " + id);
    }

    /** Taps the list item of [type] on the screen [fragment]. */
    static void clickItem(RecyclerView list, Supplier<List<BaseListItem>> items, Class<?> type) {
        // Waits until a laid-out row holds an item of the given type. Rows with no adapter
        // position (-1) are skipped.
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                if (position >= 0 && type.isInstance(items.get().get(position))) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            if (position >= 0 && type.isInstance(items.get().get(position))) {
                // Taps the row's content view if it has one, otherwise the row itself.
                View content = list.getChildAt(i).findViewById(ResourceIds.content);
                (content != null ? content : list.getChildAt(i)).performClick();
                return;
            }
        }
    }

    /**
     * Closes the alerts on screen, as the user would, and returns the last one: the activity shows one alert at a time.
     * (The screens' requests of other areas, such as the optimisation screen's storage figures, answer with an error
     * in this branch's server stand-in.)
     */
    static Dialog closeAlerts() {
        // Dismisses every alert that is showing, then idles the main looper so the dismissals take
        // effect. The latest dialog is returned even if it was dismissed, for use as a marker.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the alert the screen shows. */
    static void confirm(Dialog previous) {
        // The check is by identity against the marker, so a new alert is needed even if it looks
        // the same.
        await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    @Test
    public void theCurtainShowsTheServersCollectionsAndOpensOne() {
        List<String> five = new ArrayList<>();
        // Five items, days 1 to 5.
        for (int day = 1; day <= 5; day++) five.add(media("p" + day + ".png", "image", new DateTime(2020, 5, day, 10, 0)));
        MediaTestHooks.addCollection(server, "summer", five.toArray(new String[0]));
        // a collection of four items or fewer is not shown in the curtain
        MediaTestHooks.addCollection(server, "winter", five.subList(0, 4).toArray(new String[0]));
        GalleryFragment gallery = open(GalleryFragment.class);
        await(() -> gallery.getCollectionsAdapter().getItemCount() == 1);
        assertEquals("summer", ((app.album.data.Album) gallery.getCollectionsAdapter().getItems().get(0)).getName());

        RecyclerView collections = gallery.requireActivity().findViewById(R.id.collectionsContainer);
        assertEquals(View.VISIBLE, collections.getVisibility());
        View row = Start.row(collections, 0, 1080, 400);
        // The curtain shows the name capitalised: "summer" appears as "Summer".
        assertEquals("Summer", row.<android.widget.TextView>findViewById(R.id.name).getText().toString());

        // a tap opens the collection with its media
        row.performClick();
        AppActivity activity = (AppActivity) gallery.requireActivity();
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && new java.util.HashSet<>(mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems())).equals(new java.util.HashSet<>(five)));
    }

    private String media(String name, String type, DateTime takenAt) {
        return MediaTestHooks.addMedia(server, name, type, takenAt.getMillis(), png(4, 3));
    }

    private <T extends Fragment> T open(Class<T> type) {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> screen(activity, type) != null);
        return screen(activity, type);
    }

    /** The screen shown in the current flow, if it is of [type]. */
    static <T extends Fragment> T screen(AppActivity activity, Class<T> type) {
        // No flow yet means no screen.
        if (activity.currentFlow() == null) return null;
        List<Fragment> fragments = activity.currentFlow().getChildFragmentManager().getFragments();
        // Only the topmost visible fragment counts. If it is of another type, the result is null
        // even when a fragment of the requested type lies beneath it.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.isVisible()) return type.isInstance(fragment) ? type.cast(fragment) : null;
        }
        return null;
    }

    public static List<String> mediaIds(List<BaseListItem> items) {
        List<String> ids = new ArrayList<>();
        if (items != null) for (BaseListItem item : items) if (item instanceof MediaItem2) ids.add(((MediaItem2) item).getItemId());
        return ids;
    }

    static List<String> trashIds(List<BaseListItem> items) {
        List<String> ids = new ArrayList<>();
        if (items != null) for (BaseListItem item : items) if (item instanceof TrashListItem) ids.add(((TrashListItem) item).getItemId());
        return ids;
    }

    static DaggerAppComponent component() {
        return (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** A PNG header of a [width] x [height] picture (the stand-in reads the size from it). */
    static byte[] png(int width, int height) {
        // 33 bytes: an 8-byte signature, a 4-byte length, the 4-byte "IHDR" type, 13 bytes of data
        // and a 4-byte CRC.
        byte[] bytes = new byte[33];
        byte[] head = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        System.arraycopy(head, 0, bytes, 0, head.length);
        // Width is big-endian at offsets 16 to 19 and height at 20 to 23. Only the low bytes are
        // set, so sizes run from 0 to 255; png(4, 3) sets bytes 19 and 23 to 4 and 3.
        bytes[19] = (byte) width;
        bytes[23] = (byte) height;
        return bytes;
    }
}
