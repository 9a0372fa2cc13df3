package com.evdarix.mlks.module.login.contract

import android.net.Uri

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sign-out through the SSO's web page: the view opens the page in a browser, which comes back to
 * it with the result.
 */
interface SsoLogoutContract {

    /**
     * Callbacks the screen implements; onLogoutResult may receive null when the browser came back
     * without a result.
     */
    interface View {
        fun goToBack()
        fun goToBackWithResult(hasSucceed: Boolean)
        fun onCancelClicked()
        fun onLogoutStart()
        fun onLogoutResult(resultUri: Uri?)
        fun onLogoutSucceed()
        fun openUrl(url: String)
        fun showErrorMessage(throwable: Throwable)
        fun showLoading()
    }

    /**
     * Each call returns an Rx source whose work is done when it is subscribed, not when the method
     * is called.
     */
    interface ViewModel {
        /** Fails with SessionExpiredException when no session is stored. */
        fun getLogoutFormUrl(): Single<String>

        /** Clears the stored credentials when the browser brought a result back. */
        fun onLogoutResult(hasResult: Boolean): Completable

        /** Clears the local credentials when the error is an expired session; passes on any other. */
        fun logoutOnSessionExpired(throwable: Throwable): Completable
    }
}
