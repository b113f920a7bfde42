package ru.telvolin.twomem.features.files;

import ru.telvolin.twomem.ServerTest;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.files.data.FileDataSource;
import app.ui.decoration.BaseListItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.block.BlockFragment;
import ru.telvolin.twomem.features.files.data.FileSyncWorker;
import ru.telvolin.twomem.features.files.data.MoveFilesUseCase;
import ru.telvolin.twomem.features.files.folder.FilePreview;
import ru.telvolin.twomem.features.files.folder.FolderFragment;
import ru.telvolin.twomem.features.files.folder.add.AddFolderFragment;
import ru.telvolin.twomem.features.files.search.FilesSearchFragment;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.server.TwoMemServer;
import ru.telvolin.twomem.server.UploadAreaKt;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The files tab against the server stand-in: the folder browser behind the tariff's "files" feature. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest extends ServerTest {

    @Test
    public void folderBrowserListsTheRootOpensASubfolderAndGoesBack() throws IOException {
        // Signing in with the "files" feature matters: without it the tab shows the block screen
        // instead of the folder browser.
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        server.addFolder("Пустая");
        server.addFile("report.txt", "document", "отчёт".getBytes(), documents);
        server.addFile("photo.jpg", "image", new byte[]{1, 2, 3});
        AppActivity activity = openFilesTab();
        // The rows are compared as a set, so their order is not checked. report.txt sits inside
        // Документы and must not appear at the root.
        Start.await(() -> names(folder(activity)).equals(set("Документы", "Пустая", "photo.jpg")));
        click(activity, "Документы");
        Start.await(() -> names(folder(activity)).equals(set("report.txt")));

        // Back from a subfolder returns to the root listing.
        activity.onBackPressed();
        Start.await(() -> names(folder(activity)).contains("Документы"));

        // an empty folder shows the code's empty state
        click(activity, "Пустая");
        // Checking isRoot as well as the empty text makes sure the wait ends only once the empty
        // subfolder is really open.
        Start.await(() -> folder(activity) != null && !folder(activity).getViewModel().isRoot()
            && hasText(folder(activity).requireView(), activity.getString(R.string.folder_empty)));
        assertTrue(names(folder(activity)).isEmpty());
    }

    @Test
    public void createFolderFromTheAddButtonShowsItInTheListAndATakenNameIsRefused() throws IOException {
        Start.signIn(server, "files");
        server.addFolder("Документы");
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("Документы")));

        AddFolderFragment add = openAddFolder(activity);
        enterName(add, "Проекты");
        Start.await(() -> names(folder(activity)).equals(set("Документы", "Проекты")));
        // The folder is created in the folder being shown, which is the root, so the server
        // reports its parent as "root".
        assertTrue(server.parentOf(idOf(folder(activity), "Проекты")).equals("root"));

        // the server refuses a name the folder already has: the code's error under the name, nothing is added
        AddFolderFragment again = openAddFolder(activity);
        // This name differs from the existing folder only in letter case, and it is still refused.
        enterName(again, "документы");
        TextInputLayout container = again.requireView().findViewById(R.id.nameContainer);
        // The error only appears after the server answers, so the test waits for it.
        Start.await(() -> container.getError() != null);
        assertEquals(activity.getString(R.string.folder_already_exists, "документы"), container.getError().toString());
        // Back closes the add screen. The folder list must then be unchanged, with no second
        // Документы.
        activity.onBackPressed();
        Start.await(() -> folder(activity) != null);
        assertEquals(set("Документы", "Проекты"), names(folder(activity)));
    }

    @Test
    public void filesPickedOnTheDeviceAreUploadedIntoTheShownRoot() throws IOException {
        Start.signIn(server, "files");
        server.addFolder("Документы");
        // The returned id is the media row the chooser's result points at below.
        long photo = Start.deviceMedia().add("Camera", "beach.jpg", false, new byte[]{1, 2, 3}, 1_600_000_000L);
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).equals(set("Документы")));

        // the curtain's add button offers files from the device: the chooser's pick is uploaded into the shown folder
        activity.findViewById(R.id.addContent).performClick();
        // clickText returns false until the menu is shown, so the await keeps trying.
        Start.await(() -> clickText(activity.currentFlow(), activity.getString(R.string.upload_files)));
        // peek leaves the started activity in place, and the get below takes it.
        Start.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The chooser returns the MediaStore files URI of the device photo added above.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
            new Intent().setData(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), photo)));
        Start.await(() -> UploadAreaKt.storedFiles(server).containsKey("beach.jpg"));
        // The stored place joins the file's type and its parent folder: an image uploaded at the
        // root gives "image:root".
        assertEquals("image:root", UploadAreaKt.storedPlace(server, "beach.jpg"));
    }

    /** The curtain's add button offers a new folder: the code's AddFolderScreen opens for the current folder */
    private static AddFolderFragment openAddFolder(AppActivity activity) {
        activity.findViewById(R.id.addContent).performClick();
        Start.await(() -> clickText(activity.currentFlow(), activity.getString(R.string.create_folder)));
        // Waits until the add screen is the visible screen on top of the files flow.
        Start.await(() -> top(activity) instanceof AddFolderFragment);
        return (AddFolderFragment) top(activity);
    }

    /** Types the name and taps the app bar's done button */
    static void enterName(AddFolderFragment add, String name) {
        add.requireView().<EditText>findViewById(R.id.name).setText(name);
        // Waits until the view model accepts the name, so done is not tapped before saving is
        // allowed.
        Start.await(() -> add.getViewModel().getCanSave());
        tapAppBar((AppActivity) add.requireActivity(), R.id.done);
    }

    static String idOf(FolderFragment folder, String name) {
        // The first row with a matching name wins. Names are compared as strings because getName
        // is converted with toString.
        for (FilePreview file : files(folder)) if (file.getName().toString().equals(name)) return file.getId();
        throw new AssertionError(name + " is not in the list");
    }

    /** Taps the list row (or view) that shows the text in one of the fragment's dialogs or screens */
    static boolean clickText(Fragment parent, String text) {
        // A dialog fragment's content lives in its dialog's window, not in getView, so that window
        // is searched instead.
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            View root = fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                ? ((DialogFragment) fragment).getDialog().getWindow().getDecorView() : fragment.getView();
            View view = root == null ? null : findText(root, text);
            if (view == null) continue;
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            return true;
        }
        // False lets callers retry inside Start.await until the dialog or screen is shown.
        return false;
    }

    static View findText(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree. Children are searched depth first,
        // and the first match is returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters only, so styled text still matches a plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aFileClickDownloadsTheFileAndOffersItToAnApp() throws IOException {
        Start.signIn(server, "files");
        server.addFile("notes.txt", "document", "Заметки".getBytes(StandardCharsets.UTF_8));
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).contains("notes.txt"));

        click(activity, "notes.txt");
        Start.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real VIEW intent, which carries the type and the content URI.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        // The file is shared through a content URI with this authority, not as a file path.
        assertEquals("ru.telvolin.twomem", view.getData().getAuthority());
        File copy = new File(activity.getCacheDir(), "notes.txt");
        // The downloaded copy is kept in the cache directory under the file's own name.
        assertEquals("Заметки", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void searchFindsFilesByNameInEveryFolder() throws IOException {
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        server.addFile("Отчёт за май.txt", "document", new byte[]{1}, documents);
        server.addFile("отчёт.pdf", "document", new byte[]{2});
        server.addFile("photo.jpg", "image", new byte[]{3});
        AppActivity activity = openFilesTab();
        Start.await(() -> names(folder(activity)).contains("photo.jpg"));
        // The file in Документы is never shown on screen. Only the sync brings it within reach of
        // search.
        assertEquals(WorkInfo.State.SUCCEEDED, sync());

        // the app bar's search field opens the search screen
        View field = findHint(activity.getWindow().getDecorView(), activity.getString(R.string.files_search_hint));
        while (!field.isClickable()) field = (View) field.getParent();
        field.performClick();
        Start.await(() -> top(activity) instanceof FilesSearchFragment);
        FilesSearchFragment search = (FilesSearchFragment) top(activity);
        EditText query = findEditText(search.requireView().findViewById(R.id.searchView));
        // Upper case still finds both "Отчёт" and "отчёт", including the one in a subfolder.
        query.setText("ОТЧЁТ");
        Start.await(() -> searchNames(search).equals(set("Отчёт за май.txt", "отчёт.pdf")));

        query.setText("нет такого");
        // With no match the search screen shows its empty-state view.
        Start.await(() -> search.requireView().findViewById(R.id.incEmptySearch).getVisibility() == View.VISIBLE);
        assertTrue(searchNames(search).isEmpty());
    }

    private static HashSet<String> searchNames(FilesSearchFragment search) {
        HashSet<String> names = new HashSet<>();
        // Items stay null until the first result arrives.
        if (search.getAdapter().getItems() == null) return names;
        for (BaseListItem item : search.getAdapter().getItems()) {
            if (item instanceof FilePreview) names.add(((FilePreview) item).getName().toString());
        }
        return names;
    }

    private static View findHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // The null check on the hint is needed because String.contentEquals throws on a null
        // argument.
        if (view instanceof TextView && ((TextView) view).getHint() != null && hint.contentEquals(((TextView) view).getHint())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        // Returns the first EditText found depth first, whether or not it is visible.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }


    @Test
    public void fileSyncPagesAllChangesThenOnlyThoseSinceTheLastSync() throws IOException {
        Start.signIn(server, "files");
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        FileDataSource files = component.getFileRepository().getFileDao();
        String documents = server.addFolder("Документы");
        String first = server.addFile("0.txt", "document", new byte[]{0}, documents);
        // Leaves at least 10 ms between the first file and the others, so it does not share their
        // change time.
        sleep();
        // This adds 519 files to the root.
        for (int i = 1; i < 520; i++) server.addFile(i + ".txt", "document", new byte[]{1});

        // the first sync pages everything (more than one page of 500) into the database
        assertEquals(WorkInfo.State.SUCCEEDED, sync());
        // 521 rows = the folder + 0.txt + 519 root files. That is more than one page of 500, so a
        // second page is needed.
        assertEquals(521, files.countAll());
        assertEquals(documents, files.findFile(first).getFolderId());

        // the next one asks for what changed since the last change it saw: a row removed here is not sent again
        files.deleteFiles(Arrays.asList(first));
        String added = server.addFile("new.txt", "document", new byte[]{2}, documents);
        // A second sync that sent everything again would bring back the deleted row.
        assertEquals(WorkInfo.State.SUCCEEDED, sync());
        assertEquals(null, files.findFile(first));
        assertEquals("new.txt", files.findFile(added).getName());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the files' sync worker (what SyncManager.syncFiles enqueues; its network constraint is never met under
     * Robolectric, whose JobScheduler runs no jobs).
     */
    static WorkInfo.State sync() {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // A fresh request each time, so every call runs the worker again.
        OneTimeWorkRequest sync = OneTimeWorkRequest.from(FileSyncWorker.class);
        workManager.enqueue(sync);
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so a failing worker ends the
        // wait too.
        Start.await(() -> state(workManager, sync).isFinished());
        return state(workManager, sync);
    }

    private static WorkInfo.State state(WorkManager workManager, OneTimeWorkRequest request) {
        try {
            // get blocks on WorkManager's future. Any failure becomes an AssertionError that
            // carries the cause.
            return workManager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void moveFilesUseCaseMovesOnTheServerAndInTheDatabaseAndReportsWhatItCouldNotMove() throws IOException {
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        String archive = server.addFolder("Архив", documents);
        String report = server.addFile("report.txt", "document", new byte[]{1});
        assertEquals(WorkInfo.State.SUCCEEDED, sync());
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        MoveFilesUseCase move = new MoveFilesUseCase(component.getFileRepository());

        // copy moves the file: its parent becomes the archive folder, both on the server and in
        // the database.
        move.copy(Arrays.asList(report), archive).blockingAwait();
        assertEquals(archive, server.parentOf(report));
        assertEquals(archive, component.getFileRepository().getFileDao().findFile(report).getFolderId());

        // a folder can't go into its own subfolder: the server refuses it, the code reports the refused ids
        Throwable refused = move.copy(Arrays.asList(documents), archive).blockingGet();
        assertTrue(refused instanceof MoveFilesUseCase.FailMoveException);
        assertEquals(Arrays.asList(documents), ((MoveFilesUseCase.FailMoveException) refused).getFiles());
        // The refused folder stays where it was.
        assertEquals("root", server.parentOf(documents));
    }

    @Test
    public void renameFolderRenamesOnTheServerAndInTheDatabase() throws IOException {
        Start.signIn(server, "files");
        String documents = server.addFolder("Документы");
        assertEquals(WorkInfo.State.SUCCEEDED, sync());
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();

        // renameFolder emits the renamed folder's id.
        assertEquals(documents, component.getFileRepository().renameFolder(documents, "Бумаги").blockingGet());
        assertEquals("Бумаги", server.nameOf(documents));
        assertEquals("Бумаги", component.getFileRepository().getFileDao().findFile(documents).getName());
        // Renaming keeps the folder's parent.
        assertEquals("root", component.getFileRepository().getFileDao().findFile(documents).getFolderId());
    }

    @Test
    public void withoutTheFilesFeatureTheTabShowsTheBlockScreen() throws IOException {
        Start.signIn(server);
        server.addFolder("Документы");
        // openFilesTab is not used here because it waits for a folder screen that never appears.
        AppActivity activity = openTab(Robolectric.buildActivity(AppActivity.class).setup().get());
        Start.await(() -> top(activity) instanceof BlockFragment);
        assertTrue(hasText(top(activity).requireView(), activity.getString(R.string.file_block_message)));
    }

    static AppActivity openFilesTab() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        openTab(activity);
        Start.await(() -> folder(activity) != null);
        return activity;
    }

    private static AppActivity openTab(AppActivity activity) {
        Start.announceNetwork();
        // The media flow is the one shown first, and the tab can only be switched after it
        // appears.
        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment);
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.files);
        Start.await(() -> activity.currentFlow() instanceof FilesFlowFragment);
        return activity;
    }

    /** The files flow's screen on top */
    static Fragment top(AppActivity activity) {
        // Null while another flow is shown, so callers' waits simply keep polling.
        if (!(activity.currentFlow() instanceof FilesFlowFragment)) return null;
        List<Fragment> fragments = activity.currentFlow().getChildFragmentManager().getFragments();
        // The last visible fragment in the manager's list is taken as the top one. Hidden screens
        // underneath are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) return fragments.get(i);
        }
        return null;
    }

    static FolderFragment folder(AppActivity activity) {
        Fragment top = top(activity);
        return top instanceof FolderFragment ? (FolderFragment) top : null;
    }

    static List<FilePreview> files(FolderFragment folder) {
        List<FilePreview> files = new ArrayList<>();
        // Empty rather than an exception when no folder screen is on top or its items have not
        // loaded yet.
        if (folder == null || folder.getAdapter().getItems() == null) return files;
        for (BaseListItem item : folder.getAdapter().getItems()) {
            if (item instanceof FilePreview) files.add((FilePreview) item);
        }
        return files;
    }

    /**
     * A set, so order is ignored and duplicate names count once.
     */
    static HashSet<String> names(FolderFragment folder) {
        HashSet<String> names = new HashSet<>();
        for (FilePreview file : files(folder)) names.add(file.getName().toString());
        return names;
    }

    static HashSet<String> set(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    /** Taps the list row of the file or folder [name] */
    static void click(AppActivity activity, String name) {
        // A folder screen must be on top when this is called.
        FolderFragment folder = folder(activity);
        List<BaseListItem> items = folder.getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof FilePreview && ((FilePreview) items.get(i)).getName().toString().equals(name)) {
                RecyclerView list = folder.requireView().findViewById(R.id.itemsContainer);
                int position = i;
                // a list shown again after going back may wait for its next layout pass
                Start.row(list, position, 320, 470).performClick();
                return;
            }
        }
        // Fails the test rather than silently clicking nothing.
        throw new AssertionError(name + " is not in the list");
    }

    static boolean hasText(View view, String text) {
        return findText(view, text) != null;
    }
}
