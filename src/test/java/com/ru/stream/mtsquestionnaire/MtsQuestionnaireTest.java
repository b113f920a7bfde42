package com.ru.stream.mtsquestionnaire;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import com.ru.stream.mtsquestionnaire.common.connections.NetworkChangeReceiver;
import com.ru.stream.mtsquestionnaire.data.network.https.CertificateCheckerImpl;
import com.ru.stream.mtsquestionnaire.data.network.https.CheckResult;
import com.ru.stream.mtsquestionnaire.data.network.https.SslSupport;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.net.ssl.X509TrustManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The poll SDK from its README example (a caller's part) against the survey service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MtsQuestionnaireTest {

    /**
     * The app id the service is configured for; the refused-configuration test initializes with
     * another id.
     */
    private static final String APP = "ru.telvolin.twomem";

    private SurveyServer survey;
    /**
     * Written from the SDK's threads and read by the test thread, hence copy-on-write lists.
     */
    private final List<String> shown = new CopyOnWriteArrayList<>();
    private final List<Throwable> errors = new CopyOnWriteArrayList<>();
    private final TnpsLogger logger = new TnpsLogger() {
        @Override
        public void logInfo(@NotNull String message) {
        }

        @Override
        public void logError(@NotNull Throwable throwable) {
            // Errors are kept so tests can wait for one with a given cause.
            errors.add(throwable);
        }
    };

    @Before
    public void setUp() {
        survey = SurveyServer.start();
        // Points the SDK at the local survey service; set before every initialize.
        System.setProperty("tnps.surveyUrl", survey.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Releases the SDK first, since the next test initializes it again.
        MtsQuestionnaire.release();
        survey.stop();
        System.clearProperty("tnps.surveyUrl");
    }

    /** What the README example does: initialize with the app's data and a poll handler. */
    private void initialize(String appId) {
        Context context = RuntimeEnvironment.getApplication();
        AppData appData = new AppData(appId, null, "79001234567", null, "android", Build.VERSION.RELEASE, "1.0", false);
        // The handler records each poll URL the SDK asks to show, in order.
        MtsQuestionnaire.initialize(context, appData, logger, url -> {
            shown.add(url);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void configurationThenEventsGiveThePollTheConfigurationNames() {
        survey.configure(APP, 0, 10);
        // Arguments are app, event, poll URL, display delay and lifetime in seconds; a zero delay
        // shows the poll at once.
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);

        initialize(APP);
        MtsQuestionnaire.registerEvent("app_opened"); // before the configuration arrives: kept and sent after it
        Start.await(() -> survey.receivedEvents().contains("app_opened"));
        // One configuration request for the whole test, though the event was registered before it.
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
        // A 1 s delay and a 3 s lifetime: kept at first, due after a second, expired after three.
        survey.addSurvey(APP, "share", "https://poll/share", 1, 3);
        initialize(APP);

        MtsQuestionnaire.registerEvent("share");
        // The poll is in storage before it is due.
        Start.await(() -> tnpsCache().contains("https://poll/share"));
        assertFalse(MtsQuestionnaire.hasPoll()); // its display delay has not passed
        // Polls until the 1 s delay has passed.
        Start.await(MtsQuestionnaire::hasPoll);
        MtsQuestionnaire.showPoll();
        Start.await(() -> shown.size() == 1);
        assertFalse(MtsQuestionnaire.hasPoll());

        // the next one is kept across a new start (storage), then expires unseen
        MtsQuestionnaire.registerEvent("share");
        Start.await(() -> tnpsCache().contains("https://poll/share"));
        // The new initialize reads the kept poll back from the same preferences file.
        initialize(APP);
        assertTrue(tnpsCache().contains("https://poll/share"));
        // 3.1 s is just past the 3 s lifetime.
        Thread.sleep(3100);
        assertFalse(MtsQuestionnaire.hasPoll());
        // Showing an expired poll shows nothing, so the handler still has only the first URL.
        MtsQuestionnaire.showPoll();
        // After the next start the expired poll is gone from storage, which then holds an empty
        // list.
        initialize(APP);
        assertEquals("[]", tnpsCache());
        assertEquals(1, shown.size());
    }

    @Test
    public void refusedConfigurationSendsNoEvents() throws Exception {
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);
        // The service does not know this app id, so its configuration answer fails to parse and no
        // events are sent.
        initialize("unknown.app");
        MtsQuestionnaire.registerEvent("upload_finished");
        Start.await(() -> errors.stream().anyMatch(e -> e.getCause() instanceof TnpsError.ParserError));
        assertEquals(1, survey.configRequests());
        // A short wait gives a wrongly sent event time to arrive before checking that none did.
        Thread.sleep(300);
        assertTrue(survey.receivedEvents().isEmpty());
        assertTrue(shown.isEmpty());
    }

    @Test
    public void withoutNetworkRequestsWaitForIt() throws Exception {
        int port;
        // A free port is taken and closed at once, so nothing listens there until the service is
        // started on it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Requests to this address fail as they would without a network.
        System.setProperty("tnps.surveyUrl", "http://127.0.0.1:" + port + "/");

        // no network at the start: the configuration is requested again once the network is back
        initialize(APP);
        Start.await(() -> errors.stream().anyMatch(e -> e.getCause() instanceof TnpsError.NotConnected));
        survey.stop();
        // The service comes up on the same port the SDK already uses.
        survey = SurveyServer.start(port);
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);
        // The SDK asks again only once it is told the network is back.
        Start.announceNetwork();
        Start.await(() -> survey.configRequests() == 1);

        // lost while events are sent: they are sent again once the network is back
        survey.stop();
        // Cleared so the wait below sees only this send's failure.
        errors.clear();
        MtsQuestionnaire.registerEvent("upload_finished");
        Start.await(() -> errors.stream().anyMatch(e -> e.getCause() instanceof TnpsError.NotConnected));
        survey = SurveyServer.start(port);
        // The restarted service has none of the earlier settings, so they are given again.
        survey.configure(APP, 0, 10);
        survey.addSurvey(APP, "upload_finished", "https://poll/upload", 0, 600);
        Start.announceNetwork();
        Start.await(() -> shown.size() == 1);
        // The event arrives exactly once, after the network is back.
        assertEquals(Arrays.asList("upload_finished"), survey.receivedEvents());
    }

    @Test
    public void connectivityBroadcastNotifiesOnlyAConnectedNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An array, so the lambda can change the count.
        int[] notified = {0};
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(() -> notified[0]++, logger);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // No active network and a connecting one both leave the count at zero.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        receiver.onReceive(context, change);
        assertEquals(0, notified[0]);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Only a connected network calls back.
        receiver.onReceive(context, change);
        assertEquals(1, notified[0]);
    }

    @Test
    public void trustSetupTrustsTheBundledCertificatesOnly() throws Exception {
        survey.configure(APP, 0, 10);
        initialize(APP); // SslSupport.initialize: the certificates of res/raw
        X509TrustManager trust = SslSupport.INSTANCE.getTrustManager();
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        X509Certificate bundled;
        // The certificate the SDK bundles in its raw resources.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.tls_external)) {
            bundled = (X509Certificate) factory.generateCertificate(in);
        }
        // PEM text is ASCII only, so US-ASCII reads it whole.
        X509Certificate unknown = (X509Certificate) factory.generateCertificate(
            new ByteArrayInputStream(UNKNOWN_CERTIFICATE.getBytes(StandardCharsets.US_ASCII)));

        CertificateCheckerImpl checker = new CertificateCheckerImpl(trust);
        // The bundled certificate passes on its own as a one-element chain.
        assertSame(CheckResult.Valid.INSTANCE, checker.checkCertificate(new X509Certificate[]{bundled}, "RSA"));
        CheckResult refused = checker.checkCertificate(new X509Certificate[]{unknown}, "RSA");
        // An unknown certificate comes back as Invalid with a CertificateException reason, not as
        // a thrown exception.
        assertTrue(refused instanceof CheckResult.Invalid
            && ((CheckResult.Invalid) refused).getReason() instanceof CertificateException);
        assertTrue(Arrays.asList(trust.getAcceptedIssuers()).contains(bundled));
        assertNotNull(SslSupport.INSTANCE.getSslSocketFactory());
    }

    /** A self-signed certificate that neither the SDK nor the system trusts. */
    private static final String UNKNOWN_CERTIFICATE = ""
        + "-----BEGIN CERTIFICATE-----\n"
        + "MIIDNzCCAh+gAwIBAgIUAYT+YeUfxfCQR9OZHKPw+3OP2k8wDQYJKoZIhvcNAQEL\n"
        + "BQAwKjEXMBUGA1UEAwwOVW5rbm93biBzZXJ2ZXIxDzANBgNVBAoMBk5vYm9keTAg\n"
        + "Fw0yNjEyMTEwNjA4MzJaGA8yMTI2MTExNzA2MDgzMlowKjEXMBUGA1UEAwwOVW5r\n"
        + "bm93biBzZXJ2ZXIxDzANBgNVBAoMBk5vYm9keTCCASIwDQYJKoZIhvcNAQEBBQAD\n"
        + "ggEPADCCAQoCggEBAKGgzy9kbSbhbR9D4vlsKL6h2s4k9zg+x4xePbANn8+fwZ4Q\n"
        + "bgttuLibeJDYrGjie615eKXzGKrevz6TbWtgKinRX4Z9+5VXjdJsEJfAeNQ2clDX\n"
        + "dmFkJSObGKL806bMX7GuIB67a0GHZGikunh8NyvGiExQJq09AdMd4iCrhGxNnL4X\n"
        + "/38AUWE4oali1qWYw+SVY/dXsAfXnk9CGJh/G/6A6tmz04yY2ON/YXlmgDEJesG1\n"
        + "iwGOJc0syfhsm8WDVhSSRvMLMHyOpN1CNKLhQtzmwg58MULVtxQ3bucL7EhElP6u\n"
        + "P9AiiUqut3GBe4oH1+oHbRQt4M8svzvUvyHTx78CAwEAAaNTMFEwHQYDVR0OBBYE\n"
        + "FCQ9aqXT34n7WTOArNoPCwteSl3mMB8GA1UdIwQYMBaAFCQ9aqXT34n7WTOArNoP\n"
        + "CwteSl3mMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQELBQADggEBAHc5oXJY\n"
        + "tIUTir0im/eSqvT7gqORJ1VYbux1Nj22cr1URqfuLZY99g2Unw/Q66NL3QYSJmt0\n"
        + "xMmtoltNtUrnQx4IGLjPIQRstl14wO1HTOqWQQf6aprAcdDoNRmIxGgPtascafvk\n"
        + "SekgrXe2FIVH/DxcU/GR4F7AH/f2FIsPzMnJModssnft4ic4FktJ0NZSDIWDRhcW\n"
        + "rLi/FYTTCK+hxGoZJt/LwPuoGgocGgPdydpnaeJ+h+NdzsPCt3mn1fn8l/UwTl3l\n"
        + "yluUkjRSjwgVWn/fXhNj6v44TrScxG2qGy9J5sfllyZmp2ipS1m+0rNuX0TZ2SQp\n"
        + "DyE08wtFW85FhTY=\n"
        + "-----END CERTIFICATE-----\n";

    /**
     * The stored list of kept polls as text; empty string when none was written, and an emptied
     * list reads as [].
     */
    private static String tnpsCache() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("tnps_cache", Context.MODE_PRIVATE)
            .getString("polls", "");
    }
}
