package com.evdarix.mlks.core;

import android.app.Application;

import com.evdarix.lib.mlkc.KC;
import com.evdarix.lib.mlkc.dependencies.managers.PreferencesManager;
import com.evdarix.lib.mlkc.dependencies.managers.tracking.KCTrackingService;
import com.evdarix.lib.mlkc.model.consents.ConsentsType;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.core.events.KSEvent;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The application of a kiosk app: it creates the app's configuration, the kiosk core and the
 * tracking services, and holds the stream of kiosk events.
 */
public abstract class KSApplication extends Application {

    private final PublishSubject<KSEvent> events = PublishSubject.create();
    private KSConfiguration appConfiguration;
    private KSDependencies dependencies;
    private KC kc;
    private List<KCTrackingService> trackingServices;

    protected abstract KSConfiguration createAppConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();
        // The configuration comes first, because the dependencies and the tracking services are
        // built from it.
        appConfiguration = createAppConfiguration();
        dependencies = new KSDependencies(this, appConfiguration);
        kc = new KC(this);

        // Each service is initialised before it subscribes, so it already has the application when
        // the first event arrives.
        trackingServices = appConfiguration.trackingServices();
        for (KCTrackingService service : trackingServices) {
            service.init(this);
            // A PublishSubject passes on only the events posted after the subscription.
            events.subscribe(service::onTrackEvent);
        }
        // The first value is the stored one: only the changes after it are passed on.
        dependencies.getPreferencesManager().observe(PreferencesManager.KEY.ANALYTICS_ENABLED, false)
                .skip(1)
                .subscribe(state -> {
                    // Runs on the thread that reports the preference change. For example, turning
                    // analytics on calls every service with true.
                    for (KCTrackingService service : trackingServices) {
                        service.onConsentsChanged(ConsentsType.ANALYTICS, state);
                    }
                });
    }

    /** Posts an event to the kiosk's screens and tracking services. */
    public void postEvent(KSEvent event) {
        // Delivered synchronously, on the caller's thread. Rx requires onNext calls to be
        // serialized, so post from one thread at a time.
        events.onNext(event);
    }

    public Observable<KSEvent> getKSEvents() {
        return events;
    }

    public KSConfiguration getAppConfiguration() {
        return appConfiguration;
    }

    public KSDependencies getDependencies() {
        return dependencies;
    }

    public KC getKC() {
        return kc;
    }

    public List<KCTrackingService> getTrackingServices() {
        // Null until onCreate has run.
        return trackingServices;
    }
}
