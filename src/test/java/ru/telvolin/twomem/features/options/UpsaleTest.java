package ru.telvolin.twomem.features.options;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import io.reactivex.schedulers.Schedulers;
import options.UpsaleOnEventViewModel;
import options.UpsaleOption;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.api.entities.response.tariff.TariffResponse;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.options.upsale.event.UpsaleOnEventDialog;
import ru.telvolin.twomem.features.options.upsale.upload.UpsaleOnUploadDialog;
import androidx.recyclerview.widget.RecyclerView;
import upload.UpsaleOnUploadViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upsale dialogs (nothing in this version opens them, so the tests show them in the current flow) against the
 * server stand-in: they offer the server's tariffs, and setting one up goes through the server's validation to the
 * wallet page or the billing, which never pays: the user's tariff stays.
 */
@RunWith(RobolectricTestRunner.class)
public class UpsaleTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Start.signedInActivity(server);
    }

    @Test
    public void eventUpsaleOffersTheTariffAndWithoutACardOpensTheWalletPage() {
        UpsaleOnEventDialog dialog = showEventUpsale("base");
        View view = dialog.requireView();
        assertEquals("Для этого действия нужна опция \"Базовый\": 100 ГБ", text(view, R.id.description));
        assertEquals("99 ₽ в месяц", text(view, R.id.price));

        view.findViewById(R.id.setupOption).performClick();
        WebView web = view.findViewById(R.id.webView);
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.getBaseUrl() + "api/1.0/billing/wallet/bind", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, view.findViewById(R.id.walletContainer).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.upsaleContainer).getVisibility());
        // Opening the wallet page does not change the user's tariff.
        assertEquals("free", tariffId());

        // the page's close button closes the upsale
        view.findViewById(R.id.walletClose).performClick();
        Start.await(() -> !dialog.isAdded());
    }

    @Test
    public void eventUpsaleRefusesATariffTooSmallAndTheBillingLeavesItUnpaid() {
        // With a card bound the setup goes on to validation and billing, not to the wallet page.
        server.bindCard("4242");
        server.storeContent("video.mp4", "video/mp4", 3000);
        // 3000 bytes stored against a base tariff of 2000, so the validation refuses it.
        server.setTariffSize("base", 2000);
        UpsaleOnEventDialog dialog = showEventUpsale("base");
        View setup = dialog.requireView().findViewById(R.id.setupOption);

        setup.performClick();
        assertEquals(activity.getString(R.string.tariff_not_enough_space), alertMessage());
        // The button is enabled again after the refusal before the next try.
        Start.await(setup::isEnabled);

        // 100 000 bytes hold the 3000 stored, so validation passes and the billing fails.
        server.setTariffSize("base", 100_000);
        // The old alert is dismissed so that alertMessage waits for the new one.
        ShadowDialog.getLatestDialog().dismiss();
        setup.performClick();
        assertEquals(activity.getString(R.string.error_setup_tariff), alertMessage());
        assertEquals("free", tariffId());
        // The tariff also stays free, as the billing never pays.
        assertTrue(dialog.isAdded()); // the upsale stays open after the error
    }

    @Test
    public void uploadUpsaleOffersTheTariffsTheVideoFitsInAndAnOfferLeadsToTheWalletPage() {
        // 50L << 30 = 50 × 2³⁰ = 53 687 091 200 bytes of video to upload.
        UpsaleOnUploadDialog dialog = showUploadUpsale("video", 50L << 30);
        View view = dialog.requireView();
        assertEquals(activity.getString(R.string.upsale_video_title), text(view, R.id.title));
        RecyclerView list = view.findViewById(R.id.itemsContainer);
        // Both offers take the video, and the free tariff is not among them.
        Start.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Базовый", text(Start.row(list, 0, 480, 800), R.id.offerName));
        assertEquals("Премиум", text(Start.row(list, 1, 480, 800), R.id.offerName));

        Start.row(list, 0, 480, 800).performClick();
        WebView web = view.findViewById(R.id.webView);
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(server.getBaseUrl() + "api/1.0/billing/wallet/bind", shadowOf(web).getLastLoadedUrl());
        assertEquals("free", tariffId());
    }

    @Test
    public void uploadUpsaleLeavesOutTariffsTheFilesDoNotFitIn() {
        server.storeContent("report.pdf", "application/pdf", 3000);
        server.setTariffSize("base", 2000);
        // Nothing to upload, so only the 3000 bytes already stored must fit, and the base tariff's
        // 2000 do not.
        UpsaleOnUploadDialog dialog = showUploadUpsale("files", 0);
        View view = dialog.requireView();
        assertEquals(activity.getString(R.string.upsale_files_title), text(view, R.id.title));
        RecyclerView list = view.findViewById(R.id.itemsContainer);
        Start.await(() -> list.getAdapter().getItemCount() == 1); // the free tariff is no upsale, the base one too small
        assertEquals("Премиум", text(Start.row(list, 0, 480, 800), R.id.offerName));
    }

    private UpsaleOnUploadDialog showUploadUpsale(String contentType, long uploadSize) {
        Bundle arguments = new Bundle();
        arguments.putString(UpsaleOnUploadViewModel.CONTENT_TYPE, contentType);
        arguments.putLong(UpsaleOnUploadViewModel.UPLOAD_SIZE, uploadSize);
        UpsaleOnUploadDialog dialog = new UpsaleOnUploadDialog();
        dialog.setArguments(arguments);
        // The dialog is shown in the current flow's child manager, and the wait returns once its
        // view exists.
        dialog.show(activity.currentFlow().getChildFragmentManager(), "upsale");
        Start.await(() -> dialog.getView() != null);
        return dialog;
    }

    private UpsaleOnEventDialog showEventUpsale(String tariffId) {
        // get() throws if the server lists no tariff with this id, and the list is fetched
        // blocking on the test thread.
        TariffResponse.Tariff tariff = component().getUserApi2().getTariffList().blockingGet().getTariffList().stream()
            .filter(it -> it.getId().equals(tariffId)).findFirst().get();
        Bundle arguments = new Bundle();
        arguments.putParcelable(UpsaleOnEventViewModel.OPTION, UpsaleOption.Companion.of(tariff, activity));
        UpsaleOnEventDialog dialog = new UpsaleOnEventDialog();
        dialog.setArguments(arguments);
        dialog.show(activity.currentFlow().getChildFragmentManager(), "upsale");
        Start.await(() -> dialog.getView() != null);
        return dialog;
    }

    private String alertMessage() {
        // The message view can be absent or empty for a moment after the alert shows, so the wait
        // covers all three.
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
            && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
            && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).length() > 0);
        Dialog alert = ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(R.id.message)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The user's tariff as the server has it now. */
    private static String tariffId() {
        return component().getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).blockingGet().getTariffId();
    }

    private static DaggerAppComponent component() {
        return (DaggerAppComponent) ((App) org.robolectric.RuntimeEnvironment.getApplication()).getAppComponent();
    }
}
