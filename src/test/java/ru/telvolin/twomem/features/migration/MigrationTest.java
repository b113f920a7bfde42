package ru.telvolin.twomem.features.migration;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.migration.ui.MigrationInfoListItem;
import app.ui.decoration.BaseListItem;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.files.FilesFlowFragment;
import ru.telvolin.twomem.features.files.folder.FolderFragment;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.migration.notify.NotifyMigrationFragment;
import ru.telvolin.twomem.server.MigrationTestHooks;

import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Migration from the old app: the server marks the user's data as migrated, the files tab shows the migration banner,
 * which opens NotifyMigrationFragment; "all data" asks for the user again (RequestMigrationWorker), a comment on missing
 * data goes to the server as feedback (SendMigrationFeedbackWorker); closing the banner approves the migration
 * (ApproveMigrationWorker). The post-migration resync (MigrationSyncStarter) is started by nothing in this version.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends ServerTest {

    @Test
    public void theBannerOpensTheNoticeAndAllDataRequestsTheUserAgain() {
        NotifyMigrationFragment notice = openNotice();
        // Clicked without changing the choice; the unique work updateMigrationWork must finish
        // with SUCCEEDED.
        notice.requireView().findViewById(R.id.notify).performClick();

        assertEquals(WorkInfo.State.SUCCEEDED, finished("updateMigrationWork").getState());
    }

    @Test
    public void aCommentOnMissingDataReachesTheServerAsFeedback() {
        NotifyMigrationFragment notice = openNotice();
        View view = notice.requireView();
        // The comment field becomes visible only after partData is picked.
        view.<RadioGroup>findViewById(R.id.choiceContainer).check(R.id.partData);
        Start.await(() -> view.findViewById(R.id.comment).getVisibility() == View.VISIBLE);
        // nothing typed: the notice can't be sent
        assertTrue(!view.findViewById(R.id.notify).isEnabled());
        view.<EditText>findViewById(R.id.comment).setText("Нет альбома «Отпуск»");
        Start.await(() -> view.findViewById(R.id.notify).isEnabled());
        view.findViewById(R.id.notify).performClick();

        // The longer limit is there because the feedback goes through background work before it
        // reaches the server.
        Start.await(() -> !server.getFeedback().isEmpty(), 30);
        assertEquals("Нет альбома «Отпуск»", server.getFeedback().get(0).get("text"));
    }

    @Test
    public void aRefusedRequestIsRetriedLater() {
        NotifyMigrationFragment notice = openNotice();
        // The refusal is set only after openNotice, which itself needs the server's answers to
        // show the banner and the notice.
        server.setRefusal(503);
        notice.requireView().findViewById(R.id.notify).performClick();

        // A refused attempt leaves the work ENQUEUED for a retry, not FAILED; wait until at least
        // one attempt has run and stopped.
        WorkInfo info = awaitWork("updateMigrationWork",
            i -> i.getRunAttemptCount() >= 1 && i.getState() != WorkInfo.State.RUNNING);
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
    }

    @Test
    public void closingTheBannerApprovesTheMigrationAndHidesTheBanner() {
        AppActivity activity = bannerShown();
        FolderFragment folder = (FolderFragment) Start.topScreen(activity);
        RecyclerView list = folder.requireView().findViewById(R.id.itemsContainer);
        Start.row(list, banner(folder), 320, 470).findViewById(R.id.migrationClose).performClick();
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.title_migration_approve),
            ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.title).getText().toString());
        // In the approve dialog, cancelButton is the one that approves: the work succeeds and the
        // banner leaves the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();

        assertEquals(WorkInfo.State.SUCCEEDED, finished("updateMigrationWork").getState());
        // banner returns -1 when the list holds no MigrationInfoListItem.
        Start.await(() -> banner(Start.topScreen(activity)) < 0);
    }

    /** Signed in with files, migrated on the server: the files tab's banner opens the notice */
    private NotifyMigrationFragment openNotice() {
        AppActivity activity = bannerShown();
        FolderFragment folder = (FolderFragment) Start.topScreen(activity);
        RecyclerView list = folder.requireView().findViewById(R.id.itemsContainer);
        Start.row(list, banner(folder), 320, 470).performClick();
        return Start.screen(activity, NotifyMigrationFragment.class);
    }

    /** Signed in with files, migrated on the server: the files tab shows the banner */
    private AppActivity bannerShown() {
        Start.validatedNetwork();
        // WorkManager is set up before anything can enqueue the migration workers.
        Start.initWorkManager();
        Start.signIn(server, "files");
        server.addFolder("Документы");
        // The migrated-at time marks the data as migrated; reloadUser picks it up before the
        // activity is built.
        MigrationTestHooks.setMigratedAt(server, new DateTime(2020, 5, 1, 10, 0).getMillis());
        Start.reloadUser();

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.announceNetwork();
        // The app opens on the media flow; the banner lives only in the files tab.
        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment);
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.files);
        Start.await(() -> activity.currentFlow() instanceof FilesFlowFragment);
        // The banner appears only after the folder list has loaded, hence the longer limit.
        Start.await(() -> banner(Start.topScreen(activity)) >= 0, 30);
        return activity;
    }

    /** The banner's position in the folder's list (-1: not shown) */
    private static int banner(Fragment screen) {
        // A null item list means the folder hasn't loaded yet and counts as no banner.
        if (!(screen instanceof FolderFragment) || ((FolderFragment) screen).getAdapter().getItems() == null) return -1;
        List<BaseListItem> items = ((FolderFragment) screen).getAdapter().getItems();
        for (int i = 0; i < items.size(); i++) if (items.get(i) instanceof MigrationInfoListItem) return i;
        return -1;
    }

    /** The unique work [name] once finished */
    private static WorkInfo finished(String name) {
        // isFinished is also true for FAILED and CANCELLED, so callers check the state themselves.
        return awaitWork(name, i -> i.getState().isFinished());
    }

    /** The unique work [name] once it meets [condition] */
    private static WorkInfo awaitWork(String name, Predicate<WorkInfo> condition) {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        // info is null until the work is enqueued, so the condition is tested only once it exists.
        Start.await(() -> info(workManager, name) != null && condition.test(info(workManager, name)), 30);
        return info(workManager, name);
    }

    private static WorkInfo info(WorkManager workManager, String name) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
            // Unique work is read by its first entry; an empty list gives null so the wait keeps
            // polling.
            return infos.isEmpty() ? null : infos.get(0);
        } catch (Exception e) {
            // A failed lookup fails the test instead of reading as "no work yet".
            throw new AssertionError(e);
        }
    }
}
