package ru.telvolin.twomem.features.more;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.more.bonuses.BonusesFragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bonuses (no screen of this version opens them): the partner apps that give a bonus to the user's tariff, by name; a click opens the app's store page; without an answer from the server the screen shows the network error.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusesTest extends ServerTest {

    @Test
    public void listsTheTariffsBonusesAndTellsWhenTheyCannotBeLoaded() {
        server.addBonusApp("tariff", "Музыка", "ru.partner.music");
        server.addBonusApp("tariff", "Кино", "ru.partner.movies");
        // This app belongs to "free", not the user's tariff, so it must not be listed: two rows,
        // not three.
        server.addBonusApp("free", "Книги", "ru.partner.books");
        AppActivity activity = Start.signedInActivity(server);
        // The tariff is set after sign-in and reloaded so the user's tariff matches the bonus
        // apps.
        server.setTariff("tariff", "Тариф", "files");
        Start.reloadUser();

        BonusesFragment screen = Start.open(activity, new BonusesFragment());
        RecyclerView apps = screen.requireView().findViewById(R.id.rvApps);
        Start.await(() -> apps.getAdapter().getItemCount() == 2);
        // Rows are ordered by name: "Кино" comes first though it was added second.
        assertEquals("Кино", Start.row(apps, 0, 480, 800).<TextView>findViewById(R.id.name).getText().toString());
        View second = Start.row(apps, 1, 480, 800);
        assertEquals("Музыка", second.<TextView>findViewById(R.id.name).getText().toString());

        second.performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=ru.partner.music", opened.getDataString());

        // With the server refusing, a fresh screen shows stateWarning with the network-error title
        // instead of an empty list.
        server.setRefusal(500);
        BonusesFragment again = Start.open(activity, new BonusesFragment());
        Start.await(() -> again.requireView().findViewById(R.id.stateWarning).getVisibility() == View.VISIBLE);
        assertEquals("Нет интернета", again.requireView().<TextView>findViewById(R.id.title).getText().toString());
    }
}
