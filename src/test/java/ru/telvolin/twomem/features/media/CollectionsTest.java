package ru.telvolin.twomem.features.media;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.data.Album;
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
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;
import ru.telvolin.twomem.server.MediaTestHooks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static ru.telvolin.twomem.features.media.MediaTest.await;
import static ru.telvolin.twomem.features.media.MediaTest.png;
import static ru.telvolin.twomem.features.media.MediaTest.screen;

/** The gallery curtain's collections (the server makes them), loaded by LoadCollectionsWorker. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends ServerTest {

    @Before
    public void signIn() {
        Start.validatedNetwork();
        Start.initWorkManager();
        Start.signIn(server);
    }

    @Test
    public void theCurtainShowsTheServersCollectionsAndOpensOne() {
        List<String> five = new ArrayList<>();
        for (int i = 0; i < 5; i++) five.add(photo(i));
        MediaTestHooks.addCollection(server, "summer", five.toArray(new String[0]));
        // a collection of four items or fewer is not shown in the curtain
        MediaTestHooks.addCollection(server, "winter", five.subList(0, 4).toArray(new String[0]));
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        await(() -> screen(activity, GalleryFragment.class) != null && activity.findViewById(R.id.collectionsContainer) != null);
        GalleryFragment gallery = screen(activity, GalleryFragment.class);
        await(() -> gallery.getCollectionsAdapter().getItemCount() == 1);
        assertEquals("summer", ((Album) gallery.getCollectionsAdapter().getItems().get(0)).getName());

        RecyclerView collections = activity.findViewById(R.id.collectionsContainer);
        assertEquals(View.VISIBLE, collections.getVisibility());
        View row = Start.row(collections, 0, 1080, 400);
        assertEquals("Summer", row.<TextView>findViewById(R.id.name).getText().toString());

        // a tap opens the collection with its media
        row.performClick();
        await(() -> screen(activity, ShowAlbumFragment.class) != null
            && new HashSet<>(MediaTest.mediaIds(screen(activity, ShowAlbumFragment.class).getAdapter().getItems())).equals(new HashSet<>(five)));
    }

    private String photo(int day) {
        return MediaTestHooks.addMedia(server, "p" + day + ".png", "image", new DateTime(2020, 5, 1 + day, 10, 0).getMillis(), png(4, 3));
    }
}
