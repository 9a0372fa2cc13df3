/*
 * Fills in the kiosk configuration with this app's fixed values: the service keys and server
 * addresses, which features are on, colours read from the app's resources, its one tracking
 * service, and the consent and exempt-mode settings of the Xiti tracker. Each method returns a
 * constant or a resource lookup, so repeated calls give the same result. The class stays abstract,
 * so a subclass is what the application actually creates.
 */
package com.evdarix.app.generated;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.evdarix.lib.mlkc.dependencies.managers.tracking.KCTrackingService;
import com.evdarix.mlks.batch.listeners.KSBatchTrackingService;
import com.evdarix.mlks.config.KSConfiguration;

import fr.ladepeche.petitbleu.premium.R;

import java.util.Collections;
import java.util.List;

/** Generated values of the app. */
public abstract class BaseConfiguration extends KSConfiguration {

    /**
     * Passed on as returned. The key's value is left as it stands.
     */
    @Override
    public String batchApiKey() {
        return "DEV5F3B2C1A9E8D7C6B5A4F3E2D1C0B";
    }

    @Override
    public String kcApiUrl() {
        return "https://kc.evdarix.com/api/v2/";
    }

    @Override
    public String ssoLogoutUrl() {
        return "https://sso.evdarix.com/logout?redirect_uri=evdarix-sso://logout";
    }

    /**
     * Reads the app_name string resource, so it needs a Context.
     */
    @Override
    public String kioskTitle(Context context) {
        return context.getString(R.string.app_name);
    }

    @Override
    public boolean pushEnableNotifications() {
        return true;
    }

    @Override
    public boolean kioskContainsPurchases() {
        return true;
    }

    @Override
    public boolean memberEnableAuthentication() {
        return true;
    }

    @Override
    public boolean tutorialEnableArticleMode() {
        return false;
    }

    @Override
    public String marketingCarouselViewSourceUrlForCatalog() {
        return null;
    }

    /**
     * The same primary colour resource serves as both the main tint and the navigation tint.
     */
    @Override
    public int themeMainTintColor(Context context) {
        return ContextCompat.getColor(context, R.color.primary);
    }

    @Override
    public int snackbarCustomBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.snackbar);
    }

    @Override
    public int navigationTintColor(Context context) {
        return ContextCompat.getColor(context, R.color.primary);
    }

    /**
     * A one-element immutable list. KSApplication.onCreate reads it once, inits the service and
     * subscribes it to the kiosk events.
     */
    @Override
    public List<KCTrackingService> trackingServices() {
        return Collections.singletonList(new KSBatchTrackingService(this, R.mipmap.ic_launcher, R.color.primary));
    }

    @Override
    public boolean xitiPersistentIdentifier() {
        return true;
    }

    /**
     * Not -1, so by the parent's rule the site is set.
     */
    @Override
    public int xitiSiteID(Context context) {
        return 612345;
    }

    @Override
    public String xitiSubdomain(Context context) {
        return "logs1412";
    }

    /**
     * Not -1, so by the parent's rule a level 2 is set.
     */
    @Override
    public int xitiSiteLevel(Context context) {
        return 3;
    }

    @Override
    public boolean isConsentEnabled() {
        return true;
    }

    @Override
    public boolean isExemptModeEnabled() {
        return true;
    }

    /**
     * KSConfiguration implements IXitiConfiguration and getXitiConfiguration returns this, so
     * these arrays are the exempt lists the tracker reads.
     */
    @Override
    public String[] consentExemptProperties() {
        return new String[]{"page", "site"};
    }

    @Override
    public String[] consentExemptStorageFeatures() {
        return new String[]{"VISITOR"};
    }
}
