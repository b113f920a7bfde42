package com.ru.stream.mtsquestionnaire;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import com.ru.stream.mtsquestionnaire.common.connections.NetworkChangeReceiver;
import com.ru.stream.mtsquestionnaire.common.TnpsLogger;
import com.ru.stream.mtsquestionnaire.data_models.AppData;
import com.ru.stream.mtsquestionnaire.domain.entity.TnpsError;
import com.ru.stream.mtsquestionnaire.server.SurveyServer;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import ru.telvolin.twomem.Start;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The poll SDK from its README example (a caller's part) against the survey service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MtsQuestionnaireTest {

    private static final String APP = "ru.telvolin.twomem";

    private SurveyServer survey;
    private final List<String> shown = new CopyOnWriteArrayList<>();
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();
    private final TnpsLogger logger = new TnpsLogger() {
        @Override
        public void logInfo(@NotNull String message) {
        }

        @Override
        public void logError(@NotNull Throwable throwable) {
            errors.add(throwable);
        }
    };

    @Before
    public void setUp() {
        survey = SurveyServer.start();
        System.setProperty("tnps.surveyUrl", survey.getBaseUrl());
    }

    @After
    public void tearDown() {
        MtsQuestionnaire.release();
        survey.stop();
        System.clearProperty("tnps.surveyUrl");
    }

    /** What the README example does: initialize with the app's data and a poll handler. */
    private void initialize(String appId) {
        Context context = RuntimeEnvironment.getApplication();
        AppData appData = new AppData(appId, null, "79001234567", null, "android", Build.VERSION.RELEASE, "1.0", false);
        MtsQuestionnaire.initialize(context, appData, logger, url -> {
            shown.add(url);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void configurationThenEventsGiveThePollTheConfigurationNames() {
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);

        initialize(APP);
        MtsQuestionnaire.registerEvent("app_opened"); // before the configuration arrives: kept and sent after it
        Start.await(() -> survey.receivedEvents().contains("app_opened"));
        assertEquals(1, survey.configRequests());
        assertTrue(shown.isEmpty()); // no poll for this event

        MtsQuestionnaire.registerEvent("upload_finished", Collections.singletonMap("files", 3));
        Start.await(() -> shown.size() == 1);
        assertEquals("https://poll/upload", shown.get(0));
        assertFalse(MtsQuestionnaire.hasPoll()); // shown at once, nothing kept
    }

    @Test
    public void delayedPollIsKeptShownWhenDueAndExpires() throws Exception {
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "share", "https://poll/share", 1, 3);
        initialize(APP);

        MtsQuestionnaire.registerEvent("share");
        Start.await(() -> tnpsCache().contains("https://poll/share"));
        assertFalse(MtsQuestionnaire.hasPoll()); // its display delay has not passed
        Start.await(MtsQuestionnaire::hasPoll);
        MtsQuestionnaire.showPoll();
        Start.await(() -> shown.size() == 1);
        assertFalse(MtsQuestionnaire.hasPoll());

        // the next one is kept across a new start (storage), then expires unseen
        MtsQuestionnaire.registerEvent("share");
        Start.await(() -> tnpsCache().contains("https://poll/share"));
        initialize(APP);
        assertTrue(tnpsCache().contains("https://poll/share"));
        Thread.sleep(3100);
        assertFalse(MtsQuestionnaire.hasPoll());
        MtsQuestionnaire.showPoll();
        initialize(APP);
        assertEquals("[]", tnpsCache());
        assertEquals(1, shown.size());
    }

    @Test
    public void refusedConfigurationSendsNoEvents() throws Exception {
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);
        initialize("unknown.app");
        MtsQuestionnaire.registerEvent("upload_finished");
        Start.await(() -> errors.stream().anyMatch(e -> e.getCause() instanceof TnpsError.ParserError));
        assertEquals(1, survey.configRequests());
        Thread.sleep(300);
        assertTrue(survey.receivedEvents().isEmpty());
        assertTrue(shown.isEmpty());
    }

    @Test
    public void withoutNetworkRequestsWaitForIt() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("tnps.surveyUrl", "http://127.0.0.1:" + port + "/");

        // no network at the start: the configuration is requested again once the network is back
        initialize(APP);
        Start.await(() -> errors.stream().anyMatch(e -> e.getCause() instanceof TnpsError.NotConnected));
        survey.stop();
        survey = SurveyServer.start(port);
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);
        Start.announceNetwork();
        Start.await(() -> survey.configRequests() == 1);

        // lost while events are sent: they are sent again once the network is back
        survey.stop();
        errors.clear();
        MtsQuestionnaire.registerEvent("upload_finished");
        Start.await(() -> errors.stream().anyMatch(e -> e.getCause() instanceof TnpsError.NotConnected));
        survey = SurveyServer.start(port);
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);
        Start.announceNetwork();
        Start.await(() -> shown.size() == 1);
        assertEquals(Arrays.asList("upload_finished"), survey.receivedEvents());
    }

    @Test
    public void connectivityBroadcastNotifiesOnlyAConnectedNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int[] notified = {0};
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(() -> notified[0]++, logger);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        receiver.onReceive(context, change);
        assertEquals(0, notified[0]);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, change);
        assertEquals(1, notified[0]);
    }

    private static String tnpsCache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tnps_cache", Context.MODE_PRIVATE)
            .getString("polls", "");
    }
}
