/*
 * Binds login_sso_activity.xml, whose root view is the SsoLoginFallbackView itself, so the binding
 * and its root are the same view.
 */
package com.evdarix.mlks.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.evdarix.mlks.R;
import com.evdarix.mlks.module.login.view.SsoLoginFallbackView;

/** View binding of login_sso_activity.xml, whose root is the fallback view. */
public final class LoginSsoActivityBinding {

    @NonNull public final SsoLoginFallbackView ssoLoginFallbackView;

    private LoginSsoActivityBinding(@NonNull SsoLoginFallbackView rootView) {
        ssoLoginFallbackView = rootView;
    }

    @NonNull
    public SsoLoginFallbackView getRoot() {
        return ssoLoginFallbackView;
    }

    @NonNull
    public static LoginSsoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with no parent means the root's layout_ attributes are not applied. The cast
        // needs the layout's root to be an SsoLoginFallbackView.
        return new LoginSsoActivityBinding((SsoLoginFallbackView) inflater.inflate(R.layout.login_sso_activity, null, false));
    }
}
