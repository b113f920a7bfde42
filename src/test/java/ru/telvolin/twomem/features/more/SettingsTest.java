package ru.telvolin.twomem.features.more;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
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
import ru.telvolin.twomem.common.debug.DebugActivity;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.more.aboutapp.AboutAppFragment;
import ru.telvolin.twomem.features.more.autoload.AutoLoadFragment;
import ru.telvolin.twomem.features.more.push.PushSettingsFragment;
import ru.telvolin.twomem.features.more.send.WriteToUsDialog;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.features.more.support.SupportFragment;
import ru.telvolin.twomem.features.security.SecurityFragment;
import ru.telvolin.twomem.features.security.pin.PinFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more tab: the settings screen and its entries, signed in against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        // In the more tab the settings screen is the flow's first screen, and every test starts
        // from it.
        activity = Start.moreTab(server);
    }

    @Test
    public void settingsShowTheUserAndOpenTheirEntries() {
        SettingsFragment settings = Start.screen(activity, SettingsFragment.class);
        Start.await(() -> text(settings, R.id.tariffIndicator).equals("Бесплатный"));
        assertTrue(text(settings, R.id.phone).replaceAll("\\D", "").startsWith("7900"));

        View view = settings.requireView();
        // The two arrays are parallel: the entry at index i must open the screen at index i.
        int[] entries = {R.id.autoLoad, R.id.security, R.id.push, R.id.aboutApp, R.id.support};
        Class<?>[] screens = {AutoLoadFragment.class, SecurityFragment.class, PushSettingsFragment.class,
            AboutAppFragment.class, SupportFragment.class};
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            // asSubclass throws if a listed class is not a Fragment.
            Start.screen(activity, screens[i].asSubclass(androidx.fragment.app.Fragment.class));
            // Back returns to settings before the next entry, so every entry is clicked from the
            // settings screen.
            activity.onBackPressed();
            Start.screen(activity, SettingsFragment.class);
        }

        // the debug entry (hidden in this build) opens the debug screen
        view.findViewById(R.id.debug).performClick();
        // The debug entry starts a separate activity rather than a flow screen, so it is checked
        // through the started intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void autoLoadAndPinSettingsAreSwitchedAndReadBack() {
        // Storage and contacts permissions are granted before any screen opens, so no permission
        // request comes between the clicks and the saved settings.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        SettingsFragment settings = Start.screen(activity, SettingsFragment.class);
        Start.await(() -> text(settings, R.id.autoLoadIndicator).equals(activity.getString(R.string.disabled_hint)));

        settings.requireView().findViewById(R.id.autoLoad).performClick();
        AutoLoadFragment autoLoad = Start.screen(activity, AutoLoadFragment.class);
        // The auto-upload switch shares the id R.id.autoLoad with the settings entry, so it is
        // looked up in the auto-upload screen's view.
        autoLoad.requireView().<Switch>findViewById(R.id.autoLoad).performClick();
        Start.await(() -> component().getAutoLoadRepository().getSettings().isEnabled());
        Switch wifiOnly = autoLoad.requireView().findViewById(R.id.wifiOnly);
        // The state is read before the click, so the check is that it flipped, whatever the
        // default.
        boolean wifi = wifiOnly.isChecked();
        wifiOnly.performClick();
        Start.await(() -> component().getAutoLoadRepository().getSettings().wifiOnly != wifi);
        activity.onBackPressed();
        SettingsFragment back = Start.screen(activity, SettingsFragment.class);
        Start.await(() -> text(back, R.id.autoLoadIndicator).equals(activity.getString(R.string.enabled_hint)));

        // security: the PIN is set up (entered twice), then disabled
        String disabled = activity.getString(R.string.disabled_hint);
        Start.await(() -> text(back, R.id.securityIndicator).equals(disabled));
        back.requireView().findViewById(R.id.security).performClick();
        SecurityFragment security = Start.screen(activity, SecurityFragment.class);
        security.requireView().<Switch>findViewById(R.id.passwordSwitch).performClick();
        PinFragment pin = Start.screen(activity, PinFragment.class);
        // The PIN is entered twice. Between the entries the looper is idled and the PIN screen
        // fetched again, because the confirmation step may be a new fragment.
        pin.requireView().<EditText>findViewById(R.id.pin).setText("2468");
        shadowOf(Looper.getMainLooper()).idle();
        Start.screen(activity, PinFragment.class).requireView().<EditText>findViewById(R.id.pin).setText("2468");
        Start.await(() -> "2468".equals(prefs().getString("pin", null)));
        assertTrue(prefs().getBoolean("answer_pin_for_enter", false));
        SecurityFragment enabled = Start.screen(activity, SecurityFragment.class);
        Start.await(() -> enabled.requireView().<Switch>findViewById(R.id.passwordSwitch).isChecked());
        enabled.requireView().<Switch>findViewById(R.id.passwordSwitch).performClick();
        // disabling asks for the current PIN first
        Start.screen(activity, PinFragment.class).requireView().<EditText>findViewById(R.id.pin).setText("2468");
        // Entering the correct PIN clears both the stored PIN and the ask-on-enter flag.
        Start.await(() -> prefs().getString("pin", null) == null);
        assertFalse(prefs().getBoolean("answer_pin_for_enter", false));
        activity.onBackPressed();
        SettingsFragment settingsAgain = Start.screen(activity, SettingsFragment.class);
        Start.await(() -> text(settingsAgain, R.id.securityIndicator).equals(disabled));
    }

    @Test
    public void writeToUsSendsTheFeedbackToTheServer() {
        Start.screen(activity, SettingsFragment.class).requireView().findViewById(R.id.support).performClick();
        Start.screen(activity, SupportFragment.class).requireView().findViewById(R.id.writeToUs).performClick();
        WriteToUsDialog dialog = Start.screen(activity, WriteToUsDialog.class);
        View view = dialog.requireView();

        // no valid address: sending stays off
        view.<EditText>findViewById(R.id.review).setText("Не загружается видео");
        // The review text alone is not enough: "user@" is not accepted as an address. The looper
        // is idled so the input listeners run before the check.
        view.<EditText>findViewById(R.id.email).setText("user@");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.findViewById(R.id.send).isEnabled());

        view.<EditText>findViewById(R.id.email).setText("user@example.org");
        Start.await(() -> view.findViewById(R.id.send).isEnabled());
        view.findViewById(R.id.send).performClick();
        Start.await(() -> !server.getFeedback().isEmpty());
        Map<String, Object> feedback = server.getFeedback().get(0);
        assertEquals("user@example.org", feedback.get("email"));
        assertEquals("Не загружается видео", feedback.get("text"));
    }

    @Test
    public void clearOfflineDeletesTheOfflineCopiesAndLogoutSignsOut() throws Exception {
        File offline = new File(activity.getFilesDir(), "offline");
        offline.mkdirs();
        File copy = new File(offline, "photo.jpg");
        // A 4096-byte file under files/offline stands for an offline copy. Clearing offline copies
        // must delete it.
        Files.write(copy.toPath(), new byte[4096]);

        SettingsFragment settings = Start.screen(activity, SettingsFragment.class);
        settings.requireView().findViewById(R.id.clearOffline).performClick();
        // Clearing offline copies needs confirmation in a dialog first.
        confirm();
        Start.await(() -> !copy.exists());

        settings.requireView().findViewById(R.id.logout).performClick();
        // Logout may or may not ask for confirmation, and both cases are handled.
        confirmIfAsked();
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment);
        // Signing out removes the access token from systemPreferences.
        assertNull(prefs().getString("accessToken", null));
    }

    private static void confirm() {
        // The dialog's own layout must hold a view with id positiveButton.
        Start.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmIfAsked() {
        // Idling first lets a dialog raised by the click appear. The isShowing check skips an
        // earlier dialog that is already closed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.findViewById(R.id.positiveButton).performClick();
    }

    private static String text(androidx.fragment.app.Fragment screen, int id) {
        return screen.requireView().<TextView>findViewById(id).getText().toString();
    }

    private static DaggerAppComponent component() {
        return (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("systemPreferences", Context.MODE_PRIVATE);
    }
}
