package ru.telvolin.twomem;

import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import org.junit.After;
import org.junit.Before;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.server.TwoMemServer;

import static org.junit.Assert.assertTrue;

/** A test against the server stand-in: WorkManager installed, the server started and selected, stopped after it. */
public abstract class ServerTest {

    protected TwoMemServer server;

    @Before
    public void startServer() {
        // Runs before any subclass @Before, so WorkManager and the server are ready for a sign-in
        // there.
        Start.initWorkManager();
        server = Start.startServer();
    }

    @After
    public void stopServer() {
        // Runs after the subclass's @After methods.
        server.stop();
    }

    /**
     * Taps the app bar's item as a user does: the toolbar's menu item goes to its listener (the activity's menu path),
     * home (android.R.id.home) is the toolbar's navigation button.
     */
    public static void tapAppBar(AppActivity activity, int id) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Home is the toolbar's navigation button, not a menu item, so it is tapped as a view.
        if (id != android.R.id.home) {
            // The assertion below needs the item to exist and be enabled, so the test waits for
            // both.
            Start.await(() -> toolbar.getMenu().findItem(id) != null && toolbar.getMenu().findItem(id).isEnabled());
            assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
            return;
        }
        Start.await(() -> toolbar.getNavigationIcon() != null);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the ImageButton that shows the navigation icon.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) child.performClick();
        }
    }
}
