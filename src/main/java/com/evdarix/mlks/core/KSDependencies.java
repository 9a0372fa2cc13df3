/*
 * KSApplication.onCreate builds this once from the application context and configuration. It holds
 * one PreferencesManager, one CredentialsRepository and one LoginRepository for the screens to
 * share.
 */
package com.evdarix.mlks.core;

import android.content.Context;

import com.evdarix.lib.mlkc.dependencies.managers.PreferencesManager;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.module.login.repository.CredentialsRepository;
import com.evdarix.mlks.module.login.repository.LoginRepository;

/** The managers and repositories that the SDK's screens share. */
public class KSDependencies {

    private final PreferencesManager preferencesManager;
    /**
     * The LoginRepository receives this same instance, so login and credentials work on one
     * repository.
     */
    private final CredentialsRepository credentialsRepository = new CredentialsRepository();
    private final LoginRepository loginRepository;

    /**
     * Package-private, so only the core package creates it.
     */
    KSDependencies(Context context, KSConfiguration configuration) {
        preferencesManager = new PreferencesManager(context);
        loginRepository = new LoginRepository(configuration, credentialsRepository);
    }

    public PreferencesManager getPreferencesManager() {
        return preferencesManager;
    }

    public CredentialsRepository getCredentialsRepository() {
        return credentialsRepository;
    }

    public LoginRepository getLoginRepository() {
        return loginRepository;
    }
}
