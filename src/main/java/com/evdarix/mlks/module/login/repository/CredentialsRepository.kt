package com.evdarix.mlks.module.login.repository

import com.evdarix.lib.mlkc.model.KCMember

/** The signed-in member's credentials, as the kiosk core keeps them. */
class CredentialsRepository {

    fun getCredentials(): KCMember? = KCMember.getMainAuthenticatedMember()

    /**
     * Signs out locally by setting the core's main authenticated member to null.
     */
    fun clear() = KCMember.setMainAuthenticatedMember(null)
}
