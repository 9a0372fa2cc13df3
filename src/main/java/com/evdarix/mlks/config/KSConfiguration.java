/*
 * Everything the kiosk SDK asks of an app. Subclasses give fixed values for keys, URLs, features,
 * colours, tracking services and Xiti settings. Some members have defaults a subclass may
 * override: the menu, the marketing offers, the tutorial pages and the screen-view consumer. By
 * implementing IXitiConfiguration, the same object also serves as the tracker's exempt-mode
 * configuration.
 */
package com.evdarix.mlks.config;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdarix.lib.mlkc.dependencies.managers.tracking.KCTrackingService;
import com.evdarix.lib.mlkc.model.tracking.IXitiConfiguration;
import com.evdarix.mlks.R;
import com.evdarix.mlks.config.menu.KSMenuConfiguration;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.core.events.KSEvent;
import com.evdarix.mlks.models.KSOffersMarketingItem;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialKioskView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialReaderPDFView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialWelcomeView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * What the kiosk SDK asks of an app: its values, and the screens that the app may change.
 */
public abstract class KSConfiguration implements IXitiConfiguration {

    /**
     * Built lazily by getMenuConfiguration and then reused.
     */
    private KSMenuConfiguration menuConfiguration;

    /// Values of the app

    public abstract String batchApiKey();

    /** Base URL of the KC API. */
    public abstract String kcApiUrl();

    /** The SSO's logout page; the browser comes back to the app from it. */
    public abstract String ssoLogoutUrl();

    /**
     * Takes a Context so a subclass can read the title from resources.
     */
    public abstract String kioskTitle(Context context);

    public abstract boolean pushEnableNotifications();

    public abstract boolean kioskContainsPurchases();

    public abstract boolean memberEnableAuthentication();

    public abstract boolean tutorialEnableArticleMode();

    /**
     * Null means no carousel source for the catalog.
     */
    @Nullable
    public abstract String marketingCarouselViewSourceUrlForCatalog();

    /**
     * Returns a resolved colour int, not a resource id, as do the snackbar and navigation methods.
     */
    public abstract int themeMainTintColor(Context context);

    public abstract int snackbarCustomBackgroundColor(Context context);

    public abstract int navigationTintColor(Context context);

    /**
     * KSApplication.onCreate calls this once, inits each service and subscribes it to the event
     * stream. Later changes to the list are not picked up.
     */
    public abstract List<KCTrackingService> trackingServices();

    /// Xiti

    public abstract boolean xitiPersistentIdentifier();

    /** -1 when the site is not set. */
    public abstract int xitiSiteID(Context context);

    /**
     * May be null when no subdomain is set.
     */
    @Nullable
    public abstract String xitiSubdomain(Context context);

    /** -1 when there is no level 2. */
    public abstract int xitiSiteLevel(Context context);

    /**
     * Whether consent handling applies to tracking.
     */
    public abstract boolean isConsentEnabled();

    public abstract boolean isExemptModeEnabled();

    /**
     * Returns this object, so the exempt lists come from this class's consentExemptProperties and
     * consentExemptStorageFeatures.
     */
    public IXitiConfiguration getXitiConfiguration() {
        return this;
    }

    /** The screen views of the app; null to track the SDK's default ones. */
    @Nullable
    public Consumer<KSEvent> xitiEventConsumer(@NonNull KSRootActivity activity) {
        // The default null keeps the SDK's own screen views.
        return null;
    }

    /// Screens

    public KSMenuConfiguration initMenuConfiguration() {
        // Override to supply a subclass of KSMenuConfiguration. getMenuConfiguration calls it at
        // most once.
        return new KSMenuConfiguration(this);
    }

    public final KSMenuConfiguration getMenuConfiguration() {
        // The first call builds the menu configuration, and later calls return the same instance.
        if (menuConfiguration == null) {
            menuConfiguration = initMenuConfiguration();
        }
        return menuConfiguration;
    }

    @NonNull
    public ArrayList<KSOffersMarketingItem> marketingOffersItems(Context context) {
        // Two default offers, issues then devices, each with an icon, title and subtitle from the
        // SDK's resources.
        ArrayList<KSOffersMarketingItem> items = new ArrayList<>();
        items.add(new KSOffersMarketingItem(R.drawable.ks_ic_offer_issues,
                context.getString(R.string.offers_marketingItems_issues_title),
                context.getString(R.string.offers_marketingItems_issues_subtitle)));
        items.add(new KSOffersMarketingItem(R.drawable.ks_ic_offer_devices,
                context.getString(R.string.offers_marketingItems_devices_title),
                context.getString(R.string.offers_marketingItems_devices_subtitle)));
        return items;
    }

    @NonNull
    public List<View> tutorialPages(@NonNull KSRootActivity activity) {
        // Three default pages in order: welcome, kiosk, PDF reader. Each call creates new views
        // bound to the given activity.
        List<View> pages = new ArrayList<>();
        pages.add(new KSTutorialWelcomeView(activity));
        pages.add(new KSTutorialKioskView(activity));
        pages.add(new KSTutorialReaderPDFView(activity));
        return pages;
    }
}
