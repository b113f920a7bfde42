package ru.telvolin.twomem.features.pdf;

import ru.telvolin.twomem.ServerTest;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.fragment.app.Fragment;
import com.github.barteksc.pdfviewer.PDFView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.telvolin.twomem.R;
import ru.telvolin.twomem.Start;
import ru.telvolin.twomem.app.AppActivity;
import ru.telvolin.twomem.features.auth.AuthFlowFragment;
import ru.telvolin.twomem.features.auth.AuthFragment;
import ru.telvolin.twomem.server.TwoMemServer;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PDF viewer: a PDF link of the sign-in page opens PdfScreen, which downloads the document and shows it. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest extends ServerTest {

    @Test
    public void aPdfLinkOfTheSignInPageIsDownloadedAndShown() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The wait holds until the auth flow has a fragment, as get(0) below takes the first one
        // as the AuthFragment.
        Start.await(() -> activity.currentFlow() instanceof AuthFlowFragment
            && !activity.currentFlow().getChildFragmentManager().getFragments().isEmpty());
        AuthFragment auth = (AuthFragment) activity.currentFlow().getChildFragmentManager().getFragments().get(0);
        WebView web = auth.requireView().findViewById(R.id.webSso);
        // The client is taken from the shadow so its error callback can be called directly.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // the WebView can't show a PDF: the page's link to the terms of use fails to load in it
        String terms = server.getBaseUrl() + "api/1.0/documents/terms_of_use.pdf";
        // The load error for the pdf address is what sends the link to the PDF viewer.
        client.onReceivedError(web, WebViewClient.ERROR_UNSUPPORTED_SCHEME, "unsupported", terms);
        Start.await(() -> top(activity) instanceof PdfViewerFragment);
        PdfViewerFragment viewer = (PdfViewerFragment) top(activity);

        // The download lands in the cache dir under the document's file name.
        File document = new File(activity.getCacheDir(), "terms_of_use.pdf");
        // Both the hidden progress and a non-empty file are awaited, since either can come first.
        Start.await(() -> viewer.requireView().findViewById(R.id.progress).getVisibility() != View.VISIBLE
            && document.length() > 0);
        // A PDF file starts with the ASCII header "%PDF-".
        assertTrue(new String(Files.readAllBytes(document.toPath()), "US-ASCII").startsWith("%PDF-"));
        PDFView pdf = viewer.requireView().findViewById(R.id.pdfView);
        assertEquals(View.VISIBLE, pdf.getVisibility());
    }

    private static Fragment top(AppActivity activity) {
        List<Fragment> fragments = activity.currentFlow().getChildFragmentManager().getFragments();
        // The scan runs from the end so the last added visible fragment wins, and null means none
        // is visible.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).isVisible()) return fragments.get(i);
        }
        return null;
    }
}
