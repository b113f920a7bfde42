package ru.telvolin.twomem.features.more;

import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.features.more.support.SupportFragment;
import ru.telvolin.twomem.features.rating.AppRatingDialog;
import ru.telvolin.twomem.features.web.WebFragment;
import ru.terrakok.cicerone.Screen;
import ru.terrakok.cicerone.android.support.SupportAppScreen;
import web.WebRequest;
import web.WebScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The more screen of another version, which nothing in this version routes to, opened directly in the more tab's flow,
 * and the web page it leads to; signed in against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest extends ServerTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Start.moreTab(server);
    }

    /** Opens [screen] in the more tab's flow, as its router opens the flow's screens. */
    private <T extends Fragment> T open(Screen screen, Class<T> type) {
        // Navigating through the current flow's own router puts the screen in that flow's
        // container, so back behaves as it does for the flow's other screens.
        activity.currentFlow().getViewModel().getRouter().navigateTo(screen);
        T shown = Start.screen(activity, type);
        // The fragment can be found before its view exists. Waiting for the view keeps requireView
        // in the callers from throwing.
        Start.await(() -> shown.getView() != null);
        return shown;
    }

    private MoreFragment openMore() {
        // Each call builds a new screen and a new MoreFragment, so no test sees another test's
        // instance.
        return open(new SupportAppScreen() {
            @Override
            public Fragment getFragment() {
                return new MoreFragment();
            }
        }, MoreFragment.class);
    }

    /**
     * The id must belong to a TextView, or the cast throws.
     */
    private static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void moreShowsTheUserAndOpensSupport() {
        MoreFragment more = openMore();
        Start.await(() -> text(more, R.id.tariffIndicator).equals("Бесплатный"));
        // Non-digits are stripped, so the check holds however the field formats the number
        // (spaces, plus sign, brackets).
        assertTrue(text(more, R.id.phone).replaceAll("\\D", "").startsWith("7900"));
        // this version's user has no name
        assertEquals(View.GONE, more.requireView().findViewById(R.id.name).getVisibility());

        more.requireView().findViewById(R.id.support).performClick();
        Start.screen(activity, SupportFragment.class);
    }

    @Test
    public void anItemWithoutAScreenInThisVersionSaysSo() {
        MoreFragment more = openMore();
        more.requireView().findViewById(R.id.group).performClick();
        String message = activity.getString(R.string.not_in_this_version);
        Start.await(() -> {
            // The search covers the whole window rather than the fragment's view, because a
            // snackbar may be attached higher in the hierarchy.
            TextView shown = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
            return shown != null && message.contentEquals(shown.getText());
        });
        // The item opens nothing, so the more screen stays on top.
        assertTrue(Start.topScreen(activity) instanceof MoreFragment);
    }

    @Test
    public void ratingIsOfferedUntilRatedAndOpensTheRatingDialog() {
        MoreFragment more = openMore();
        View rating = more.requireView().findViewById(R.id.rating);
        Start.await(() -> rating.getVisibility() == View.VISIBLE);
        more.requireView().findViewById(R.id.lowRating).performClick();
        // The dialog is expected on the fragment's child fragment manager under the tag "rating".
        Start.await(() -> more.getChildFragmentManager().findFragmentByTag("rating") instanceof AppRatingDialog);
    }

    @Test
    public void bonusCountIsThatOfTheInstalledPartnerApps() {
        server.addBonusApp("free", "Музыка", "ru.partner.music");
        server.addBonusApp("free", "Книги", "ru.partner.books");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "ru.partner.music";
        // Only one of the two partner packages is installed, so the expected count is 1, not 2.
        shadowOf(activity.getPackageManager()).installPackage(installed);

        MoreFragment more = openMore();
        Start.await(() -> text(more, R.id.tvBonusCount).equals("1"));
        assertEquals(View.VISIBLE, more.requireView().findViewById(R.id.bonus).getVisibility());
    }

    @Test
    public void changingTheCardOpensTheWalletPageAndBackClosesIt() {
        // The card number shown must end with the digits bound here (see the check below).
        server.setOtherOperator();
        server.bindCard("4321");
        MoreFragment more = openMore();
        View changeCard = more.requireView().findViewById(R.id.changeCard);
        Start.await(() -> changeCard.getVisibility() == View.VISIBLE);
        assertTrue(text(more, R.id.cardNumber).endsWith("4321"));

        changeCard.performClick();
        WebView page = more.requireView().findViewById(R.id.webSso);
        Start.await(() -> page.getVisibility() == View.VISIBLE);
        // The expected URL joins the base URL and the path directly, so the base URL must end with
        // a slash.
        assertEquals(server.getBaseUrl() + "api/1.0/billing/wallet/bind", shadowOf(page).getLastLoadedUrl());

        // Back closes the in-screen page first: the more screen stays and its content container
        // shows again.
        activity.onBackPressed();
        Start.await(() -> page.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, more.requireView().findViewById(R.id.contentContainer).getVisibility());
    }

    @Test
    public void webScreenLoadsItsPageWithTheUsersTokenWhenAsked() {
        String url = server.getBaseUrl() + "api/1.0/billing/wallet/bind";
        // This request and the one below differ only in the last argument. Only the second is
        // expected to send the Authorization header.
        WebFragment web = open(new WebScreen(new WebRequest(url, true, false, null, 0L, true, false)), WebFragment.class);
        WebView page = web.requireView().findViewById(R.id.webView);
        Start.await(() -> url.equals(shadowOf(page).getLastLoadedUrl()));

        // back from the page in the more flow returns to the flow's start
        activity.onBackPressed();
        Start.screen(activity, SettingsFragment.class);
        // The token is read under the same preferences key the app stores it under, so the header
        // is compared with the signed-in session's token.
        String token = activity.getSharedPreferences("systemPreferences", 0).getString("accessToken", null);
        assertNotNull(token);
        WebFragment authorized = open(new WebScreen(new WebRequest(url, true, false, null, 0L, true, true)), WebFragment.class);
        WebView authorizedPage = authorized.requireView().findViewById(R.id.webView);
        Start.await(() -> url.equals(shadowOf(authorizedPage).getLastLoadedUrl()));
        // The header carries the stored token exactly, with nothing added before it.
        assertEquals(token, shadowOf(authorizedPage).getLastAdditionalHttpHeaders().get("Authorization"));
    }
}
