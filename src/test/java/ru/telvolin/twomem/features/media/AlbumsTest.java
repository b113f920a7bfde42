package ru.telvolin.twomem.features.media;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.curtain.gallery.MoreCurtainUiModel;
import ru.telvolin.twomem.features.media.more.MoreMediaFragment;
import ru.telvolin.twomem.features.media.category.ShowMoreMediaDialog;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import app.album.data.Album;
import app.ui.callback.MenuDialogFragment;
import app.ui.decoration.BaseListItem;
import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.media.album.add.AddAlbumFragment;
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment;
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;
import ru.telvolin.twomem.features.share.access.AccessSettingsFragment;
import ru.telvolin.twomem.server.MediaTestHooks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.telvolin.twomem.features.media.MediaTest.await;
import static ru.telvolin.twomem.features.media.MediaTest.closeAlerts;
import static ru.telvolin.twomem.features.media.MediaTest.confirm;
import static ru.telvolin.twomem.features.media.MediaTest.png;
import static ru.telvolin.twomem.features.media.MediaTest.screen;

/** Albums from the media tab: the list, one album's content and its menu (rename, delete), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsTest extends ServerTest {

    @Before
    public void signIn() {
        Start.validatedNetwork();
        Start.initWorkManager();
        Start.signIn(server);
    }

    @Test
    public void allAlbumsListsRenamesAndDeletes() {
        String photo = media("a.png", new DateTime(2020, 5, 1, 10, 0));
        MediaTestHooks.addAlbum(server, "Trip", "User", photo);
        MediaTestHooks.addAlbum(server, "Sea", "User");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the gallery curtain's "all albums"
        AlbumsFragment albums = openAlbums(activity, 2);
        // Compared as sets, so the order of the list is not checked here.
        assertEquals(new java.util.HashSet<>(Arrays.asList("Trip", "Sea")),
            new java.util.HashSet<>(albumNames(albums.getAdapter().getItems())));

        // the album opens with its content; its menu renames it
        albums.getViewModel().onAlbumClick(0, album(albums, "Trip"));
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && MediaTest.mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems()).equals(Collections.singletonList(photo)));
        ShowAlbumFragment shown = screen(activity, ShowAlbumFragment.class);
        shown.getViewModel().showAlbumActions();
        menuClick(activity, R.id.changeName);
        await(() -> screen(activity, AddAlbumFragment.class) != null);
        AddAlbumFragment rename = screen(activity, AddAlbumFragment.class);
        // Renaming reuses the add-album screen, filled in with the current name.
        assertEquals("Trip", rename.requireView().<EditText>findViewById(R.id.name).getText().toString());
        rename.requireView().<EditText>findViewById(R.id.name).setText("Journey");
        rename.getViewModel().onSaveClick();
        // Waits until the server has the new name and the album screen is back on top.
        await(() -> MediaTestHooks.albums(server).containsKey("Journey") && screen(activity, ShowAlbumFragment.class) != null);
        assertEquals(Collections.singletonList(photo), MediaTestHooks.albums(server).get("Journey"));

        // deleted from its menu: gone on the server and from the list
        Start.await(() -> true);
        // Closes any alert left open, so the delete's confirmation can be told apart from it.
        closeAlerts();
        screen(activity, ShowAlbumFragment.class).getViewModel().showAlbumActions();
        // This dialog is the marker: confirm waits for a dialog other than this one.
        android.app.Dialog before = closeAlerts();
        menuClick(activity, R.id.deleteAlbum);
        confirm(before);
        // Gone from the server and from the list, which falls back to the remaining "Sea".
        await(() -> !MediaTestHooks.albums(server).containsKey("Journey") && screen(activity, AlbumsFragment.class) != null
            && albumNames(screen(activity, AlbumsFragment.class).getAdapter().getItems()).equals(Collections.singletonList("Sea")));
    }

    @Test
    public void albumContentIsFilteredAndDeletedFromTheAlbum() {
        String photo = media("a.png", new DateTime(2020, 5, 1, 10, 0));
        // The video is uploaded with the same PNG header as the images.
        String video = MediaTestHooks.addMedia(server, "b.mp4", "video", new DateTime(2020, 5, 2, 10, 0).getMillis(), png(4, 3));
        MediaTestHooks.addAlbum(server, "Trip", "User", photo, video);
        MediaTestHooks.addAlbum(server, "Sea", "User");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AlbumsFragment albums = openAlbums(activity, 2);
        albums.getViewModel().onAlbumClick(0, album(albums, "Trip"));
        // Newest first: the video (day 2) comes before the photo (day 1).
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && MediaTest.mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems()).equals(Arrays.asList(video, photo)));
        ShowAlbumFragment shown = screen(activity, ShowAlbumFragment.class);

        // the curtain's filter: videos only, then all again
        await(() -> activity.findViewById(R.id.filterContainer) != null);
        // The filter group belongs to the activity's curtain, so it is found through the activity
        // rather than the fragment.
        activity.<android.widget.RadioGroup>findViewById(R.id.filterContainer).check(R.id.video);
        await(() -> MediaTest.mediaIds(shown.getAdapter().getItems()).equals(Collections.singletonList(video)));
        activity.<android.widget.RadioGroup>findViewById(R.id.filterContainer).check(R.id.all);
        await(() -> MediaTest.mediaIds(shown.getAdapter().getItems()).equals(Arrays.asList(video, photo)));

        // the video is deleted from the album (not from the cloud)
        select(shown, video);
        // "deleteContent" opens a menu. Its "deleteFromAlbum" item removes the selection from this
        // album only.
        shown.getViewModel().onActionMenuItemClick(false, MediaTest.menuItem(new ArrayList<>(shown.getViewModel().toolbarMenu(false)), R.id.deleteContent));
        menuClick(activity, R.id.deleteFromAlbum);
        await(() -> MediaTestHooks.albums(server).get("Trip").equals(Collections.singletonList(photo))
            && MediaTest.mediaIds(shown.getAdapter().getItems()).equals(Collections.singletonList(photo)));
        // Still "Active": the item was taken out of the album and not moved to the trash.
        assertEquals("Active", MediaTestHooks.statusOf(server, video));

    }

    @Test
    public void albumAccessSettingsCreateAndDeleteTheLink() {
        MediaTestHooks.addAlbum(server, "Trip", "User", media("a.png", new DateTime(2020, 5, 1, 10, 0)));
        MediaTestHooks.addAlbum(server, "Sea", "User");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AlbumsFragment albums = openAlbums(activity, 2);
        albums.getViewModel().onAlbumClick(0, album(albums, "Trip"));
        await(() -> screen(activity, ShowAlbumFragment.class) != null);
        screen(activity, ShowAlbumFragment.class).getViewModel().showAlbumActions();
        menuClick(activity, R.id.accessSettings);
        await(() -> screen(activity, AccessSettingsFragment.class) != null);
        AccessSettingsFragment access = screen(activity, AccessSettingsFragment.class);
        CompoundButton forLink = access.requireView().findViewById(R.id.accessForLink);
        // Reads the switch only after the model has loaded, so the false is not just the layout's
        // default.
        await(() -> access.getViewModel().getUiModelSubject().hasValue());
        assertFalse(forLink.isChecked());

        // access by link on: the server's link is shown
        forLink.setChecked(true);
        // getText returns a CharSequence, hence contentEquals rather than equals.
        await(() -> MediaTestHooks.albumLink(server, "Trip") != null
            && MediaTestHooks.albumLink(server, "Trip").contentEquals(access.requireView().<TextView>findViewById(R.id.link).getText()));
        assertTrue(access.requireView().findViewById(R.id.linkContainer).isShown());

        // off again: the server has no link, the screen shows none
        forLink.setChecked(false);
        // Switching off must clear both the server's link and the link row on screen.
        await(() -> MediaTestHooks.albumLink(server, "Trip") == null && !access.requireView().findViewById(R.id.linkContainer).isShown());
    }

    @Test
    public void albumViewerShowsTheItemAndDeletesItFromTheAlbum() {
        String photo = media("a.png", new DateTime(2020, 5, 1, 10, 0));
        String later = media("b.png", new DateTime(2020, 5, 2, 10, 0));
        MediaTestHooks.addAlbum(server, "Trip", "User", photo, later);
        MediaTestHooks.addAlbum(server, "Sea", "User");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AlbumsFragment albums = openAlbums(activity, 2);
        albums.getViewModel().onAlbumClick(0, album(albums, "Trip"));
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && MediaTest.mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems()).size() == 2);
        ShowAlbumFragment shown = screen(activity, ShowAlbumFragment.class);

        // a tap opens the viewer on that item (the newest); its delete takes it out of the album
        MediaTest.clickItem(shown.requireView().findViewById(R.id.itemsContainer), () -> shown.getAdapter().getItems(),
            app.gallery.model.MediaItem2.class);
        // The viewer is a dialog fragment, so find searches every fragment manager rather than
        // only the flow's screens.
        await(() -> find(activity.getSupportFragmentManager(), ShowMoreMediaDialog.class) != null
            && find(activity.getSupportFragmentManager(), ShowMoreMediaDialog.class).getView() != null);
        ShowMoreMediaDialog viewer = find(activity.getSupportFragmentManager(), ShowMoreMediaDialog.class);
        viewer.requireView().findViewById(R.id.delete).performClick();
        await(() -> Collections.singletonList(photo).equals(MediaTestHooks.albums(server).get("Trip"))
            && MediaTest.mediaIds(shown.getAdapter().getItems()).equals(Collections.singletonList(photo)));
        // "later" left the album but stays "Active" in the cloud.
        assertEquals("Active", MediaTestHooks.statusOf(server, later));
    }

    @Test
    public void aCurtainAlbumCardOpensTheAlbum() {
        String photo = media("a.png", new DateTime(2020, 5, 1, 10, 0));
        MediaTestHooks.addAlbum(server, "Trip", "User", photo);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // the albums, loaded by "all albums", are the curtain's cards
        openAlbums(activity, 1);
        activity.onBackPressed();
        await(() -> screen(activity, GalleryFragment.class) != null && activity.findViewById(R.id.albumsRecycler) != null);
        RecyclerView cards = activity.findViewById(R.id.albumsRecycler);
        // The cast to ListDelegationAdapter is needed to read the cards' items.
        MediaTest.clickItem(cards, () -> ((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<BaseListItem>>) cards.getAdapter()).getItems(), Album.class);
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && MediaTest.mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems()).equals(Collections.singletonList(photo)));
        assertEquals("Trip", screen(activity, ShowAlbumFragment.class).getViewModel().getAlbum().getName());
    }

    @Test
    public void curtainVideosOpenBehindTheTariffsVideoFeature() {
        media("a.png", new DateTime(2020, 5, 1, 10, 0));
        String video = MediaTestHooks.addMedia(server, "b.mp4", "video", new DateTime(2020, 5, 2, 10, 0).getMillis(), png(4, 3));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> screen(activity, GalleryFragment.class) != null
            && MediaTest.mediaIds(screen(activity, GalleryFragment.class).getAdapter().getItems()).size() == 2);
        // the curtain's rows draw, each but the last with its divider
        await(() -> moreItem(activity, "video") != null);
        RecyclerView more = activity.findViewById(R.id.moreRecycler);
        // The rows are drawn once before their dividers are checked.
        more.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(360, 360, android.graphics.Bitmap.Config.ARGB_8888)));
        assertTrue(more.getChildAt(0).findViewById(R.id.divider).isShown());
        assertFalse(more.getChildAt(more.getChildCount() - 1).findViewById(R.id.divider).isShown());
        // unpaid: the curtain's videos show the block screen
        clickMoreItem(activity, "video");
        // The signed-in user has no tariff, so the videos row leads to the block screen.
        await(() -> Start.topScreen(activity) instanceof ru.telvolin.twomem.features.block.BlockFragment);

        // with the tariff's "video": the list of the videos
        activity.onBackPressed();
        await(() -> screen(activity, GalleryFragment.class) != null);
        server.setTariff("video", "Видео", "video");
        // Reloads the user so the new tariff is seen before the row is tapped again.
        Start.reloadUser();
        clickMoreItem(activity, "video");
        await(() -> screen(activity, MoreMediaFragment.class) != null
            && MediaTest.mediaIds(screen(activity, MoreMediaFragment.class).getAdapter().getItems()).equals(Collections.singletonList(video)));
    }

    /** Taps the gallery curtain's "more" item of [contentType]. */
    private static void clickMoreItem(AppActivity activity, String contentType) {
        await(() -> moreItem(activity, contentType) != null);
        moreItem(activity, contentType).performClick();
    }

    /**
     * Returns the row whose item is the MoreCurtainUiModel of contentType, or null while the list
     * is absent or that row is not laid out. Children with no adapter position (-1) are skipped.
     */
    private static View moreItem(AppActivity activity, String contentType) {
        RecyclerView list = activity.findViewById(R.id.moreRecycler);
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getChildAdapterPosition(list.getChildAt(i));
            Object item = position < 0 ? null
                : ((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<BaseListItem>>) list.getAdapter()).getItems().get(position);
            if (item instanceof MoreCurtainUiModel && ((MoreCurtainUiModel) item).getContentType().equals(contentType)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first over the manager and all child managers. Returns the first fragment of the given
     * type that is added and not being removed, or null if there is none.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded() && !fragment.isRemoving()) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Opens "all albums" from the gallery curtain and waits for [count] albums. */
    static AlbumsFragment openAlbums(AppActivity activity, int count) {
        // Waits for both the gallery and its "viewAll" button before the tap.
        await(() -> screen(activity, GalleryFragment.class) != null && activity.findViewById(R.id.viewAll) != null);
        activity.findViewById(R.id.viewAll).performClick();
        // The count must match exactly, so an album missing from or added to the server makes this
        // wait time out.
        await(() -> screen(activity, AlbumsFragment.class) != null
            && albumNames(screen(activity, AlbumsFragment.class).getAdapter().getItems()).size() == count);
        return screen(activity, AlbumsFragment.class);
    }

    /** Long-presses the item [id] of the album screen: selection mode with it selected. */
    static void select(ShowAlbumFragment album, String id) {
        // "position" counts only media items and serves as a presence check. "index" counts every
        // row, section headers included, which is what onItemLongClick takes.
        int position = MediaTest.mediaIds(album.getAdapter().getItems()).indexOf(id);
        int index = 0;
        for (BaseListItem item : album.getAdapter().getItems()) {
            if (item instanceof app.gallery.model.MediaItem2 && ((app.gallery.model.MediaItem2) item).getItemId().equals(id)) break;
            index++;
        }
        assertTrue(position >= 0);
        album.getViewModel().onItemLongClick((app.gallery.model.MediaItem2) album.getAdapter().getItems().get(index), index);
        // The long press is only done once the view model reports a selection.
        await(() -> album.getViewModel().hasSelectedItems());
    }

    private String media(String name, DateTime takenAt) {
        return MediaTestHooks.addMedia(server, name, "image", takenAt.getMillis(), png(4, 3));
    }

    /**
     * Throws AssertionError when no listed album has this name.
     */
    static Album album(AlbumsFragment albums, String name) {
        for (BaseListItem item : albums.getAdapter().getItems()) {
            if (item instanceof Album && ((Album) item).getName().equals(name)) return (Album) item;
        }
        throw new AssertionError("no album " + name);
    }

    /**
     * Null items give an empty list. Rows that are not albums are skipped.
     */
    static List<String> albumNames(List<BaseListItem> items) {
        List<String> names = new ArrayList<>();
        if (items != null) for (BaseListItem item : items) if (item instanceof Album) names.add(((Album) item).getName());
        return names;
    }

    /** Taps the item [id] of the menu on screen. */
    public static void menuClick(AppActivity activity, int id) {
        // The menu dialog can exist before its view does, so this waits for the item's view
        // itself.
        await(() -> menu(activity.getSupportFragmentManager()) != null
            && menu(activity.getSupportFragmentManager()).getView() != null
            && menu(activity.getSupportFragmentManager()).getView().findViewById(id) != null);
        menu(activity.getSupportFragmentManager()).requireView().findViewById(id).performClick();
    }

    private static MenuDialogFragment menu(FragmentManager manager) {
        return find(manager, MenuDialogFragment.class);
    }
}
