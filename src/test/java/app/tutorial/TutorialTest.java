package app.tutorial;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.common.widgets.tutorial.TutorialView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tutorial dims the screen around its target view over the screen's activity; a tap dismisses it. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest extends ServerTest {

    @Test
    public void tutorialCoversTheScreenUntilTapped() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Waits for the top screen's view, since the tutorial targets that view.
        Start.await(() -> Start.topScreen(activity) != null && Start.topScreen(activity).getView() != null);
        Fragment screen = Start.topScreen(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();

        TutorialBuilder.Companion.create(new ViewTarget(screen.requireView(), 8f), screen).show();
        // The tutorial is added to the decor view, where it is looked for here.
        TutorialView tutorial = tutorial(decor);
        assertNotNull(tutorial);

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 10 ms apart, make a tap.
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        tutorial.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 10f, 10f, 0));
        // Runs the main looper past the double-tap timeout, so a handler telling a single tap from
        // a double one has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
        assertTrue(tutorial.isDismissed());
        // Dismissal removes the view from the decor, not just hides it.
        assertNull(tutorial(decor));
        assertEquals(null, tutorial.getParent());
    }

    /**
     * Only direct children of the decor are searched; null when none is a tutorial.
     */
    private static TutorialView tutorial(ViewGroup decor) {
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof TutorialView) return (TutorialView) child;
        }
        return null;
    }
}
