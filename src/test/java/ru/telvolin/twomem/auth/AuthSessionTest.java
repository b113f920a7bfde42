package ru.telvolin.twomem.auth;

import app.content.progress.MediaFlowFragmentFactory;
import app.feature.user.AuthFlowScreenFactory;
import app.user.model.UserEntity;
import io.reactivex.schedulers.Schedulers;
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
import ru.telvolin.twomem.server.TwoMemServer;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.telvolin.twomem.auth.AuthSignInTest.tokens;

/** The stored session skips sign-in; a 401 refreshes the tokens and repeats the request; a refused refresh signs out. */
@RunWith(RobolectricTestRunner.class)
public class AuthSessionTest {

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
    public void sessionIsKeptRefreshedAndEndedByTheServer() throws IOException {
        DaggerAppComponent component = (DaggerAppComponent) ((App) RuntimeEnvironment.getApplication()).getAppComponent();
        String page = server.getBaseUrl() + component.getBaseEndPoints().getWebSSOLoginUrl() + "?udid=robolectric-device";
        component.getAuthRepository().login(AuthSignInTest.followSignOnPage(page)).subscribeOn(Schedulers.io()).blockingAwait();

        // the next start: the stored session skips sign-in
        assertTrue(AuthSignInTest.startScreen() instanceof MediaFlowFragmentFactory);

        // the access token expires: the 401 goes through TokenAuthenticator to refreshToken, the request is repeated
        Start.announceNetwork();
        String expired = tokens().getAccessToken();
        server.expireAccessTokens();
        UserEntity user = component.getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("free", user.getTariffId());
        assertEquals(1, server.getRefreshCount());
        assertNotEquals(expired, tokens().getAccessToken());

        // the server ends the session: the refresh is refused and the tokens are dropped
        server.endSessions();
        Throwable error = component.getUserRepository().getUser(true, false).subscribeOn(Schedulers.io()).ignoreElement().blockingGet();
        assertTrue(error instanceof HttpException && ((HttpException) error).code() == 401);
        assertNull(tokens().getAccessToken());

        // the app's handling of a 401 (BaseViewModel.handleRestException -> logout) opens sign-in again
        assertTrue(AuthSignInTest.startScreen() instanceof AuthFlowScreenFactory);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        activity.getViewModel().onError(error, R.string.error_load_data);
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment);
    }
}
