/*
 * Robolectric tests of the base web view dialog fragment, through an empty subclass shown in a
 * set-up root activity. They cover loading a URL, offline handling, SSL errors, callbacks after
 * the view is detached, and page-start listeners. show() attaches the dialog and looks up its web
 * view. Each test then acts on the dialog, or calls the web view client that the shadow recorded,
 * and checks view visibility, the last loaded URL, a snackbar or toast, or the "KSWebViewClient"
 * log lines.
 */
package com.evdarix.mlks.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.evdarix.TestLogs;
import com.evdarix.mlks.R;
import com.evdarix.mlks.core.KSRootActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KSBaseWebViewDialogFragmentTest {

    /**
     * A public concrete subclass with a default constructor, so the fragment manager can create
     * and show it. It adds nothing to the base.
     */
    public static class WebDialog extends KSBaseWebViewDialogFragment {
    }

    private final KSRootActivity activity = Robolectric.setupActivity(KSRootActivity.class);
    private final WebDialog dialog = new WebDialog();

    private WebView show() {
        dialog.show(activity.getSupportFragmentManager(), "web");
        // DialogFragment.show commits its transaction asynchronously. Idling the main looper runs
        // that transaction, so requireView below has a view to return.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.requireView().findViewById(R.id.custom_web_view);
    }

    @Test
    public void connectedLoadsTheUrl() {
        WebView webView = show();
        dialog.setURL("https://example.org/offers");
        assertEquals("https://example.org/offers", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void offlinePhoneShowsSnackbarAndHidesProgress() {
        // Removing the active network info makes the device look offline before the dialog is
        // shown.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        WebView webView = show();
        dialog.setURL("https://example.org/offers");
        // Idles again so that work queued by setURL, such as showing the snackbar, runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar is looked up in the dialog window's decor view, because the dialog has its
        // own window apart from the activity's.
        TextView text = dialog.requireDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("No network connection", text.getText().toString());
        assertEquals(View.GONE, dialog.requireView().findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sslErrorShowsTheErrorLayout() {
        WebView webView = show();
        // Null is passed as the SslError, so the test also expects the client to show the error
        // layout without reading the error.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler(), null);
        assertEquals(View.VISIBLE, dialog.requireView().findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void callbacksAfterTheViewIsGoneShowTheMessageWithoutCrashing() {
        WebView webView = show();
        // Detaching with commitNow destroys the dialog's view at once, so the two callbacks below
        // run with no view. The test expects a toast instead of a snackbar, and no exception.
        activity.getSupportFragmentManager().beginTransaction().detach(dialog).commitNow();
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler(), null);
        dialog.setURL("https://example.org/offers");
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listenerThatHandlesPageStartSkipsTheClient() {
        WebView webView = show();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A listener returning true consumes the page start, so the client is expected to log
        // nothing for page a.
        dialog.addOnPageStartedListener((view, url, favicon) -> true);
        client.onPageStarted(webView, "https://example.org/a", null);
        assertEquals(Collections.emptyList(), TestLogs.logs("KSWebViewClient"));

        // Once this listener, which returns false, has been added, the client is expected to log
        // page b.
        dialog.addOnPageStartedListener((view, url, favicon) -> false);
        client.onPageStarted(webView, "https://example.org/b", null);
        assertEquals(Collections.singletonList("onPageStarted: https://example.org/b"), TestLogs.logs("KSWebViewClient"));
    }
}
