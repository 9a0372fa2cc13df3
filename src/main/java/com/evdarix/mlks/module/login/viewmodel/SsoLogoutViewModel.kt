/*
 * Implements the SSO logout view model by taking the logout page address from LoginRepository and
 * clearing the stored credentials through CredentialsRepository in two cases: when the browser
 * brought a result back, and when the error is a SessionExpiredException.
 */
package com.evdarix.mlks.module.login.viewmodel

import com.evdarix.mlks.module.login.contract.SsoLogoutContract
import com.evdarix.mlks.module.login.repository.CredentialsRepository
import com.evdarix.mlks.module.login.repository.LoginRepository
import com.evdarix.mlks.module.login.repository.SessionExpiredException

import io.reactivex.Completable
import io.reactivex.Single

class SsoLogoutViewModel(
    private val credentialsRepository: CredentialsRepository,
    private val loginRepository: LoginRepository,
) : SsoLogoutContract.ViewModel {

    override fun getLogoutFormUrl(): Single<String> = loginRepository.getLogoutFormUrl()

    /**
     * Clearing runs only once the Completable is subscribed, and without a result the credentials
     * stay in place.
     */
    override fun onLogoutResult(hasResult: Boolean): Completable =
        if (hasResult) Completable.fromAction { credentialsRepository.clear() }
        else Completable.error(IllegalStateException("The browser brought no logout result"))

    override fun logoutOnSessionExpired(throwable: Throwable): Completable =
        if (throwable is SessionExpiredException) Completable.fromAction { credentialsRepository.clear() }
        else Completable.error(throwable)
}
