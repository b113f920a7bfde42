package ru.telvolin.twomem.features.more;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.more.promocodes.PromocodesFlowFragment;
import ru.telvolin.twomem.features.more.promocodes.PromocodesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Promo codes (no screen of this version opens their flow): the server refuses a code it has not issued and one the
 * user has activated already, and activates an issued one (the input is reset). No tariff comes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class PromocodesTest extends ServerTest {

    @Test
    public void theServerActivatesAnIssuedCodeOnceAndRefusesAnUnknownOne() {
        // The code is issued in upper case but entered in lower case below, and the server records
        // "SPRING". Input case does not matter.
        server.issuePromocode("SPRING");
        AppActivity activity = Start.signedInActivity(server);
        Start.open(activity, new PromocodesFlowFragment());
        // The flow fragment hosts the promo code screen, so that screen is looked up separately
        // and its view awaited.
        PromocodesFragment screen = Start.screen(activity, PromocodesFragment.class);
        Start.await(() -> screen.getView() != null);
        EditText input = screen.requireView().findViewById(R.id.inputPromocode);
        Button activate = screen.requireView().findViewById(R.id.btnActivatePromocode);
        TextView message = screen.requireView().findViewById(R.id.promocodeMessage);
        // With empty input the button is off.
        assertFalse(activate.isEnabled());

        enter(input, activate, "winter");
        Start.await(() -> message.getText().toString().equals("Промокод не найден"));
        assertTrue("a refused code can be sent again", activate.isEnabled());

        enter(input, activate, "spring");
        Start.await(() -> server.activatedPromocodes().contains("SPRING"));
        // After a success, the input is emptied and the message goes back to its prompt.
        Start.await(() -> input.getText().length() == 0 && message.getText().toString().equals("Введите промокод"));

        enter(input, activate, "spring");
        Start.await(() -> message.getText().toString().equals("Промокод уже активирован"));
        // The second activation of the same code is refused, and the server still holds a single
        // activation.
        assertEquals(1, server.activatedPromocodes().size());
        // The user is reloaded so the tariff is read from the server's current state. It stays the
        // free one, since the code carries no tariff.
        Start.reloadUser();
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        assertEquals("Бесплатный", component.getUserRepository().getUserDao().getUser().getTariffName());
    }

    private static void enter(EditText input, Button activate, String code) {
        input.setText(code);
        // performClick returns true only when a click listener ran. Waiting for the button to
        // enable first keeps the click from arriving before the input is seen.
        Start.await(activate::isEnabled);
        assertTrue(activate.performClick());
    }
}
