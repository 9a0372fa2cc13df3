/*
 * Web view client that keeps the hosting KSRootActivity for subclasses and writes each page start
 * to the debug log under its own class-name tag, leaving everything else to WebViewClient.
 */
package com.evdarix.mlks.module.base;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdarix.mlks.core.KSRootActivity;

/** The SDK's web view client: it logs each page that starts loading. */
public class KSWebViewClient extends WebViewClient {

    protected final KSRootActivity rootActivity;

    public KSWebViewClient(KSRootActivity rootActivity) {
        this.rootActivity = rootActivity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.d("KSWebViewClient", "onPageStarted: " + url);
    }
}
