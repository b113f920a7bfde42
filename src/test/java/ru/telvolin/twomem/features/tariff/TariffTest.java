package ru.telvolin.twomem.features.tariff;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.callback.MenuListItem;
import app.user.model.UserEntity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.reactivex.schedulers.Schedulers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.block.BlockFragment;
import ru.telvolin.twomem.features.contacts.copy.ContactsCopyFragment;
import ru.telvolin.twomem.features.files.folder.FolderFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.features.options.TariffFlowFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tariffs against the server stand-in: the tariff choice (list, validation, payment that never goes through),
 * the tariff flow, the feature block and the limits.
 */
@RunWith(RobolectricTestRunner.class)
public class TariffTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Start.signedInActivity(server);
    }

    @Test
    public void tariffChoiceListsTariffsAndAPaidOneOpensTheCardPage() {
        TariffChoiceFragment choice = openTariffChoice();
        RecyclerView list = choice.requireView().findViewById(R.id.tariffRecycler);
        // The server offers three tariffs, one row each.
        assertEquals(3, list.getAdapter().getItemCount());

        // no card: the validation asks for a payment instrument, the wallet page opens in the built-in browser
        setupButton(list, "Базовый").performClick();
        WebView web = choice.requireView().findViewById(R.id.webSso);
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.getBaseUrl() + "api/1.0/billing/wallet/bind", shadowOf(web).getLastLoadedUrl());
        // Opening the wallet page does not change the tariff.
        assertEquals("free", user().getTariffId());
    }

    @Test
    public void validationRefusesATariffTooSmallAndPaymentStaysUnpaid() {
        // The cloud holds 3000 and the base tariff allows 2000. Since 3000 > 2000, the choice is
        // refused.
        server.bindCard("4242");
        server.storeContent("video.mp4", "video/mp4", 3000);
        server.setTariffSize("base", 2000);
        TariffChoiceFragment choice = openTariffChoice();
        RecyclerView list = choice.requireView().findViewById(R.id.tariffRecycler);

        // refused: the cloud holds more than the tariff's space
        setupButton(list, "Базовый").performClick();
        Dialog refused = latestDialog();
        assertEquals(activity.getString(R.string.tariff_not_enough_space), this.<TextView>view(refused, R.id.message).getText().toString());
        refused.findViewById(R.id.cancelButton).performClick();
        // Idling lets the dismissal finish, so latestDialog below waits for the new dialog.
        shadowOf(Looper.getMainLooper()).idle();

        // valid, but the billing answers unpaid: the code's error shows and the tariff stays
        server.setTariffSize("base", 100_000);
        setupButton(list, "Базовый").performClick();
        Dialog unpaid = latestDialog();
        assertEquals(activity.getString(R.string.error_setup_tariff), this.<TextView>view(unpaid, R.id.message).getText().toString());
        assertEquals("free", user().getTariffId());
    }

    @Test
    public void spaceOverflowMenuOpensTheTariffFlow() {
        // The activity's menu callback is called with the change-tariff item, as a tap would.
        activity.onClick(new MenuListItem(R.id.changeTariff, R.drawable.ic_change_rate, "change", null, true, false));
        Start.await(() -> activity.currentFlow() instanceof TariffFlowFragment);
        TariffChoiceFragment choice = Start.screen(activity, TariffChoiceFragment.class);
        assertEquals("change", choice.getMode());
        // The list loads asynchronously, so the test waits for all three rows.
        Start.await(() -> ((RecyclerView) choice.requireView().findViewById(R.id.tariffRecycler)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void featuresOutsideTheTariffAreBlockedUntilTheTariffHasThem() {
        select(R.id.contacts);
        BlockFragment contacts = Start.screen(activity, BlockFragment.class);
        assertEquals(activity.getString(R.string.contacts_block_message),
            contacts.requireView().<TextView>findViewById(R.id.message).getText().toString());
        select(R.id.files);
        BlockFragment files = Start.screen(activity, BlockFragment.class);
        assertEquals(activity.getString(R.string.file_block_message),
            files.requireView().<TextView>findViewById(R.id.message).getText().toString());

        // the block leads to the tariff choice
        files.requireView().findViewById(R.id.primaryAction).performClick();
        assertEquals("change", Start.screen(activity, TariffChoiceFragment.class).getMode());

        // the test buys a tariff with the features: the blocked screen opens
        server.setTariff("base", "Базовый", "files", "contacts", "video");
        // Reloading the user stores the new features in the app's table before the tab is chosen
        // again.
        user();
        select(R.id.contacts);
        Start.screen(activity, ContactsCopyFragment.class);
    }

    @Test
    public void limitsAreViolatedWhenTheCloudHoldsMoreThanTheTariffAndDeactivationReturnsToFree() {
        DaggerAppComponent component = component();
        // 5000 stored against a free tariff of 4000 is a "size" violation of 5000 − 4000 = 1000.
        server.storeContent("photo.jpg", "image/jpeg", 5000);
        server.setTariffSize("free", 4000);
        assertTrue(user().getHasLimitViolations());
        component.getTariffRepository().invalidateLimits().blockingAwait();
        assertEquals("size", component.getTariffRepository().getLimitViolations().get(0).getType());
        assertEquals(1000L, (long) component.getTariffRepository().getLimitViolations().get(0).getValue());

        // 8000 ≥ 5000, so after the reload and invalidate no violations are left.
        server.setTariffSize("free", 8000);
        user();
        component.getTariffRepository().invalidateLimits().blockingAwait();
        assertTrue(component.getTariffRepository().getLimitViolations().isEmpty());

        // the settings' deactivation of the service signs out; signed in again, the user is on the free tariff
        server.setTariff("base", "Базовый", "files", "contacts", "video");
        user();
        select(R.id.more);
        SettingsFragment settings = Start.screen(activity, SettingsFragment.class);
        // Waits until settings shows the reloaded tariff, so the deactivation runs on the base
        // tariff.
        Start.await(() -> settings.requireView().<TextView>findViewById(R.id.tariffIndicator).getText().toString().equals("Базовый"));
        settings.requireView().findViewById(R.id.deactivateService).performClick();
        latestDialog().findViewById(R.id.positiveButton).performClick();
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment);
        // The server's tariff after deactivation is only read after signing in again.
        Start.signIn(server);
        assertEquals("free", user().getTariffId());
    }

    private TariffChoiceFragment openTariffChoice() {
        select(R.id.more);
        Start.screen(activity, SettingsFragment.class).requireView().findViewById(R.id.tariff).performClick();
        TariffChoiceFragment choice = Start.screen(activity, TariffChoiceFragment.class);
        RecyclerView list = choice.requireView().findViewById(R.id.tariffRecycler);
        Start.await(() -> list.getAdapter().getItemCount() > 0);
        return choice;
    }

    /** The button of the tariff row named [name] that sets the tariff up. */
    private static View setupButton(RecyclerView list, String name) {
        // A RecyclerView has no row children until it is measured and laid out. 1080 wide and up
        // to 10,000 high leaves room for every tariff row to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(row.<TextView>findViewById(R.id.tariffName).getText().toString())) {
                View primary = row.findViewById(R.id.setupButtonPrimary);
                // A row shows one of two setup buttons. The primary one is used when visible, else
                // the outlined one.
                return primary.getVisibility() == View.VISIBLE ? primary : row.findViewById(R.id.setupButtonOutlined);
            }
        }
        // No row has this name, so the test fails.
        throw new AssertionError("no tariff " + name);
    }

    private void select(int tab) {
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(tab);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog latestDialog() {
        // The latest dialog may be one already dismissed, so the test waits for one that is
        // showing.
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }

    /** The user as the server has it now (saved in the app's table, where the checks read it). */
    private static UserEntity user() {
        // The call runs on the io scheduler and is blocked on, so callers get the user once it is
        // saved.
        return component().getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Static so the static user() can use it; the component comes from the running application.
     */
    private static DaggerAppComponent component() {
        return (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    }
}
