package ru.telvolin.twomem.auth;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.ServerTest;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.auth.old.Old2memAuthFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The old app's sign-in screen (no screen of this version opens it): it loads the server's sign-on page, hides its
 * progress once the page is shown; a page that fails shows the error with "Обновить", which starts the sign-in anew.
 */
@RunWith(RobolectricTestRunner.class)
public class Old2memAuthTest extends ServerTest {

    @Test
    public void loadsTheSignOnPageAndRestartsAfterAnError() {
        // The signed-in activity only hosts the screen, which is opened directly.
        AppActivity activity = Start.signedInActivity(server);
        Old2memAuthFragment screen = Start.open(activity, new Old2memAuthFragment());
        View root = screen.requireView();
        WebView web = root.findViewById(R.id.webSso);
        String page = shadowOf(web).getLastLoadedUrl();
        // The URL is the failure message, so a mismatch shows what was loaded.
        assertTrue(page, page.startsWith(server.getBaseUrl() + "api/1.0/auth/account/websso/login?udid="));
        WebViewClient client = shadowOf(web).getWebViewClient();

        // Reporting the page as finished is what hides the progress.
        client.onPageFinished(web, page);
        Start.await(() -> root.findViewById(R.id.progress).getVisibility() == View.GONE);

        // This moves the last loaded URL off the sign-on page, so the final wait passes only if
        // "Обновить" loads that page again.
        web.loadUrl("about:blank");
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "connection refused", page);
        // The action may not exist until the error view is shown, so null is checked first.
        Start.await(() -> root.findViewById(R.id.primaryAction) != null
            && root.findViewById(R.id.primaryAction).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, web.getVisibility());
        root.findViewById(R.id.primaryAction).performClick();
        Start.await(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
    }
}
