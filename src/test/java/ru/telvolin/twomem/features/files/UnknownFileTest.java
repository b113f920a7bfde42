package ru.telvolin.twomem.features.files;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.files.folder.FilePreview;
import ru.telvolin.twomem.features.files.open.unknown.UnknownFileFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

import java.io.IOException;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static ru.telvolin.twomem.features.files.FilesTest.folder;
import static ru.telvolin.twomem.features.files.FilesTest.files;
import static ru.telvolin.twomem.features.files.FilesTest.names;
import static ru.telvolin.twomem.features.files.FilesTest.openFilesTab;
import static ru.telvolin.twomem.features.files.FilesTest.set;
import static ru.telvolin.twomem.features.media.AlbumsTest.menuClick;

/**
 * The screen of a file the app does not show itself (no screen of this version opens it): the file's name in the
 * app bar; the more menu's "send" downloads the file and hands it to the system chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class UnknownFileTest extends ServerTest {

    @Test
    public void showsTheFilesNameAndSendsTheDownloadedFile() throws IOException {
        FileSelectionTest.forgetFileProviderRoots();
        Start.signIn(server, "files");
        server.addFile("notes.xyz", "document", "заметки".getBytes(StandardCharsets.UTF_8));
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("notes.xyz")));

        Bundle arguments = new Bundle();
        // The root holds only notes.xyz, so the first row is its preview. It is passed to the
        // screen under this argument key.
        arguments.putParcelable("Extras key - data", files(folder(activity)).get(0));
        UnknownFileFragment screen = new UnknownFileFragment();
        screen.setArguments(arguments);
        // inside the files flow, as its router opens a screen: the screen's menu goes through the flow's router
        folder(activity).getViewModel().getRouter().navigateTo(new SupportAppScreen() {
            @Override
            public Fragment getFragment() {
                return screen;
            }
        });
        Start.await(() -> screen.getView() != null);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title is set after the view exists, so the test waits for it.
        Start.await(() -> "notes.xyz".contentEquals(String.valueOf(toolbar.getTitle())));

        tapAppBar(activity, R.id.more);
        // "send" in the more menu, which downloads the file before the chooser opens.
        menuClick(activity, R.id.share);

        Start.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        ArrayList<Uri> streams = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Exactly one stream: the downloaded file, again as a content URI with the app's
        // authority.
        assertEquals(1, streams.size());
        assertEquals("ru.telvolin.twomem", streams.get(0).getAuthority());
        // Like a file click, sending keeps the downloaded copy in the cache directory under the
        // file's name.
        File copy = new File(activity.getCacheDir(), "notes.xyz");
        assertEquals("заметки", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }
}
