package ru.telvolin.twomem.features.migration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import com.google.android.material.textfield.TextInputLayout;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.migration.feedback.MigrationFeedbackFragment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The migration feedback dialog of another version (nothing routes to it; shown in the current flow as its caller
 * would): the sections where data is missing, a comment and an optional reply e-mail go to the server as feedback
 * through SendMigrationFeedbackWorker; sending needs a section and a comment, and a wrong e-mail blocks it.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationScreensTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        // The server state is prepared before the activity is built, so the activity starts signed
        // in and online.
        Start.signedInOnline(server);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.announceNetwork();
        // showFeedback hosts the dialog in the current flow's child fragment manager, so a flow
        // must exist first.
        Start.await(() -> activity.currentFlow() != null);
    }

    private View showFeedback() {
        MigrationFeedbackFragment dialog = new MigrationFeedbackFragment();
        dialog.show(activity.currentFlow().getChildFragmentManager(), "feedback");
        Start.await(() -> dialog.getView() != null);
        // The dialog can't be dismissed by back or an outside tap; it closes only through its own
        // buttons.
        assertFalse(dialog.isCancelable());
        return dialog.requireView();
    }

    @Test
    public void theSectionsAndTheCommentReachTheServerAsFeedback() {
        View view = showFeedback();
        view.<CheckBox>findViewById(R.id.sectionContacts).setChecked(true);
        view.<EditText>findViewById(R.id.message).setText("Нет рабочих контактов");
        view.<EditText>findViewById(R.id.email).setText("me@example.ru");
        // Send turns on only after the form reacts to the edits, so the test waits instead of
        // asserting at once.
        Start.await(() -> view.findViewById(R.id.send).isEnabled());
        view.findViewById(R.id.send).performClick();

        Start.await(() -> !server.getFeedback().isEmpty(), 30);
        Map<String, Object> feedback = server.getFeedback().get(0);
        // The text sent is the chosen section's name, a newline, then the comment.
        assertEquals("Контакты\nНет рабочих контактов", feedback.get("text"));
        assertEquals("me@example.ru", feedback.get("email"));
    }

    @Test
    public void sendingNeedsASectionACommentAndAValidEmail() {
        View view = showFeedback();
        view.<EditText>findViewById(R.id.message).setText("Нет альбома");
        Start.await(() -> true);
        assertFalse(view.findViewById(R.id.send).isEnabled()); // no section chosen
        view.<CheckBox>findViewById(R.id.sectionMedia).setChecked(true);
        Start.await(() -> view.findViewById(R.id.send).isEnabled());

        // An incomplete address turns send off even with a section and a comment set, and the
        // field's hint becomes the error text.
        view.<EditText>findViewById(R.id.email).setText("me@");
        Start.await(() -> !view.findViewById(R.id.send).isEnabled());
        TextInputLayout email = view.findViewById(R.id.emailContainer);
        Start.await(() -> activity.getString(R.string.email_hint_error).equals(String.valueOf(email.getHint())));

        view.<EditText>findViewById(R.id.message).setText("   "); // blank comment is cleared
        Start.await(() -> view.<EditText>findViewById(R.id.message).getText().length() == 0);
    }
}
