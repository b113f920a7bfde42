package ru.telvolin.twomem.features.options;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tariff options (no screen of this version opens them): the tariffs to choose from, the chosen one's
 * features, and its activation that opens the wallet page without a card (the payment stays unpaid);
 * without an answer from the server the screen shows the error and its reload.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsTest extends ServerTest {

    @Test
    public void choosesATariffAndItsActivationOpensTheWalletPage() {
        AppActivity activity = Start.signedInActivity(server);
        OptionsFragment screen = Start.open(activity, new OptionsFragment());
        RecyclerView list = screen.requireView().findViewById(R.id.optionRecycler);
        Start.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        ViewGroup choices = Start.row(list, 0, 480, 800).findViewById(R.id.choices);
        // Three choices, and the one at index 1 is tapped below.
        assertEquals(3, choices.getChildCount());
        TextView base = (TextView) choices.getChildAt(1);
        assertEquals("Базовый", base.getText().toString());
        base.performClick();
        // The row is looked up again and not reused, and the wait holds until its second choice
        // shows as selected.
        Start.await(() -> ((ViewGroup) Start.row(list, 0, 480, 800).findViewById(R.id.choices)).getChildAt(1).isSelected());
        int rows = list.getAdapter().getItemCount();
        // More than two rows: the choices first, at least one feature row, and the activate row
        // last.
        assertTrue(rows > 2);
        assertTrue(((TextView) Start.row(list, 1, 480, 800)).getText().length() > 0);

        // The activate button sits in the last row.
        Start.row(list, rows - 1, 480, 800).findViewById(R.id.activate).performClick();
        WebView web = screen.requireView().findViewById(R.id.webSso);
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        // Without a bound card the activation loads the wallet bind page.
        assertEquals(server.getBaseUrl() + "api/1.0/billing/wallet/bind", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void showsTheErrorAndReloads() {
        AppActivity activity = Start.signedInActivity(server);
        // The refusal is set before the screen opens, so its first load fails.
        server.setRefusal(500);
        OptionsFragment screen = Start.open(activity, new OptionsFragment());
        View warning = screen.requireView().findViewById(R.id.stateWarning);
        Start.await(() -> warning.getVisibility() == View.VISIBLE);
        // the activity has no validated network here: the code tells the connection error
        assertEquals(activity.getString(R.string.no_internet),
            screen.requireView().<TextView>findViewById(R.id.title).getText().toString());

        // null lifts the refusal, and primaryAction is the reload.
        server.setRefusal(null);
        screen.requireView().findViewById(R.id.primaryAction).performClick();
        RecyclerView list = screen.requireView().findViewById(R.id.optionRecycler);
        Start.await(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0);
        // After a successful reload the warning is gone and the list shows.
        assertEquals(View.GONE, warning.getVisibility());
    }
}
