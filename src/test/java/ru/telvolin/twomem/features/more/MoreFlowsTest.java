package ru.telvolin.twomem.features.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Map;
import app.flow.fragment.FragmentScreen;
import java.util.function.Supplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.more.send.WriteToUsFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFlowFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.features.more.support.SupportFlowFragment;
import ru.telvolin.twomem.features.more.support.SupportFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another version's screens of the more tab that nothing in this version routes to: each is opened directly by the
 * signed-in activity's router (as a deep link opens a screen) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreFlowsTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        // Every test starts from a signed-in activity; screens are then opened through its router.
        activity = Start.signedInActivity(server);
    }

    @Test
    public void settingsFlowShowsTheSettingsFirst() {
        open(SettingsFlowFragment::new);
        Start.await(() -> activity.currentFlow() instanceof SettingsFlowFragment);
        Start.screen(activity, SettingsFragment.class);
    }

    @Test
    public void supportFlowShowsTheSupportScreenFirst() {
        open(SupportFlowFragment::new);
        Start.await(() -> activity.currentFlow() instanceof SupportFlowFragment);
        SupportFragment support = Start.screen(activity, SupportFragment.class);
        assertTrue(support.requireView().isShown());
    }

    @Test
    public void writeToUsSendsTheFeedbackToTheServer() {
        WriteToUsFragment screen = openWriteToUs();
        EditText email = screen.requireView().findViewById(R.id.email);
        TextView hint = screen.requireView().findViewById(R.id.addEmailHint);
        screen.requireView().<EditText>findViewById(R.id.review).setText("Не загружается видео");

        // the address is checked as it is typed: without a valid one the send stays off
        email.setText("user@");
        Start.await(() -> hint.getText().toString().equals(activity.getString(R.string.email_hint_error)));
        // The toolbar item's state is read by having the screen prepare a menu, as sendEnabled
        // does.
        assertFalse(sendEnabled(screen));
        email.setText("user@example.org");
        Start.await(() -> hint.getText().toString().equals(activity.getString(R.string.email_hint)));
        assertTrue(sendEnabled(screen));

        // the toolbar's send: the feedback reaches the server, the form is emptied
        shadowOf(activity).clickMenuItem(R.id.send);
        Start.await(() -> !server.getFeedback().isEmpty());
        Map<String, Object> feedback = server.getFeedback().get(0);
        assertEquals("user@example.org", feedback.get("email"));
        assertEquals("Не загружается видео", feedback.get("text"));
        Start.await(() -> screen.requireView().<EditText>findViewById(R.id.review).getText().length() == 0);
    }

    @Test
    public void writeToUsListsTheAttachedFileUntilItIsRemoved() {
        WriteToUsFragment screen = openWriteToUs();
        screen.requireView().findViewById(R.id.attachArea).performClick();
        // Attaching starts the system content picker for a result; the test answers it with a
        // content URI.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            new Intent().setData(Uri.parse("content://ru.telvolin.files/document/log.txt")));

        RecyclerView list = screen.requireView().findViewById(R.id.attachments);
        Start.await(() -> list.getAdapter().getItemCount() == 1);
        android.view.View row = Start.row(list, 0, 480, 800);
        // The name shown is log.txt, the last segment of the returned URI.
        assertEquals("log.txt", row.<TextView>findViewById(R.id.name).getText().toString());
        row.findViewById(R.id.delete).performClick();
        Start.await(() -> list.getAdapter().getItemCount() == 0);
    }

    private WriteToUsFragment openWriteToUs() {
        open(WriteToUsFragment::new);
        // Navigation completes later, so wait for both the fragment and its view.
        Start.await(() -> shown() instanceof WriteToUsFragment && shown().getView() != null);
        return (WriteToUsFragment) shown();
    }

    /** The toolbar's send as the screen prepares the menu. */
    private static boolean sendEnabled(WriteToUsFragment screen) {
        // The menu holds only the send item; onPrepareOptionsMenu sets its enabled state from the
        // form.
        RoboMenu menu = new RoboMenu();
        menu.add(0, R.id.send, 0, R.string.send);
        screen.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.send).isEnabled();
    }

    private Fragment shown() {
        // Opened screens replace the flow in flowContainer, so the shown fragment is looked up
        // there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flowContainer);
    }

    /** The activity's router opens the screen in place of the current flow. */
    private void open(Supplier<Fragment> fragment) {
        // The parent flow's router replaces the current flow; createFragment asks the supplier
        // anew each time it is called.
        activity.currentFlow().getParentFlow().navigateTo(new FragmentScreen() {
            @Override
            public Fragment createFragment() {
                return fragment.get();
            }
        });
    }
}
