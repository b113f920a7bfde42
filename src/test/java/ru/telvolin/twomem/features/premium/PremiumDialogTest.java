package ru.telvolin.twomem.features.premium;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.common.presentation.ui.behaviors.BottomSheetSnapBehavior;
import ru.telvolin.twomem.features.premium.banner.PremiumDialog;
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The premium banner (nothing in this version opens it, so the test shows it in the current flow): a premium user
 * sees what the tariff gives, the sheet comes up and the server learns that the banner was shown
 * (SendPremiumShowConfirmationWorker); a swipe down closes it. A user without premium is offered it, and "detail"
 * leads to the tariff choice.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumDialogTest extends ServerTest {

    private PremiumDialog show(AppActivity activity) {
        PremiumDialog dialog = new PremiumDialog();
        // Shown in the current flow's child manager, it returns once its view exists.
        dialog.show(activity.currentFlow().getChildFragmentManager(), "premium");
        Start.await(() -> dialog.getView() != null);
        return dialog;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void premiumUserSeesTheTariffAndTheServerLearnsTheBannerWasShown() {
        AppActivity activity = Start.signedInActivity(server);
        // The user is reloaded after the tariff changes so the app knows of the premium before the
        // dialog opens.
        server.setTariff("premium", "Премиум", "files", "video");
        Start.reloadUser();

        PremiumDialog dialog = show(activity);
        View view = dialog.requireView();
        assertNull(view.findViewById(R.id.actionTitle)); // the banner of the premium in force
        RecyclerView list = view.findViewById(R.id.availabilities);
        // Two features, files and video, in the order set above.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.premium_feature_files), text(Start.row(list, 0, 480, 800)));
        assertEquals(activity.getString(R.string.premium_feature_video), text(Start.row(list, 1, 480, 800)));
        assertEquals(activity.getString(R.string.premium_detail), text(view.findViewById(R.id.detail)));

        BottomSheetSnapBehavior<View> sheet = BottomSheetSnapBehavior.Companion.from(view.findViewById(R.id.premiumContainer));
        Start.await(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // The worker reports the showing after the sheet is up, so this waits with a longer limit.
        Start.await(server::getPremiumShown, 30);

        // swiped down, the sheet closes the dialog
        sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Hiding the sheet removes the dialog, which this waits for.
        Start.await(() -> !dialog.isAdded());
    }

    @Test
    public void userWithoutPremiumIsOfferedItAndDetailOpensTheTariffChoice() {
        AppActivity activity = Start.signedInActivity(server);

        PremiumDialog dialog = show(activity);
        View view = dialog.requireView();
        assertEquals(activity.getString(R.string.premium_action_title), text(view.findViewById(R.id.actionTitle)));
        assertEquals(activity.getString(R.string.premium_action), text(view.findViewById(R.id.detail)));
        // A user without premium gets no feature rows.
        assertEquals(0, view.<RecyclerView>findViewById(R.id.availabilities).getAdapter().getItemCount());

        view.findViewById(R.id.detail).performClick();
        Start.screen(activity, TariffChoiceFragment.class);
        // Opening the tariff choice also closes the dialog.
        Start.await(() -> !dialog.isAdded());
    }
}
