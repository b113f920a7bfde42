package ru.telvolin.twomem.auth;

import ru.telvolin.twomem.ServerTest;

import android.view.View;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import api.TokenManager;
import app.content.progress.MediaFlowFragmentFactory;
import app.feature.user.AuthFlowScreenFactory;
import app.user.model.UserEntity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.auth.AuthFragment;
import ru.telvolin.twomem.features.auth.data.RefreshTokenWorker;
import ru.telvolin.twomem.features.media.MediaFlowFragment;
import ru.telvolin.twomem.features.more.settings.SettingsFragment;
import ru.telvolin.twomem.server.TwoMemServer;
import ru.telvolin.twomem.server.MediaTestHooks;
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;
import app.gallery.model.MediaItem2;

import java.io.IOException;
import java.util.Collections;
import android.app.Dialog;
import android.os.Looper;
import org.robolectric.shadows.ShadowDialog;
import ru.telvolin.twomem.features.media.MediaTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web single sign-on against the server stand-in (the sign-in screen, the sign-on page, the exchange for the tokens)
 * and the session (kept, refreshed on a 401, ended by a refused refresh).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest extends ServerTest {

    /**
     * One sign-in screen and one WebView go through a failed page load, a refused code and a
     * successful retry, in that order.
     */
    @Test
    public void signInOpensTheMainFlowAndARefusedOneShowsTheError() throws IOException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AuthFragment auth = signInScreen(activity);
        WebView web = auth.requireView().findViewById(R.id.webSso);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // the sign-on page fails to load
        auth.requireView().findViewById(R.id.enter).performClick();
        // Wait for the click to show the WebView before reporting the load failure.
        Start.await(() -> web.getVisibility() == View.VISIBLE);
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "connection refused", auth.getViewModel().getStartUrl());
        Start.await(() -> auth.requireView().findViewById(R.id.error).getVisibility() == View.VISIBLE);

        // refused: the server does not know the code of this redirect
        auth.requireView().findViewById(R.id.retry).performClick();
        client.onPageFinished(web, auth.getViewModel().getStartUrl()); // what the WebView reports once the page is shown
        // Both must hold before the redirect is fed: the page is shown and the earlier error is
        // gone.
        Start.await(() -> web.getVisibility() == View.VISIBLE
            && auth.requireView().findViewById(R.id.error).getVisibility() != View.VISIBLE);
        // The redirect address is built on the server's base URL with a code the server never
        // issued.
        String redirect = server.getBaseUrl() + auth.getViewModel().getBaseEndPoints().getRedirectUrl() + "?code=forged";
        // true means the client handles the redirect itself rather than letting the WebView load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(web, redirect));
        Start.await(() -> auth.requireView().findViewById(R.id.error).getVisibility() == View.VISIBLE);
        // A refused exchange hides the WebView, stores no token and stays in the auth flow.
        assertEquals(View.GONE, web.getVisibility());
        assertNull(tokens().getAccessToken());
        assertTrue(activity.currentFlow() instanceof AuthFlowFragment);

        // retry: the WebView opens the sign-on page, which sends the browser back with a code for this device
        auth.requireView().findViewById(R.id.retry).performClick();
        // Retry loads the page asynchronously, so wait for a URL before reading it.
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(auth.getViewModel().getStartUrl(), page);
        // The Location of the server's 302 is the redirect carrying a code issued for this device.
        assertTrue(client.shouldOverrideUrlLoading(web, followSignOnPage(page)));
        // Waiting for isRedirected to turn false as well makes sure the exchange has ended, not
        // just that a token was written.
        Start.await(() -> tokens().getAccessToken() != null && !auth.getViewModel().isRedirected());
        assertTrue(tokens().getAccessToken().startsWith("Bearer "));
        assertFalse(tokens().getRefreshToken().isEmpty());
        // the next flow: the user has a tariff, so the main screen opens on the media flow
        assertTrue(startScreen() instanceof MediaFlowFragmentFactory);
        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment);
    }

    @Test
    public void sessionIsKeptRefreshedAndEndedByTheServer() throws IOException {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        // This signs in without the UI: the same page and redirect as the screen uses, with a
        // fixed udid.
        String page = server.getBaseUrl() + component.getBaseEndPoints().getWebSSOLoginUrl() + "?udid=robolectric-device";
        component.getAuthRepository().login(followSignOnPage(page)).subscribeOn(Schedulers.io()).blockingAwait();

        // the next start: the stored session skips sign-in
        assertTrue(startScreen() instanceof MediaFlowFragmentFactory);

        // the access token expires: the 401 goes through TokenAuthenticator to refreshToken, the request is repeated
        Start.announceNetwork();
        String expired = tokens().getAccessToken();
        server.expireAccessTokens();
        UserEntity user = component.getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("free", user.getTariffId());
        // Exactly one refresh, for the one request that got the 401.
        assertEquals(1, server.getRefreshCount());
        assertNotEquals(expired, tokens().getAccessToken());

        // RefreshTokenWorker refreshes through the same repository
        String refreshed = tokens().getAccessToken();
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest refresh = OneTimeWorkRequest.from(RefreshTokenWorker.class);
        workManager.enqueue(refresh);
        // isFinished is also true for FAILED and CANCELLED, so the wait always ends. The next line
        // checks which state it was.
        Start.await(() -> workState(workManager, refresh).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, workState(workManager, refresh));
        // The count rises to 2: only the worker has refreshed since the last check.
        assertEquals(2, server.getRefreshCount());
        assertNotEquals(refreshed, tokens().getAccessToken());

        // the server ends the session: the refresh is refused and the tokens are dropped
        server.endSessions();
        // Completable.blockingGet returns the error instead of throwing it, so the 401 can be
        // inspected.
        Throwable error = component.getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).ignoreElement().blockingGet();
        assertTrue(error instanceof HttpException && ((HttpException) error).code() == 401);
        // A refused refresh clears the stored access token.
        assertNull(tokens().getAccessToken());

        // the app's handling of a 401 (BaseViewModel.handleRestException -> logout) opens sign-in again
        assertTrue(startScreen() instanceof AuthFlowScreenFactory);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The error goes to the activity's view model directly, as a failed screen request would
        // pass it.
        activity.getViewModel().onError(error, R.string.error_load_data);
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment);
    }

    @Test
    public void everySignOutShowsTheSignInStartScreenAndSigningInAgainWorks() throws IOException {
        // There are two sign-outs, one by the button and one by the server. Each must land on the
        // sign-in screen, and signing in again must work.
        AppActivity activity = Start.moreTab(server);
        Start.screen(activity, SettingsFragment.class).requireView().findViewById(R.id.logout).performClick();
        signInOnTheScreen(activity);

        // the server ends the session: the settings' request gets a 401, the refused refresh signs out
        server.endSessions();
        // Opening the more tab makes the settings' request that now gets the 401.
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.more);
        signInOnTheScreen(activity);
    }

    @Test
    public void theFirstGalleryAfterSignInListsTheCloudsMediaWithoutAPull() throws IOException {
        Start.validatedNetwork();
        Start.initWorkManager();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.announceNetwork();
        AuthFragment auth = signInScreen(activity);
        auth.requireView().findViewById(R.id.enter).performClick();
        WebView web = auth.requireView().findViewById(R.id.webSso);
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String redirect = followSignOnPage(shadowOf(web).getLastLoadedUrl());
        // the account's cloud already holds a photo when the device signs in
        String photo = MediaTestHooks.addMedia(server, "a.png", "image", 1588327200000L, new byte[33]);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
        GalleryFragment gallery = Start.screen(activity, GalleryFragment.class);
        // The item list is null until the first load, and the photo is matched by its id.
        Start.await(() -> gallery.getAdapter().getItems() != null && gallery.getAdapter().getItems().stream()
            .anyMatch(item -> item instanceof MediaItem2 && ((MediaItem2) item).getItemId().equals(photo)), 30);
    }

    @Test
    public void aSignInAfterASignOutListsOnlyTheNewSessionsMedia() throws IOException {
        Start.validatedNetwork();
        Start.initWorkManager();
        // The session exists before the activity is built, so the activity starts signed in.
        Start.signIn(server);
        String first = MediaTestHooks.addMedia(server, "a.png", "image", 1588327200000L, new byte[33]);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Start.announceNetwork();
        Start.await(() -> MediaTest.mediaIds(Start.screen(activity, GalleryFragment.class).getAdapter().getItems())
            .equals(Collections.singletonList(first)), 30);
        // The latest dialog is kept so the end can check that no new dialog appeared across
        // sign-out and sign-in.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.<BottomNavigationView>findViewById(R.id.flowNavigation).setSelectedItemId(R.id.more);
        Start.screen(activity, SettingsFragment.class).requireView().findViewById(R.id.logout).performClick();
        // while the device is signed out, the cloud changes
        MediaTestHooks.trash(server, first);
        String second = MediaTestHooks.addMedia(server, "b.png", "image", 1588413600000L, new byte[34]);
        signInOnTheScreen(activity);
        // Only the second photo may be listed. Nothing from the first session's listing may
        // remain.
        Start.await(() -> MediaTest.mediaIds(Start.screen(activity, GalleryFragment.class).getAdapter().getItems())
            .equals(Collections.singletonList(second)), 30);
        // Idle so any pending dialog is shown before the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** The sign-in start screen shows "Войти"; its tap opens the sign-on page, which signs the device in */
    private static void signInOnTheScreen(AppActivity activity) throws IOException {
        AuthFragment auth = signInScreen(activity);
        TextView enter = auth.requireView().findViewById(R.id.enter);
        Start.await(enter::isShown);
        assertEquals("Войти", enter.getText().toString());
        enter.performClick();
        WebView web = auth.requireView().findViewById(R.id.webSso);
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, followSignOnPage(shadowOf(web).getLastLoadedUrl())));
        Start.await(() -> activity.currentFlow() instanceof MediaFlowFragment);
    }

    /**
     * get() blocks on the future. Any exception becomes an AssertionError and fails the test.
     */
    static WorkInfo.State workState(WorkManager workManager, OneTimeWorkRequest request) {
        try {
            return workManager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The flag is always true, the value for which a user without a tariff gets the tariff screen.
     */
    static Object startScreen() {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        return component.getGetStartFlowUseCase().execute(true).subscribeOn(Schedulers.io()).blockingGet();
    }

    static AuthFragment signInScreen(AppActivity activity) {
        // Wait until the auth flow has its first child attached, and take that child as the
        // sign-in screen.
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment
            && !activity.currentFlow().getChildFragmentManager().getFragments().isEmpty());
        return (AuthFragment) activity.currentFlow().getChildFragmentManager().getFragments().get(0);
    }

    /** What the browser does with the sign-on page: it follows the page's redirect back to the app's address. */
    static String followSignOnPage(String page) throws IOException {
        // Redirects are not followed, so the 302 and its Location can be read instead of the
        // client trying to load the app's address.
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = browser.newCall(new Request.Builder().url(page).build()).execute()) {
            assertEquals(302, response.code());
            return response.header("Location");
        }
    }

    static TokenManager tokens() {
        // A new TokenManager on the file the app writes (mode 0 is MODE_PRIVATE), so every call
        // reads the current tokens.
        return new TokenManager(((App) RuntimeEnvironment.getApplication()).getSharedPreferences("systemPreferences", 0));
    }
}
