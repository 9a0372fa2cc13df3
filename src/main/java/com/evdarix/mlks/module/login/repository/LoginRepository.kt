/*
 * Builds the SSO logout page address for the stored member by adding the member's mid as a query
 * parameter, and fails with SessionExpiredException when no member is stored.
 */
package com.evdarix.mlks.module.login.repository

import android.net.Uri

import com.evdarix.mlks.config.KSConfiguration

import io.reactivex.Single

class SessionExpiredException : Exception("No stored session")

class LoginRepository(
    private val configuration: KSConfiguration,
    private val credentialsRepository: CredentialsRepository,
) {

    /** The SSO's logout page for the stored member. */
    fun getLogoutFormUrl(): Single<String> = Single.fromCallable {
        // The throw happens inside fromCallable, so subscribers get it as an error instead of the
        // call throwing.
        val member = credentialsRepository.getCredentials() ?: throw SessionExpiredException()
        Uri.parse(configuration.ssoLogoutUrl()).buildUpon()
            .appendQueryParameter("mid", member.mid)
            .build()
            .toString()
    }
}
