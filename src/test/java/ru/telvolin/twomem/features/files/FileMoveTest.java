package ru.telvolin.twomem.features.files;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.decoration.BaseListItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.files.folder.FilePreview;
import ru.telvolin.twomem.features.files.folder.add.AddFolderFragment;
import ru.telvolin.twomem.features.files.folder.choose.ChooseFolderFragment;
import ru.telvolin.twomem.server.FolderAreaKt;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.telvolin.twomem.features.files.FilesTest.click;
import static ru.telvolin.twomem.features.files.FilesTest.folder;
import static ru.telvolin.twomem.features.files.FilesTest.hasText;
import static ru.telvolin.twomem.features.files.FilesTest.names;
import static ru.telvolin.twomem.features.files.FilesTest.openFilesTab;
import static ru.telvolin.twomem.features.files.FilesTest.set;
import static ru.telvolin.twomem.features.files.FilesTest.top;

/** The selection menu's Move: the folder picker (ChooseFolderFragment over FolderPicker) and its "move here". */
@RunWith(RobolectricTestRunner.class)
public class FileMoveTest extends ServerTest {

    /**
     * Set by moveReport for the tests that start from it.
     */
    private AppActivity activity;
    private String documents;
    private String report;

    /** Signed in with Документы and report.txt at the root, the picker opened for report.txt */
    private ChooseFolderFragment moveReport() throws IOException {
        Start.signIn(server, "files");
        documents = server.addFolder("Документы");
        report = server.addFile("report.txt", "document", new byte[]{1});
        activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("Документы", "report.txt")));
        ChooseFolderFragment picker = openMove(activity, "report.txt");
        // The picker fills its list asynchronously. report.txt is listed but only the folder is
        // enabled.
        Start.await(() -> enabledNames(picker).equals(set("Документы")));
        return picker;
    }

    @Test
    public void moveTakesTheSelectedFileIntoThePickedFolder() throws IOException {
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        server.addFolder("Архив");
        String report = server.addFile("report.txt", "document", new byte[]{1});
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("Документы", "Архив", "report.txt")));

        ChooseFolderFragment picker = openMove(activity, "report.txt");
        // the root's folders can be picked, the file can't; the file's own folder is not a destination
        Start.await(() -> enabledNames(picker).equals(set("Документы", "Архив")) && pickerNames(picker).contains("report.txt"));
        // The picker starts in the file's own folder, the root, so there is nothing to move into
        // yet.
        assertFalse(moveHere(picker).isEnabled());

        pick(picker, "Документы");
        // Move here is pressed only once the tracker reports the picked folder, so the move goes
        // into Документы.
        Start.await(() -> documents.equals(picker.getViewModel().getContentTracker().getFolderId()) && moveHere(picker).isEnabled());
        moveHere(picker).performClick();

        Start.await(() -> documents.equals(server.parentOf(report)));
        // folder(activity) is null while the picker gives way to the folder screen, hence the null
        // check.
        Start.await(() -> folder(activity) != null && names(folder(activity)).equals(set("Документы", "Архив")));
        assertFalse(folder(activity).getViewModel().isInSelectionMode());
        click(activity, "Документы");
        Start.await(() -> names(folder(activity)).equals(set("report.txt")));
    }

    @Test
    public void aMoveTheServerRefusesShowsTheCodesErrorAndMovesNothing() throws IOException {
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        String archive = server.addFolder("Архив");
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("Документы", "Архив")));

        ChooseFolderFragment picker = openMove(activity, "Документы");
        // the moved folder itself can't be picked
        Start.await(() -> enabledNames(picker).equals(set("Архив")));
        // meanwhile another device has put Архив into Документы: this move would put Документы into itself
        FolderAreaKt.moveFolder(server, archive, documents);
        pick(picker, "Архив");
        Start.await(() -> archive.equals(picker.getViewModel().getContentTracker().getFolderId()) && moveHere(picker).isEnabled());

        // Older dialogs are closed so that the latest dialog showing the text can only come from
        // this move.
        FileSelectionTest.closeAlerts();
        moveHere(picker).performClick();
        alertWith(activity.getString(R.string.msg_files_in_folder_already_exists, 1));
        // Nothing moved: Документы is still at the root, and Архив stays where the other device
        // put it.
        assertEquals("root", server.parentOf(documents));
        assertEquals(documents, server.parentOf(archive));
    }

    @Test
    public void aFailedMoveOffersARetryThatMoves() throws IOException {
        ChooseFolderFragment picker = moveReport();
        pick(picker, "Документы");
        Start.await(() -> moveHere(picker).isEnabled());

        // The refusal holds for every request until setRefusal(null).
        server.setRefusal(503);
        FileSelectionTest.closeAlerts();
        moveHere(picker).performClick();
        Dialog alert = alertWith(activity.getString(R.string.msg_fail_to_move));
        assertEquals("root", server.parentOf(report));
        // After the failure the picker stays on top, so the retry still knows the destination.
        assertTrue(top(activity) instanceof ChooseFolderFragment);

        // The refusal is lifted before Retry, so the retried move succeeds.
        server.setRefusal(null);
        alert.findViewById(R.id.positiveButton).performClick();
        Start.await(() -> documents.equals(server.parentOf(report)));
        Start.await(() -> folder(activity) != null && names(folder(activity)).equals(set("Документы")));
    }

    @Test
    public void thePickersAddCreatesAFolderAndMovesIntoItAtOnce() throws IOException {
        ChooseFolderFragment picker = moveReport();
        // into a folder and back up: the picker shows the root again
        pick(picker, "Документы");
        // Inside Документы the list is empty and move here is enabled, since this is not the
        // file's own folder.
        Start.await(() -> pickerNames(picker).isEmpty() && moveHere(picker).isEnabled());
        // true means the picker handled back by going up a level rather than closing.
        assertTrue(picker.onBackPressed());
        Start.await(() -> pickerNames(picker).equals(set("Документы", "report.txt")) && !moveHere(picker).isEnabled());

        tapAppBar(activity, R.id.add);
        Start.await(() -> top(activity) instanceof AddFolderFragment);
        FilesTest.enterName((AddFolderFragment) top(activity), "Новая");

        // the new folder replaces the picker, with the file moved into it
        Start.await(() -> folder(activity) != null && !folder(activity).getViewModel().isRoot()
            && names(folder(activity)).equals(set("report.txt")));
        // The new folder was made at the root, where the picker stood when Add was tapped.
        assertEquals("root", server.parentOf(server.parentOf(report)));
        // Back from the new folder leads to the root, which now holds two folders and no
        // report.txt.
        activity.onBackPressed();
        Start.await(() -> folder(activity) != null && names(folder(activity)).equals(set("Документы", "Новая")));
    }

    /** Selects [name] in the folder and taps the selection menu's Move: the picker opens */
    private static ChooseFolderFragment openMove(AppActivity activity, String name) {
        FileSelectionTest.longClick(activity, name);
        FileSelectionTest.clickToolbar(activity, R.id.move);
        Start.await(() -> top(activity) instanceof ChooseFolderFragment);
        return (ChooseFolderFragment) top(activity);
    }

    /** The shown dialog with [text] (the move's progress dialog comes and goes before it) */
    private static Dialog alertWith(String text) {
        Start.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            // The progress dialog can be the latest for a moment, so it must also be showing and
            // hold the text.
            return latest != null && latest.isShowing() && hasText(latest.getWindow().getDecorView(), text);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static View moveHere(ChooseFolderFragment picker) {
        return picker.requireView().findViewById(R.id.moveHere);
    }

    private static HashSet<String> pickerNames(ChooseFolderFragment picker) {
        HashSet<String> names = new HashSet<>();
        for (FilePreview file : files(picker)) names.add(file.getName().toString());
        return names;
    }

    private static HashSet<String> enabledNames(ChooseFolderFragment picker) {
        HashSet<String> names = new HashSet<>();
        for (FilePreview file : files(picker)) if (file.getEnabled()) names.add(file.getName().toString());
        return names;
    }

    private static List<FilePreview> files(ChooseFolderFragment picker) {
        List<FilePreview> files = new java.util.ArrayList<>();
        List<BaseListItem> items = picker.getAdapter().getItems();
        // The adapter's items are null before the first load, which gives an empty list.
        if (items != null) for (BaseListItem item : items) if (item instanceof FilePreview) files.add((FilePreview) item);
        return files;
    }

    /** Taps the picker's row of the folder [name] */
    private static void pick(ChooseFolderFragment picker, String name) {
        List<BaseListItem> items = picker.getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FilePreview && ((FilePreview) items.get(i)).getName().toString().equals(name)) {
                RecyclerView list = picker.requireView().findViewById(R.id.itemsContainer);
                Start.row(list, i, 320, 470).performClick();
                // Runs the click's posted main-thread work before returning.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not in the picker");
    }
}
