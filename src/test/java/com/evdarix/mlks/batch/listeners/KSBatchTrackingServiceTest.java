/*
 * Robolectric tests that post login, reader, logout and download events on the app's event bus and
 * check what reaches the Batch SDK, by reading the lines the Batch stub logs under tag "Batch".
 * Each test first signs in member m1. post wraps a release with the given title around issue 12,
 * and lastLog reads the newest Batch line, so each assertion depends on the post just before it.
 */
package com.evdarix.mlks.batch.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.evdarix.TestLogs;
import com.evdarix.lib.mlkc.model.KCIssue;
import com.evdarix.lib.mlkc.model.KCIssueRelease;
import com.evdarix.lib.mlkc.model.KCMember;
import com.evdarix.mlks.core.KSApplication;
import com.evdarix.mlks.core.events.KSEvent;
import com.evdarix.mlks.core.events.KSEvent.Event;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KSBatchTrackingServiceTest {

    private final KSApplication app = (KSApplication) RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        KCMember.setMainAuthenticatedMember(new KCMember("m1", "{}"));
    }

    /**
     * Builds release r1 for issue 12 under the key "release". A null title is allowed, and the
     * download test relies on it to check that nothing is tracked.
     */
    private void post(Event event, String releaseTitle) {
        KCIssueRelease release = new KCIssueRelease("r1", releaseTitle, new KCIssue(12, null, false, null));
        app.postEvent(new KSEvent(event, Collections.singletonMap("release", release)));
    }

    private static String lastLog() {
        List<String> logs = TestLogs.logs("Batch");
        return logs.get(logs.size() - 1);
    }

    @Test
    public void loginReadAndLogoutReachBatch() {
        post(Event.CORE_FINISH_LOGIN, null);
        assertEquals("save identifier=m1", lastLog());
        post(Event.CORE_PRESENT_READER, "Issue 12");
        List<String> logs = TestLogs.logs("Batch");
        // The read event is second to last because presenting the reader logs another Batch line
        // after it, so lastLog would not find it.
        assertEquals("trackEvent read label=Issue 12 data={issue_number=12, release_id=r1, title=Issue 12}", logs.get(logs.size() - 2));
        post(Event.CORE_FINISH_LOGOUT, null);
        assertEquals("save identifier=null", lastLog());
    }

    @Test
    public void analyticsConsentSetsConfigAndIdentifier() {
        // Turning analytics off is expected to reconfigure Batch at once, with advertising ID and
        // advanced device information off, and to clear the identifier. The login that follows
        // must then keep it null.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ANALYTICS_ENABLED", false).commit();
        List<String> logs = TestLogs.logs("Batch");
        assertTrue(logs.contains("setConfig Config(DEV5F3B2C1A9E8D7C6B5A4F3E2D1C0B, advertisingID=false, advancedDeviceInformation=false)"));
        assertEquals("save identifier=null", lastLog());
        post(Event.CORE_FINISH_LOGIN, null);
        assertEquals("save identifier=null", lastLog());

        // Turning consent back on is expected to restore m1 at once, with no new login event.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("ANALYTICS_ENABLED", true).commit();
        assertEquals("save identifier=m1", lastLog());
    }

    @Test
    public void releaseWithoutTitleSendsNothing() {
        post(Event.CORE_FINISH_DOWNLOAD, null);
        for (String log : TestLogs.logs("Batch")) {
            assertTrue(log, !log.startsWith("trackEvent"));
        }
    }
}
