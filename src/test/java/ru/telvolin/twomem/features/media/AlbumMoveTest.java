package ru.telvolin.twomem.features.media;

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
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment;
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment;
import ru.telvolin.twomem.server.MediaTestHooks;
import ru.telvolin.twomem.features.share.access.AccessSettingsFragment;
import app.media.album.show.ShareLinkHandler;
import app.ui.share.AppForShareInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static ru.telvolin.twomem.features.media.AlbumsTest.album;
import static ru.telvolin.twomem.features.media.AlbumsTest.albumNames;
import static ru.telvolin.twomem.features.media.AlbumsTest.openAlbums;
import static ru.telvolin.twomem.features.media.AlbumsTest.select;
import static ru.telvolin.twomem.features.media.MediaTest.await;
import static ru.telvolin.twomem.features.media.MediaTest.png;
import static ru.telvolin.twomem.features.media.MediaTest.screen;

/** An album's items moved into another album, favourites and the album's link handed to an app. */
@RunWith(RobolectricTestRunner.class)
public class AlbumMoveTest extends ServerTest {

    /**
     * Each test signs in with a validated network and a ready WorkManager before any activity is
     * built, so the activity opens on the signed-in start.
     */
    @Before
    public void signIn() {
        Start.validatedNetwork();
        Start.initWorkManager();
        Start.signIn(server);
    }

    @Test
    public void selectedItemsMoveIntoAnotherAlbum() {
        // The day sets the order: the album lists newest first, so "later" (day 2) comes before
        // "photo" (day 1).
        String photo = media("a.png", 1);
        String later = media("b.png", 2);
        MediaTestHooks.addAlbum(server, "Trip", "User", photo, later);
        MediaTestHooks.addAlbum(server, "Sea", "User");
        MediaTestHooks.addAlbum(server, "Home", "User");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The 3 must equal the number of albums added above, because openAlbums waits for exactly
        // that many.
        AlbumsFragment albums = openAlbums(activity, 3);
        albums.getViewModel().onAlbumClick(0, album(albums, "Trip"));
        // Waits for both items and not just the screen, so that select finds "later" in the
        // adapter.
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && MediaTest.mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems()).size() == 2);
        ShowAlbumFragment shown = screen(activity, ShowAlbumFragment.class);
        select(shown, later);
        shown.getViewModel().onActionMenuItemClick(false,
            MediaTest.menuItem(new ArrayList<>(shown.getViewModel().toolbarMenu(false)), R.id.move));

        // the target list: the other albums only
        await(() -> Start.topScreen(activity) instanceof AlbumsFragment && Start.topScreen(activity) != albums
            && new java.util.HashSet<>(albumNames(((AlbumsFragment) Start.topScreen(activity)).getAdapter().getItems()))
                .equals(new java.util.HashSet<>(Arrays.asList("Sea", "Home"))));
        // The await above has already checked the top screen's type, so this cast holds.
        AlbumsFragment target = (AlbumsFragment) Start.topScreen(activity);
        target.getViewModel().onAlbumClick(0, album(target, "Sea"));
        // "shown" is the album fragment from before the move. Its adapter must drop the moved item
        // in place while the flow returns to it.
        await(() -> MediaTestHooks.albums(server).get("Sea").equals(Collections.singletonList(later))
            && Start.topScreen(activity) instanceof ShowAlbumFragment
            && MediaTest.mediaIds(shown.getAdapter().getItems()).equals(Collections.singletonList(photo)));
        // This is a move, not a copy: the source album keeps only the item that was not selected.
        assertEquals(Collections.singletonList(photo), MediaTestHooks.albums(server).get("Trip"));
    }

    @Test
    public void albumLinkIsHandedToTheChosenApp() throws Exception {
        MediaTestHooks.addAlbum(server, "Trip", "User", media("a.png", 1));
        MediaTestHooks.addAlbum(server, "Sea", "User");
        // The package manager gets an activity that accepts ACTION_SEND with text/plain in the
        // default category. Without it, an intent aimed at that package would not resolve.
        android.content.ComponentName messenger = new android.content.ComponentName("org.example.messenger", "org.example.messenger.Send");
        org.robolectric.shadows.ShadowPackageManager packages = org.robolectric.Shadows.shadowOf(
            org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(messenger);
        android.content.IntentFilter send = new android.content.IntentFilter(android.content.Intent.ACTION_SEND);
        send.addDataType("text/plain");
        send.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(messenger, send);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AlbumsFragment albums = openAlbums(activity, 2);
        albums.getViewModel().onAlbumClick(0, album(albums, "Trip"));
        await(() -> screen(activity, ShowAlbumFragment.class) != null);
        ShowAlbumFragment shown = screen(activity, ShowAlbumFragment.class);

        // the album's link from its access settings, handed to the app chosen for it
        shown.getViewModel().navigateToAccessSettingsScreen();
        await(() -> screen(activity, AccessSettingsFragment.class) != null);
        AccessSettingsFragment access = screen(activity, AccessSettingsFragment.class);
        // Waits for the screen's first UI model, so the switch shows the loaded settings before it
        // is flipped.
        await(() -> access.getViewModel().getUiModelSubject().hasValue());
        access.requireView().<android.widget.CompoundButton>findViewById(R.id.accessForLink).setChecked(true);
        await(() -> MediaTestHooks.albumLink(server, "Trip") != null);
        String link = MediaTestHooks.albumLink(server, "Trip");
        // The handler is called directly with the chosen app, so no chooser takes part. It runs on
        // the album screen's view model.
        new ShareLinkHandler(shown.getViewModel(), new AppForShareInfo(messenger.getPackageName(), "Messenger")).accept(link);
        // peekNextStartedActivity waits without consuming the intent. getNextStartedActivity then
        // takes it.
        await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_SEND, sent.getAction());
        assertEquals(link, sent.getStringExtra(android.content.Intent.EXTRA_TEXT));
        assertEquals(messenger.getPackageName(), sent.getPackage());
    }

    /**
     * The day is a day of May 2020 at 10:00; a higher day makes a newer item.
     */
    private String media(String name, int day) {
        return MediaTestHooks.addMedia(server, name, "image", new DateTime(2020, 5, day, 10, 0).getMillis(), png(4, 3));
    }
}
