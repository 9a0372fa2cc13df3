/*
 * Robolectric tests of the app's AT Internet (Xiti) tracking, checked through the lines the
 * tracker stub logs under "ATInternet": the config given to setConfig, the page hits sent, and the
 * visitor mode. init takes the activity and an optional event consumer. With no consumer, kiosk
 * and library events are expected to map to default screens; with one, the consumer gets the
 * events instead. hits keeps only lines starting with "hit ", and lastLog returns the newest line,
 * so the tests read results right after each call.
 */
package com.evdarix.mlks.xiti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.evdarix.TestLogs;
import com.evdarix.app.AppConfiguration;
import com.evdarix.app.generated.BaseApplication;
import com.evdarix.lib.mlkc.model.KCIssue;
import com.evdarix.lib.mlkc.model.KCIssueRelease;
import com.evdarix.lib.mlkc.model.KCMember;
import com.evdarix.lib.mlkc.model.KCVersion;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.core.KSApplication;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.core.events.KSEvent;
import com.evdarix.mlks.core.events.KSEvent.Event;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class XitiTrackerTest {

    public static class PlainLogApplication extends BaseApplication {
        @Override
        protected KSConfiguration createAppConfiguration() {
            return new AppConfiguration() {
                @Override
                public int xitiSiteID(Context context) {
                    // A site ID of -1 is expected to leave site out of setConfig, and this
                    // configuration also gets no secure flag.
                    return -1;
                }

                @Override
                public String xitiSubdomain(Context context) {
                    // Unlike the default configuration, which the first test expects under logSSL
                    // with secure=true, this subdomain is expected under log.
                    return "stats";
                }
            };
        }
    }

    /**
     * Set up again for each test, because JUnit creates a new test instance for each method.
     */
    private final KSRootActivity activity = Robolectric.setupActivity(KSRootActivity.class);

    private void post(Event event, Map<String, Object> infos) {
        ((KSApplication) activity.getApplication()).postEvent(new KSEvent(event, infos));
    }

    private static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (String message : TestLogs.logs("ATInternet")) {
            if (message.startsWith("hit ")) {
                hits.add(message);
            }
        }
        return hits;
    }

    private static String lastLog() {
        List<String> logs = TestLogs.logs("ATInternet");
        return logs.get(logs.size() - 1);
    }

    @Test
    public void logsSubdomainIsSecureWithSite() {
        XitiTracker.init(activity, null);
        assertTrue(TestLogs.logs("ATInternet").contains(
                "setConfig {enableCrashDetection=false, logSSL=logs1412, persistIdentifiedVisitor=true, secure=true, site=612345}"));
    }

    @Test
    @Config(application = PlainLogApplication.class)
    public void otherSubdomainIsPlainWithoutSite() {
        XitiTracker.init(activity, null);
        assertTrue(TestLogs.logs("ATInternet").contains("setConfig {enableCrashDetection=false, log=stats, persistIdentifiedVisitor=true}"));
    }

    @Test
    public void consumerTakesOverFromDefaultScreens() {
        List<KSEvent> consumed = new ArrayList<>();
        XitiTracker.init(activity, consumed::add);
        post(Event.KIOSK_PRESENT_TITLE, null);
        assertEquals(1, consumed.size());
        // The consumer got the event and no hit was logged. A consumer therefore replaces the
        // default screen mapping rather than adding to it.
        assertEquals(Collections.emptyList(), hits());
    }

    @Test
    public void defaultScreensMapKioskAndLibrary() {
        XitiTracker.init(activity, null);
        post(Event.KIOSK_PRESENT_TITLE, null);
        post(Event.LIBRARY_PRESENT_REMOTE, null);
        // CORE_FINISH_LOGIN has no default screen, so only two hits are expected.
        post(Event.CORE_FINISH_LOGIN, null);
        List<String> hits = hits();
        assertEquals(2, hits.size());
        // Both hits carry site 612345 from the default configuration and level2 3. The rest of
        // each line (vars, visitor, mode) is not checked.
        assertTrue(hits.get(0), hits.get(0).startsWith("hit site=612345 page=catalog level2=3 "));
        assertTrue(hits.get(1), hits.get(1).startsWith("hit site=612345 page=library level2=3 "));
    }

    @Test
    public void privacyFollowsConsents() {
        AppConfiguration xiti = new AppConfiguration();
        // Each row gives configurePrivacyMode's four flags in order, followed by the visitor mode
        // the stub should then log. For example, rows three and four differ only in the last two
        // flags: false, true gives Exempt and true, false gives OptOut.
        Object[][] cases = {
                {false, false, false, false, "OptIn"},
                {true, true, true, true, "OptIn"},
                {true, true, false, true, "Exempt"},
                {true, true, true, false, "OptOut"},
                {true, false, true, false, "OptIn"},
                {true, false, false, true, "OptOut"},
        };
        for (Object[] c : cases) {
            XitiTracker.configurePrivacyMode(xiti, (Boolean) c[0], (Boolean) c[1], (Boolean) c[2], (Boolean) c[3]);
            assertEquals("visitorMode " + c[4], lastLog());
        }
        // At least one of the calls above is expected to let Exempt mode keep the VISITOR storage
        // feature.
        assertTrue(TestLogs.logs("ATInternet").contains("includeStorage Exempt [VISITOR]"));

        // init alone applies Exempt. Turning the ANALYTICS_ENABLED preference on then switches to
        // OptIn, so the tracker follows later preference changes.
        XitiTracker.init(activity, null);
        assertEquals("visitorMode Exempt", lastLog());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("ANALYTICS_ENABLED", true).commit();
        assertEquals("visitorMode OptIn", lastLog());
    }

    @Test
    public void appConsumerTracksReaderAndArticlesWithTheMember() throws Exception {
        // Takes the consumer straight from the app configuration, without init, so events go
        // directly to it.
        Consumer<KSEvent> consumer = activity.getAppConfiguration().xitiEventConsumer(activity);
        KCIssue issue = new KCIssue(12, null, false, new KCVersion("Toulouse"));
        Map<String, Object> infos = new HashMap<>();
        infos.put("release", new KCIssueRelease("r1", "Issue 12", issue));
        infos.put("article", Collections.emptyMap());
        // The JSON's user_id 42 and status 2 become visitor=42/2. category premium and
        // subscriber_id S9 become App custom vars at indexes 17 and 18.
        KCMember.setMainAuthenticatedMember(new KCMember("m1",
                "{\"user_id\": 42, \"status\": 2, \"category\": \"premium\", \"subscriber_id\": \"S9\"}"));

        consumer.accept(new KSEvent(Event.CORE_PRESENT_READER, infos));
        // The page name is the chapters reader, Toulouse (the version) and 12 (the issue), then
        // the name edition, all joined by "::".
        assertTrue(lastLog(), lastLog().contains(
                " page=reader::Toulouse::12::edition level2=3 vars={17=App:premium, 18=App:S9} visitor=42/2 "));
        consumer.accept(new KSEvent(Event.READER_OPEN_ARTICLE, infos));
        // Opening an article with an empty article map is expected to send no further hit.
        assertEquals(1, hits().size());

        KCMember.setMainAuthenticatedMember(null);
        consumer.accept(new KSEvent(Event.KIOSK_PRESENT_CATEGORY, infos));
        // With no member, the hit has no visitor part and no custom vars. KIOSK_PRESENT_CATEGORY
        // maps to the page accueil.
        assertTrue(lastLog(), lastLog().contains(" page=accueil level2=3 vars={} mode="));
    }
}
