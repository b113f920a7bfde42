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

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Offline copies: the settings' clear-offline removes the kept copies after the user confirms it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTest extends ServerTest {

    @Test
    public void clearOfflineRemovesTheKeptCopiesOnceConfirmed() throws IOException {
        Start.signIn(server, "files");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        File offline = new File(activity.getFilesDir(), "offline");
        offline.mkdirs();
        File copy = new File(offline, "photo.jpg");
        Files.write(copy.toPath(), new byte[]{1, 2, 3});

        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment);
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.more);
        Start.await(() -> settings(activity) != null);
        settings(activity).requireView().findViewById(R.id.clearOffline).performClick();

        // the code asks first: cancelling keeps the copy
        Start.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        Start.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(copy.exists());

        settings(activity).requireView().findViewById(R.id.clearOffline).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Start.await(() -> !copy.exists());
        assertFalse(copy.exists());
    }

    private static SettingsFragment settings(AppActivity activity) {
        if (!(activity.currentFlow() instanceof MoreFlowFragment)) return null;
        List<Fragment> fragments = activity.currentFlow().getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SettingsFragment && fragment.isVisible()) return (SettingsFragment) fragment;
        }
        return null;
    }
}
