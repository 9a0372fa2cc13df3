/*
 * Runs a single sign-on logout in the browser and reports the outcome to the caller as an activity
 * result. With no intent data, it asks the view model for a logout form URL and opens it in a
 * Custom Tab. When an intent carrying a URI arrives (at creation or through onNewIntent), that is
 * treated as the browser's return, and the view model settles the logout. The view model is built
 * in onCreate and must exist before either stream starts. Every subscription goes into one
 * CompositeDisposable, which is cleared in onDestroy.
 */
package com.evdarix.mlks.module.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import com.evdarix.mlks.R
import com.evdarix.mlks.config.KSConfiguration
import com.evdarix.mlks.core.KSApplication
import com.evdarix.mlks.databinding.LoginSsoActivityBinding
import com.evdarix.mlks.module.login.contract.SsoLogoutContract
import com.evdarix.mlks.module.login.viewmodel.SsoLogoutViewModel

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SsoLogoutActivity : AppCompatActivity(), SsoLogoutContract.View {

    companion object {

        val TAG: String = SsoLogoutActivity::class.java.simpleName

        /**
         * Custom result codes given to setResult. A caller tells success from failure by comparing
         * against these constants.
         */
        const val RESULT_FAILED = 1029
        const val RESULT_SUCCEED = 1328

        fun newIntent(from: Context): Intent = Intent(from, SsoLogoutActivity::class.java)
    }

    private lateinit var binding: LoginSsoActivityBinding
    private lateinit var configuration: KSConfiguration
    /**
     * Holds the logout streams so that clearing it in onDestroy stops results from reaching a
     * destroyed activity.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private lateinit var logoutViewModel: SsoLogoutContract.ViewModel

    override fun goToBack() {
        finish()
    }

    override fun goToBackWithResult(hasSucceed: Boolean) {
        setResult(
            if (hasSucceed) RESULT_SUCCEED else RESULT_FAILED
        )
        finish()
    }

    override fun onCancelClicked() {
        goToBackWithResult(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginSsoActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        (applicationContext as KSApplication).dependencies.also { dependencies ->
            configuration = (applicationContext as KSApplication).appConfiguration

            logoutViewModel = SsoLogoutViewModel(
                credentialsRepository = dependencies.credentialsRepository,
                loginRepository = dependencies.loginRepository,
            )
        }

        // A data URI means the activity was opened by the redirect back from the browser rather
        // than by the app, so it resumes at the result step instead of starting a new logout.
        intent.data?.also {
            onLogoutResult(it)
        } ?: run {
            onLogoutStart()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.clear()
    }

    /**
     * The view model only learns whether a URI arrived, not its content, so a null URI passes
     * false. Completion finishes with RESULT_SUCCEED. An error shows the error view, whose cancel
     * button finishes with RESULT_FAILED.
     */
    override fun onLogoutResult(resultUri: Uri?) {
        Log.d(TAG, "onLogoutResult: resultUri: $resultUri")

        showLoading()

        logoutViewModel
            .onLogoutResult(resultUri != null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                /** on completed **/ { onLogoutResultSucceeded() },
                /** on error **/ { onLogoutResultFailed(it) }
            )
            .also { disposables.add(it) }
    }

    override fun onLogoutStart() {
        Log.d(TAG, "onLogoutStart:")

        showLoading()

        // Every error from fetching the URL is routed to the session-expired recovery, not only
        // expiry errors. The error view appears only if that recovery also fails. Normal
        // completion just logs and leaves the activity open to wait for the browser's redirect.
        fetchLogoutFormUrl()
            .onErrorResumeNext { recoverFromSessionExpired(throwable = it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                /** on completed **/ { onLogoutStartCompleted() },
                /** on error **/ { onLogoutStartFailed(it) }
            )
            .also { disposables.add(it) }
    }

    override fun onLogoutSucceed() {
        Log.d(TAG, "onLogoutSucceed")

        goToBackWithResult(true)
    }

    /**
     * A new intent's data is taken as the logout result, even when it is null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        onLogoutResult(intent?.data)
    }

    /**
     * One tint colour is applied to the navigation bar, toolbar and secondary toolbar, and it is
     * registered for both the light and dark schemes, so the tab looks the same under either
     * system theme.
     */
    override fun openUrl(url: String) {
        CustomTabColorSchemeParams.Builder()
            .also {
                it.setNavigationBarColor(configuration.navigationTintColor(applicationContext))
                it.setToolbarColor(configuration.navigationTintColor(applicationContext))
                it.setSecondaryToolbarColor(configuration.navigationTintColor(applicationContext))
            }
            .build()
            .also { theme ->
                CustomTabsIntent
                    .Builder()
                    .also { builder ->
                        builder.setShowTitle(false)
                        builder.setColorSchemeParams(
                            CustomTabsIntent.COLOR_SCHEME_LIGHT,
                            theme
                        )
                        builder.setColorSchemeParams(
                            CustomTabsIntent.COLOR_SCHEME_DARK,
                            theme
                        )
                    }
                    .build()
                    .launchUrl(
                        this,
                        Uri.parse(url)
                    )
            }
    }

    /**
     * The throwable is not shown. The user always sees the same fixed icon and text, plus a cancel
     * button.
     */
    override fun showErrorMessage(throwable: Throwable) {
        binding.ssoLoginFallbackView.showMessage(
            icon = R.drawable.wow_smiley_svg,
            title = R.string.logout_sso_error_title,
            message = R.string.logout_sso_error_message
        )
        binding.ssoLoginFallbackView.showCancelButton { onCancelClicked() }
    }

    override fun showLoading() {
        binding.ssoLoginFallbackView.showLoading()
    }

    /**
     * Because of observeOn, doOnComplete runs on the main thread, so finishing the activity with
     * RESULT_SUCCEED happens there after the work on the io thread.
     */
    fun handleSessionExpired(throwable: Throwable): Completable {
        return logoutViewModel
            .logoutOnSessionExpired(throwable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onLogoutOnSessionExpiredCompleted() }
    }

    private fun onLogoutOnSessionExpiredCompleted() {
        Log.d(TAG, "logoutOnSessionExpired: completed")

        onLogoutSucceed()
    }

    private fun onLogoutStartCompleted() {
        Log.d(TAG, "onLogoutStart: completed")
    }

    private fun onLogoutStartFailed(error: Throwable) {
        Log.e(TAG, "onLogoutStart: error: $error")

        showErrorMessage(error)
    }

    /**
     * The URL is fetched on io, and the tab is opened on the main thread in doOnSuccess.
     * ignoreElement then drops the URL, so callers only see completion or error.
     */
    fun fetchLogoutFormUrl(): Completable = logoutViewModel
        .getLogoutFormUrl()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSuccess { openLogoutForm(url = it) }
        .ignoreElement()

    private fun openLogoutForm(url: String) {
        Log.d(TAG, "logoutSso: doOnSuccess: logout form url: $url")

        openUrl(url = url)
    }

    private fun onLogoutResultSucceeded() {
        onLogoutSucceed()
    }

    private fun onLogoutResultFailed(error: Throwable) {
        Log.e(TAG, "onLogoutFailed: error: $error")

        showErrorMessage(error)
    }

    /**
     * Adapts handleSessionExpired to the CompletableSource that onErrorResumeNext expects.
     */
    private fun recoverFromSessionExpired(throwable: Throwable): CompletableSource =
        handleSessionExpired(throwable = throwable)
}
