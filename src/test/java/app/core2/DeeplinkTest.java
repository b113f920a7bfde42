package app.core2;

import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.contacts.ContactsFlowFragment;
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment;
import ru.telvolin.twomem.features.files.FilesFlowFragment;
import ru.telvolin.twomem.features.files.folder.FolderFragment;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;
import ru.telvolin.twomem.features.more.MoreFlowFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.features.optimization.OptimizationFlowFragment;
import ru.telvolin.twomem.features.optimization.OptimizationFragment;

import app.bucket.trash.BucketFragment;
import ru.telvolin.twomem.features.media.album.list.AlbumsFragment;
import ru.telvolin.twomem.features.more.send.WriteToUsDialog;
import ru.telvolin.twomem.features.more.support.SupportFragment;
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * AppActivity started with data: DeeplinkHandler opens the flow the link's key (its host) names instead of the
 * start flow; a link that comes to the running activity (onNewIntent) does the same.
 */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest extends ServerTest {


    @Before
    public void setUp() throws Exception {
        // JUnit runs ServerTest's @Before first, so the server is up before this sign-in, and
        // every activity below starts signed in.
        Start.signIn(server);
    }

    @Test
    public void eachFlowKeyOpensItsFlowWithItsFirstScreen() {
        // Each row gives the link key, the flow expected in the flow container and the screen that
        // flow shows first.
        Object[][] links = {
            {"GALLERY", MediaFlowFragment.class, GalleryFragment.class},
            {"CONTACTS", ContactsFlowFragment.class, ContactsCopyFragment.class},
            {"FILES", FilesFlowFragment.class, FolderFragment.class},
            {"OPTIMIZATION", OptimizationFlowFragment.class, OptimizationFragment.class},
            {"MORE", MoreFlowFragment.class, SettingsFragment.class},
        };
        for (Object[] link : links) {
            ActivityController<AppActivity> controller = open((String) link[0]);
            AppActivity activity = controller.get();
            // Waits for the flow's child screen as well, since both are checked below.
            Start.await(() -> shown(activity) != null && firstScreen(activity) != null);
            // The key is the assertion message, so a failure names the link that broke.
            assertEquals((String) link[0], link[1], shown(activity).getClass());
            assertEquals((String) link[0], link[2], firstScreen(activity).getClass());
            // Each activity is destroyed before the next key, so only one is alive at a time.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void eachScreenKeyOpensItsScreen() {
        // These keys put the screen itself into the flow container, so no child screen is checked.
        Object[][] links = {
            {"BUCKET", BucketFragment.class},
            {"TARIFF", TariffChoiceFragment.class},
            {"SUPPORT", SupportFragment.class},
            {"WRITE_TO_US", WriteToUsDialog.class},
            {"ALBUMS", AlbumsFragment.class},
        };
        for (Object[] link : links) {
            ActivityController<AppActivity> controller = open((String) link[0]);
            AppActivity activity = controller.get();
            // Waits for the screen's view too, so the screen is created before its class is
            // checked.
            Start.await(() -> shown(activity) != null && shown(activity).getView() != null);
            assertEquals((String) link[0], link[1], shown(activity).getClass());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void linkToTheRunningActivityOpensItsFlowAndAnUnknownKeyNothing() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        // Without a link the activity opens the start flow, the media flow for a signed-in user.
        Start.await(() -> shown(activity) instanceof MediaFlowFragment); // the start, signed in

        // Delivered through onNewIntent to the running activity; the check below expects the
        // activity to keep it as its intent.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("twomem://FILES")));
        Start.await(() -> shown(activity) instanceof FilesFlowFragment);
        assertEquals("FILES", activity.getIntent().getData().getHost());

        // a key the handler does not know (keys are upper case) changes nothing
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("twomem://gallery")));
        // The condition always holds, so this runs the main looper once and lets the link be
        // handled.
        Start.await(() -> true);
        assertTrue(shown(activity) instanceof FilesFlowFragment);
        controller.pause().stop().destroy();

        // started with it, the activity opens no flow at all: the start flow is not asked for either
        ActivityController<AppActivity> unknown = open("UNKNOWN");
        Start.await(() -> true);
        // The flow container stays empty: an unknown key at start opens no flow.
        assertNull(shown(unknown.get()));
        unknown.pause().stop().destroy();
    }

    /**
     * The key becomes the link's host, so FILES gives a link whose host is FILES.
     */
    private static ActivityController<AppActivity> open(String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twomem://" + key));
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    private static Fragment shown(AppActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.flowContainer);
    }

    /**
     * Null while no flow is shown or the flow has no screens yet.
     */
    private static Fragment firstScreen(AppActivity activity) {
        Fragment flow = shown(activity);
        return flow == null || flow.getChildFragmentManager().getFragments().isEmpty()
            ? null : flow.getChildFragmentManager().getFragments().get(0);
    }
}
