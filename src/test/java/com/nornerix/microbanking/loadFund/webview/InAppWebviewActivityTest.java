/*
 * Covers what InAppWebviewActivity loads and the receipt download through its presenter. The web
 * view's shadow records the last URL and extra headers, and started activities and dialogs are
 * read from Robolectric shadows once the backend has answered.
 */
package com.nornerix.microbanking.loadFund.webview;

import static com.nornerix.microbanking.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nornerix.microbanking.R;
import com.nornerix.microbanking.network.NetworkUtil;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class InAppWebviewActivityTest {

    private InAppWebviewActivity open(Intent intent) {
        return Robolectric.buildActivity(InAppWebviewActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), InAppWebviewActivity.class)).setup().get();
    }

    private ShadowWebView load(String url, boolean hasToken) {
        return shadowOf(open(new Intent().putExtra("webUrl", url)
                .putExtra(InAppWebviewActivity.HAS_TOKEN_VERIFICATION, hasToken)).binding.webViewMain);
    }

    @Test
    public void onlyBackendPagesGetTheToken() throws Exception {
        signIn("demo-token");
        String page = NetworkUtil.BASE_URL + "api/load_from_bank/payment?amount=1000";
        ShadowWebView webView = load(page, true);
        // With token verification on, a page under BASE_URL loads unchanged with an authorization
        // header built from the stored token. Another host gets no headers at all, even with the
        // flag, and a PDF link without the flag is wrapped in the Google Drive viewer URL.
        assertEquals(page, webView.getLastLoadedUrl());
        assertEquals("Bearer demo-token", webView.getLastAdditionalHttpHeaders().get("authorization"));
        assertNull(load("https://example.com/terms", true).getLastAdditionalHttpHeaders());
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=https://example.com/a.pdf",
                load("https://example.com/a.pdf", false).getLastLoadedUrl());

        InAppWebviewActivity activity = open(new Intent());
        activity.findViewById(R.id.arrow_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void receiptPdfIsDownloadedAndOpened() throws Exception {
        signIn("demo-token");
        InAppWebviewActivity activity = open(new Intent());
        activity.presenter.getPdf("TXN1001");
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume what
        // getNextStartedActivity then takes.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        // The viewed file is read from the URI's path, which must be a local file whose text
        // contains the transaction id.
        assertTrue(new String(Files.readAllBytes(Paths.get(view.getData().getPath()))).contains("TXN1001"));

        activity.presenter.getPdf("TXN9");
        // A receipt id the backend does not know ends in the failure dialog titled "Download
        // Failed".
        assertEquals("Download Failed", awaitDialogTitle());
    }

    @Test
    public void expiredSessionShowsTheDialogThenTheLockScreen() throws Exception {
        signIn("expired");
        InAppWebviewActivity activity = open(new Intent());
        activity.presenter.getPdf("TXN1001");
        assertEquals(".main.MainActivity", dismissSessionDialog(activity));
    }
}
