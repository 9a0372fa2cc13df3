/*
 * Configures the AT Internet default tracker from the app configuration, then sends kiosk events
 * either to built-in screen-view tracking or to a consumer the caller supplies. init builds a
 * parameter map and applies it with setConfig, and subscribes to the activity's event stream only
 * inside the completion callback. When the application context is a KSApplication, it also
 * combines the analytics and exempted-cookies preferences and reapplies the privacy mode through
 * configurePrivacyMode each time either one changes.
 */
package com.evdarix.mlks.xiti;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.Privacy;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.SetConfigCallback;
import com.evdarix.lib.mlkc.dependencies.managers.PreferencesManager;
import com.evdarix.lib.mlkc.model.tracking.IXitiConfiguration;
import com.evdarix.lib.mlkc.utilities.logger.Log;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.core.KSApplication;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.core.events.KSEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class XitiTracker {

    public static final String TAG = "XitiTracker";

    /**
     * Passes a null consumer, so once configuration ends the built-in screen tracking in
     * trackScreenViews handles events.
     */
    public static void init(@NonNull final KSRootActivity activity) {
        XitiTracker.init(activity, null);
    }

    public static void init(@NonNull final KSRootActivity activity, @Nullable final Consumer<KSEvent> consumer) {
        final KSConfiguration configuration = activity.getAppConfiguration();
        final IXitiConfiguration xitiConfiguration = configuration.getXitiConfiguration();
        // Crash detection is always off, and persisting the identified visitor follows the
        // configuration flag.
        final HashMap<String, Object> configParameters = new HashMap<String, Object>() {{
            put("enableCrashDetection", false);
            put("persistIdentifiedVisitor", configuration.xitiPersistentIdentifier());
        }};
        // A site ID of -1 means none is configured, and the "site" key is then left out of the
        // map.
        if (configuration.xitiSiteID(activity) != -1) {
            configParameters.put("site", configuration.xitiSiteID(activity));
        }
        final String subdomain = configuration.xitiSubdomain(activity);
        if (subdomain != null) {
            // A subdomain containing "logs" becomes the SSL log host with secure set to true. Any
            // other non-null value goes under the plain "log" key.
            if (subdomain.contains("logs")) {
                configParameters.put("logSSL", subdomain);
                configParameters.put("secure", true);
            } else {
                configParameters.put("log", subdomain);
            }
        }
        ATInternet.getInstance().getDefaultTracker().setConfig(configParameters, new SetConfigCallback() {
            @Override
            public void setConfigEnd() {
                // toString() here belongs to the anonymous callback, not to this class, so this
                // log tag differs from TAG.
                Log.d(toString(), "Xiti configuration set");
                // Subscribing inside the callback means events are handled only after the tracker
                // configuration has been applied.
                if (null == consumer) {
                    XitiTracker.trackScreens(activity);
                } else {
                    XitiTracker.subscribeEventsWith(activity, consumer);
                }
            }
        });

        // With any other application context, this method never sets a privacy mode.
        if (activity.getApplicationContext() instanceof KSApplication) {
            KSApplication appContext = (KSApplication) activity.getApplicationContext();

            PreferencesManager prefsManager = appContext.getDependencies().getPreferencesManager();

            final Observable<Boolean> isAnalyticsEnabled = prefsManager.observe(PreferencesManager.KEY.ANALYTICS_ENABLED, false);
            final Observable<Boolean> isExemptEnabled = prefsManager.observe(PreferencesManager.KEY.EXEMPTED_COOKIES_ENABLED, true);

            final boolean isConsentsEnabled = configuration.isConsentEnabled();
            final boolean isExemptModeEnabled = configuration.isExemptModeEnabled();

            // combineLatest emits only after both preferences have emitted, and then again on
            // every change to either one. The privacy mode is applied as a side effect in the
            // combiner, and the returned boolean is only logged.
            Observable.combineLatest(isAnalyticsEnabled, isExemptEnabled, (analytics, exempted) -> {

                configurePrivacyMode(xitiConfiguration, isConsentsEnabled, isExemptModeEnabled, analytics, exempted);
                return analytics && exempted;
            }).subscribe(isConsent ->

                            Log.d(TAG, "init: combineLatest: onNext: isAnalyticsEnabled && isExemptEnabled: " + isConsent)
                    , e -> {
                        Log.e(TAG, "init: combineLatest: error: " + e.getMessage());
                        e.printStackTrace();
                    });
        }
    }

    /**
     * When consents are disabled, the visitor is opted in whatever the preferences say. In exempt
     * mode, both flags true opts in, exempted alone selects Exempt mode, and exempted false opts
     * out even when analytics is true. For example, analytics false and exempted true leads to
     * setExemptVisitorMode. Otherwise analytics alone decides. A null analytics or exempted value
     * throws NullPointerException when it is unboxed in the branch that reads it.
     */
    public static void configurePrivacyMode(final IXitiConfiguration xitiConfiguration, boolean isConsentsEnabled, boolean isExemptModeEnabled, Boolean analytics, Boolean exempted) {
        if (!isConsentsEnabled) {
            Log.d(TAG, "configurePrivacyMode: isConsentsEnabled");
            Privacy.setVisitorOptIn();
        } else if (isExemptModeEnabled) {
            Log.d(TAG, "configurePrivacyMode: isExemptModeEnabled: analytics: " + analytics + ",  exempted:" + exempted);
            if (analytics && exempted) {
                Privacy.setVisitorOptIn();
            } else if (exempted) {
                setExemptVisitorMode(xitiConfiguration.consentExemptProperties(), xitiConfiguration.consentExemptStorageFeatures());
            } else {
                Privacy.setVisitorOptOut();
            }
        } else {
            Log.d(TAG, "configurePrivacyMode: isConsentsEnabled only");
            if (analytics) {
                Privacy.setVisitorOptIn();
            } else {
                Privacy.setVisitorOptOut();
            }
        }
    }

    public static void trackScreens(final KSRootActivity activity) {
        XitiTracker.trackScreenViews(activity);
    }

    public static void subscribeEventsWith(final KSRootActivity activity, final Consumer consumer) {
        XitiTracker.subscribeToEvents(activity, consumer);
    }

    public static void setExemptVisitorMode(String[] exemptProperties, String[] storageFeatures) {

        // Both arrays must be non-null, and each extension is applied only when its array is
        // non-empty.
        if (exemptProperties.length > 0) {
            Privacy.extendIncludeBufferForVisitorMode("Exempt", exemptProperties);
        }
        if (storageFeatures.length > 0) {
            Privacy.StorageFeature[] exemptStorageFeatures = new Privacy.StorageFeature[storageFeatures.length];
            for (int i = 0; i < storageFeatures.length; i++) {
                // valueOf throws IllegalArgumentException for a name that matches no
                // StorageFeature constant, and the visitor mode is then never set.
                exemptStorageFeatures[i] = Privacy.StorageFeature.valueOf(storageFeatures[i]);
            }
            Privacy.extendIncludeStorageForVisitorMode("Exempt", exemptStorageFeatures);
        }
        Privacy.setVisitorMode(Privacy.VisitorMode.Exempt);
    }

    public static void trackScreenViews(@NonNull KSRootActivity activity) {
        final KSConfiguration configuration = activity.getAppConfiguration();
        XitiTracker.subscribeToEvents(activity, new Consumer<KSEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull KSEvent event) throws Exception {
                @Nullable Screen screen = null;
                // Category and title presentations count as "catalog", and local and remote
                // library presentations count as "library". Every other event sends nothing.
                switch (event.getEvent()) {
                    case KIOSK_PRESENT_CATEGORY :
                    case KIOSK_PRESENT_TITLE : {
                        screen = ATInternet.getInstance().getDefaultTracker().Screens().add("catalog");
                        break;
                    }
                    case LIBRARY_PRESENT_LOCAL :
                    case LIBRARY_PRESENT_REMOTE : {
                        screen = ATInternet.getInstance().getDefaultTracker().Screens().add("library");
                        break;
                    }
                    default:
                        break;
                }
                if (null != screen) {
                    // Level 2 is set only when a site level is configured, meaning any value other
                    // than -1.
                    if (configuration.xitiSiteLevel(activity) != -1) {
                        screen.setLevel2(configuration.xitiSiteLevel(activity));
                    }
                    screen.sendView();
                }
            }
        });
    }

    public static void subscribeToEvents(@NonNull KSRootActivity activity, Consumer<KSEvent> consumer) {
        // Each call adds another subscriber, so calling init twice on the same activity handles
        // every event twice.
        activity.getKSEvents().subscribe(consumer);
    }

}
