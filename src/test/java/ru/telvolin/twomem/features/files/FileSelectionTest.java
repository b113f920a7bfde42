package ru.telvolin.twomem.features.files;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.callback.MenuListItem;
import app.ui.decoration.BaseListItem;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.api.entities.requests.TrashRequest;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.files.folder.FilePreview;
import ru.telvolin.twomem.features.files.folder.FolderFragment;
import ru.telvolin.twomem.server.MediaTestHooks;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.telvolin.twomem.features.files.FilesTest.folder;
import static ru.telvolin.twomem.features.files.FilesTest.names;
import static ru.telvolin.twomem.features.files.FilesTest.openFilesTab;
import static ru.telvolin.twomem.features.files.FilesTest.set;

/** The folder browser's selection: a long press selects, the selection toolbar acts on what is selected. */
@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest extends ServerTest {

    @Test
    public void selectedFilesAndFoldersGoToTheTrashAfterConfirmation() throws IOException {
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        String report = server.addFile("report.txt", "document", new byte[]{1});
        String photo = server.addFile("photo.jpg", "image", new byte[]{2});
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("Документы", "report.txt", "photo.jpg")));

        longClick(activity, "Документы");
        longClick(activity, "report.txt");
        // a folder among the selection: everything but sending
        assertEquals(Arrays.asList(R.id.share, R.id.move, R.id.download, R.id.deleteContent), toolbarIds(activity));
        assertFalse(toolbarItem(activity, R.id.share).isEnabled());
        assertTrue(toolbarItem(activity, R.id.deleteContent).isEnabled());

        // The dialog returned here is the baseline that shown() compares against to find the new
        // confirmation.
        Dialog previous = closeAlerts();
        clickToolbar(activity, R.id.deleteContent);
        Dialog alert = shown(previous);
        // The count 2 matches the two selected objects, the folder and the file.
        assertTrue(FilesTest.hasText(alert.getWindow().getDecorView(), activity.getString(R.string.msg_objects_to_trash, 2)));
        alert.findViewById(R.id.positiveButton).performClick();

        Start.await(() -> names(folder(activity)).equals(set("photo.jpg")));
        // Only the selected objects go to the trash. photo.jpg stays Active.
        assertEquals("InTrash", MediaTestHooks.statusOf(server, documents));
        assertEquals("InTrash", MediaTestHooks.statusOf(server, report));
        assertEquals("Active", MediaTestHooks.statusOf(server, photo));
        Start.await(() -> !folder(activity).getViewModel().isInSelectionMode());
    }

    @Test
    public void cancellingTheConfirmationTrashesNothing() throws IOException {
        Start.signIn(server, "files");
        String report = server.addFile("report.txt", "document", new byte[]{1});
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("report.txt")));

        longClick(activity, "report.txt");
        Dialog previous = closeAlerts();
        clickToolbar(activity, R.id.deleteContent);
        shown(previous).findViewById(R.id.cancelButton).performClick();
        // Lets the dismissal run before the server and the list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Active", MediaTestHooks.statusOf(server, report));
        assertEquals(set("report.txt"), names(folder(activity)));
        // Cancelling keeps selection mode, with the selection as it was.
        assertTrue(folder(activity).getViewModel().isInSelectionMode());
    }

    @Test
    public void selectedFilesAreSentThroughTheSystemChooser() throws IOException {
        // Cleared before this test's files are cached, since an earlier test in the same process
        // may have filled the cache.
        forgetFileProviderRoots();
        Start.signIn(server, "files");
        server.addFile("a.txt", "document", "первый".getBytes(StandardCharsets.UTF_8));
        server.addFile("b.txt", "document", "второй".getBytes(StandardCharsets.UTF_8));
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("a.txt", "b.txt")));

        longClick(activity, "a.txt");
        longClick(activity, "b.txt");
        assertTrue(toolbarItem(activity, R.id.share).isEnabled());
        clickToolbar(activity, R.id.share);

        Start.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        // Every stream is served by the app's own provider, whose authority is the package name.
        for (Uri uri : streams) assertEquals("ru.telvolin.twomem", uri.getAuthority());
        Start.await(() -> !folder(activity).getViewModel().isInSelectionMode());
    }

    /**
     * FileProvider keeps the roots it read first in a static cache: under Robolectric those are an earlier test's
     * directories, so a later test's cached files would find no root.
     */
    static void forgetFileProviderRoots() {
        try {
            // A private static field read by reflection. If it is missing, the test fails with an
            // AssertionError instead of passing silently.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Long-presses the list row of [name]: selection mode, the row selected */
    static void longClick(AppActivity activity, String name) {
        FolderFragment folder = folder(activity);
        for (FilePreview file : FilesTest.files(folder)) {
            if (file.getName().toString().equals(name)) {
                // The size before the press lets the wait check that this press added exactly one
                // item, even when selection mode is already on.
                int before = folder.getViewModel().getSelectionTracker().selectedItems().size();
                int position = folder.getAdapter().getItems().indexOf(file);
                RecyclerView list = folder.requireView().findViewById(R.id.itemsContainer);
                Start.row(list, position, 320, 470).performLongClick();
                // The toolbar appears only after the selection changes, so the wait also requires
                // it to be shown with delete enabled.
                Start.await(() -> folder.getViewModel().getSelectionTracker().selectedItems().size() == before + 1
                    && toolbarItems(activity).size() > 0 && toolbarItem(activity, R.id.deleteContent).isEnabled());
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    private static RecyclerView toolbar(AppActivity activity) {
        return activity.findViewById(R.id.selectionToolbar);
    }

    private static List<MenuListItem> toolbarItems(AppActivity activity) {
        List<MenuListItem> items = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = toolbar(activity).getAdapter();
        @SuppressWarnings("unchecked")
        List<BaseListItem> shown = ((com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<BaseListItem>>) adapter).getItems();
        // A hidden toolbar counts as empty even if its adapter still holds items. Items are null
        // before the first set.
        if (shown == null || toolbar(activity).getVisibility() != View.VISIBLE) return items;
        // Every toolbar item is taken to be a MenuListItem. Any other type throws
        // ClassCastException.
        for (BaseListItem item : shown) items.add((MenuListItem) item);
        return items;
    }

    private static List<Integer> toolbarIds(AppActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (MenuListItem item : toolbarItems(activity)) ids.add(item.getId());
        return ids;
    }

    private static MenuListItem toolbarItem(AppActivity activity, int id) {
        for (MenuListItem item : toolbarItems(activity)) if (item.getId() == id) return item;
        throw new AssertionError("no toolbar item " + id);
    }

    /** Taps the selection toolbar's item [id] (its view takes the item's id) */
    static void clickToolbar(AppActivity activity, int id) {
        RecyclerView list = toolbar(activity);
        int position = toolbarIds(activity).indexOf(id);
        Start.row(list, position, 480, 120).performClick();
    }

    static Dialog closeAlerts() {
        // Dismisses the showing dialogs, then idles so the dismissals finish before the latest
        // dialog is read as the baseline.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The alert shown after [previous] */
    private static Dialog shown(Dialog previous) {
        // A new dialog is one other than previous that is showing. When previous is null, any
        // showing dialog counts.
        Start.await(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
