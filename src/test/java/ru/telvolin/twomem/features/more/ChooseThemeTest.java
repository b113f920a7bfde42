package ru.telvolin.twomem.features.more;

import android.content.Context;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.more.chooseTheme.ChooseThemeFragment;

import static org.junit.Assert.assertFalse;

/** The theme choice (no screen of this version opens it): it shows the stored theme, and a choice is applied and kept. */
@RunWith(RobolectricTestRunner.class)
public class ChooseThemeTest extends ServerTest {

    /**
     * The default night mode is process-wide static state; it is reset so later tests start light.
     */
    @After
    public void lightAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void theChosenThemeIsAppliedAndReadBack() {
        AppActivity activity = Start.signedInActivity(server);
        ChooseThemeFragment screen = Start.open(activity, new ChooseThemeFragment());
        // With nothing stored, light is the checked choice; the mark appears only once the screen
        // has read the stored theme.
        Start.await(() -> checked(screen, R.id.light));
        assertFalse(checked(screen, R.id.dark) || checked(screen, R.id.system));

        screen.requireView().findViewById(R.id.dark).performClick();
        Start.await(() -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        // The choice is kept in the "config" preferences; the default of true makes a missing key
        // fail this check.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
            .getBoolean("isLightTheme", true));

        // opened again, the screen reads the stored choice
        AppActivity again = Start.signedInActivity(server);
        ChooseThemeFragment reopened = Start.open(again, new ChooseThemeFragment());
        Start.await(() -> checked(reopened, R.id.dark));
        assertFalse(checked(reopened, R.id.light));

        reopened.requireView().findViewById(R.id.system).performClick();
        Start.await(() -> AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static boolean checked(ChooseThemeFragment screen, int id) {
        // A choice counts as checked when its TextView has a right compound drawable (index 2 of
        // left, top, right, bottom); before the view exists it is false, so waits keep polling.
        return screen.getView() != null && screen.requireView().<TextView>findViewById(id).getCompoundDrawables()[2] != null;
    }
}
