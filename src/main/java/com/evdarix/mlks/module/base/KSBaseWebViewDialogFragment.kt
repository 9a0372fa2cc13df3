/*
 * Base dialog for showing a web page: it inflates a web view with a progress bar and error views,
 * tints them with the root activity's theme color, and loads URLs only when the device is
 * connected. The view binding exists only between onCreateContentView and onDestroyView, and
 * getBinding throws outside that window. A custom web view client shows and hides the progress
 * bar, stretches the dialog on large screens once a page finishes, and shows the error layout on
 * SSL errors. Cache mode and an optional page-start listener can be set by callers, and the cache
 * mode is stored so it applies whether set before or after the view exists.
 */
package com.evdarix.mlks.module.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar
import com.evdarix.mlks.R
import com.evdarix.mlks.databinding.FragmentBaseWebViewBinding
import com.evdarix.mlks.utils.Utils

abstract class KSBaseWebViewDialogFragment : KSDialogFragment() {

    private var binding: FragmentBaseWebViewBinding? = null
    private var pageStartedListener: OnPageStartedListener? = null
    /**
     * The default of -1 matches WebSettings.LOAD_DEFAULT. The value is stored so that
     * onViewCreated can apply a mode chosen before the view existed.
     */
    private var cacheMode = -1

    /**
     * Returning true means the listener handled the page start, so the client's own onPageStarted
     * is skipped.
     */
    interface OnPageStartedListener {
        fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?): Boolean
    }

    private fun getBinding(): FragmentBaseWebViewBinding {
        return binding!!
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a root activity or context, no view is inflated and binding stays null.
        if ((this.mRootActivity == null) || (this.context == null))
            return null

        binding = FragmentBaseWebViewBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment holds no views after they are destroyed. Any
        // later getBinding call throws.
        this.binding = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tinting needs a non-null mRootActivity. tintProgressBar dereferences it with !!, whereas
        // applyThemeTint silently skips when it is null.
        tintProgressBar()
        applyThemeTint()

        // Disable scrollbars
        getBinding().customWebView.let {
            it.isVerticalScrollBarEnabled = false
            it.isHorizontalScrollBarEnabled = false

            it.webViewClient = object : KSWebViewClient(this.mRootActivity) {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Page callbacks can arrive after the fragment is detached. The isAdded check
                    // keeps getBinding and requireContext from running without a view or context.
                    if (isAdded) {
                        getBinding().progressBar.visibility = View.GONE
                        // Keep the current width and fill the height on large screens
                        if (Utils.isLargeScreen(requireContext())) {
                            dialog?.window?.let { dialogWindow ->
                                dialogWindow.setLayout(
                                    dialogWindow.attributes.width,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        }
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    if (isAdded) {
                        getBinding().progressBar.visibility = View.VISIBLE
                    }
                    if (pageStartedListener != null) {
                        if (!pageStartedListener!!.onPageStarted(view, url, favicon)) {
                            super.onPageStarted(view, url, favicon)
                        }
                    } else {
                        super.onPageStarted(view, url, favicon)
                    }
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    super.onReceivedSslError(view, handler, error)
                    handler?.cancel()
                    // The handler is cancelled, so the page does not load, and the error views are
                    // shown instead. The safe calls tolerate a view that is already destroyed.
                    binding?.errorLayout?.visibility = View.VISIBLE
                }
            }

            with(it.settings) {
                // Wide viewport together with overview mode makes the page open zoomed out to fit
                // the web view's width.
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptEnabled = true
                setCacheMode(this@KSBaseWebViewDialogFragment.cacheMode)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
        }
    }

    /**
     * Applies the theme tint color to the error views
     */
    protected fun applyThemeTint() {
        mRootActivity?.let { rootActivity ->
            getBinding().oupsTextView.setTextColor(rootActivity.appConfiguration.themeMainTintColor(requireContext()))
            getBinding().smileyIcon.setColorFilter(rootActivity.appConfiguration.themeMainTintColor(requireContext()))

        }
    }

    protected fun tintProgressBar() {
        // Copying the drawable's constant state and mutating it keeps the color filter from
        // reaching other progress bars that share the same drawable.
        val progressDrawable = getBinding().progressBar.indeterminateDrawable.constantState?.newDrawable()?.mutate()
        val filter = PorterDuffColorFilter(
            mRootActivity!!.appConfiguration.themeMainTintColor(requireContext()),
            PorterDuff.Mode.SRC_IN
        )

        progressDrawable?.colorFilter = filter

        getBinding().progressBar.indeterminateDrawable = progressDrawable
    }

    fun setCacheMode(cacheMode: Int) {
        this.cacheMode = cacheMode
        // Before the view exists, the mode is only stored and is applied later in onViewCreated.
        // After that, it also updates the live settings.
        val webSettings = if (binding != null && getBinding().customWebView != null) getBinding().customWebView.settings else null
        webSettings?.cacheMode = cacheMode
    }

    fun setURL(url: String) {
        // The method does nothing while the fragment has no context, so no toast is shown either.
        val context = context ?: return
        // Loads only while the view exists and the device is connected. Otherwise it shows a
        // no-network message, as a toast on large screens or without a view, or a snackbar
        // elsewhere, and hides the spinner.
        if (binding?.progressBar != null && Utils.isConnected(context)) {
            getBinding().customWebView.loadUrl(url)
        } else {
            if (Utils.isLargeScreen(context) || view == null) {
                Toast.makeText(context, R.string.ks_core_popup_no_network_connection_text, Toast.LENGTH_LONG).show()
            } else {
                val snack =
                    Snackbar.make(requireView(), R.string.ks_core_popup_no_network_connection_text, Snackbar.LENGTH_LONG)
                val snackbarColor = this.mRootActivity?.let { rootActivity ->
                    rootActivity.appConfiguration.snackbarCustomBackgroundColor(
                        rootActivity.applicationContext
                    )
                } ?: Color.WHITE
                // White serves as the "no custom color" marker. When no root activity exists or
                // the configured color is white, the snackbar keeps its default background.
                if (snackbarColor != Color.WHITE)
                    snack.view.setBackgroundColor(snackbarColor)
                snack.show()
            }
            binding?.progressBar?.visibility = View.GONE
        }
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null removes it.
     */
    fun addOnPageStartedListener(pageStartedListener: OnPageStartedListener?) {
        this.pageStartedListener = pageStartedListener
    }
}
