package ru.telvolin.twomem.auth;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import api.TokenManager;
import app.content.progress.MediaFlowFragmentFactory;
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
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.App;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.app.di.components.DaggerAppComponent;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.auth.AuthFragment;
import ru.telvolin.twomem.server.TwoMemServer;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web single sign-on: the sign-in screen, the sign-on page of the server stand-in, the exchange for the tokens. */
@RunWith(RobolectricTestRunner.class)
public class AuthSignInTest {

    private TwoMemServer server;

    @Before
    public void setUp() {
        Start.initWorkManager();
        server = Start.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signInOpensTheMainFlowAndARefusedOneShowsTheError() throws IOException {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AuthFragment auth = signInScreen(activity);
        WebView web = auth.requireView().findViewById(R.id.webSso);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // refused: the server does not know the code of this redirect
        auth.requireView().findViewById(R.id.enter).performClick();
        Start.await(() -> web.getVisibility() == View.VISIBLE);
        String redirect = server.getBaseUrl() + auth.getViewModel().getBaseEndPoints().getRedirectUrl() + "?code=forged";
        assertTrue(client.shouldOverrideUrlLoading(web, redirect));
        Start.await(() -> auth.requireView().findViewById(R.id.error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.getVisibility());
        assertNull(tokens().getAccessToken());
        assertTrue(activity.currentFlow() instanceof AuthFlowFragment);

        // retry: the WebView opens the sign-on page, which sends the browser back with a code for this device
        auth.requireView().findViewById(R.id.retry).performClick();
        Start.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page = shadowOf(web).getLastLoadedUrl();
        assertEquals(auth.getViewModel().getStartUrl(), page);
        assertTrue(client.shouldOverrideUrlLoading(web, followSignOnPage(page)));
        Start.await(() -> tokens().getAccessToken() != null && !auth.getViewModel().isRedirected());
        assertTrue(tokens().getAccessToken().startsWith("Bearer "));
        assertFalse(tokens().getRefreshToken().isEmpty());
        // the next flow: the user has a tariff, so the media flow (its gallery screen joins with the media area)
        assertTrue(startScreen() instanceof MediaFlowFragmentFactory);
    }

    static Object startScreen() {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        return component.getGetStartFlowUseCase().execute(true).subscribeOn(Schedulers.io()).blockingGet();
    }

    static AuthFragment signInScreen(AppActivity activity) {
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment
            && !activity.currentFlow().getChildFragmentManager().getFragments().isEmpty());
        return (AuthFragment) activity.currentFlow().getChildFragmentManager().getFragments().get(0);
    }

    /** What the browser does with the sign-on page: it follows the page's redirect back to the app's address. */
    static String followSignOnPage(String page) throws IOException {
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response response = browser.newCall(new Request.Builder().url(page).build()).execute()) {
            assertEquals(302, response.code());
            return response.header("Location");
        }
    }

    static TokenManager tokens() {
        return new TokenManager(((App) RuntimeEnvironment.getApplication()).getSharedPreferences("systemPreferences", 0));
    }
}
