/*
 * Checks AppConfiguration: how issues are named, the app menu entry's title, the order of the
 * offer items, which tutorial pages appear for the article-mode and authentication flags, and the
 * library page's subtitle with and without purchases. Anonymous subclasses override single flags,
 * and a test application supplies a configuration without purchases.
 */
package com.evdarix.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdarix.app.generated.BaseApplication;
import com.evdarix.lib.mlkc.model.KCIssue;
import com.evdarix.mlks.config.KSConfiguration;
import com.evdarix.mlks.config.menu.KSMenuConfiguration;
import com.evdarix.mlks.config.menu.KSMenuItem;
import com.evdarix.mlks.config.menu.KSMenuTypeItem;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.models.KSOffersMarketingItem;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialActionView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialKioskView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialReaderArticleView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialReaderPDFView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialWelcomeView;

import fr.ladepeche.petitbleu.premium.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppConfigurationTest {

    public static class NoPurchasesApplication extends BaseApplication {
        @Override
        protected KSConfiguration createAppConfiguration() {
            return new AppConfiguration() {
                @Override
                public boolean kioskContainsPurchases() {
                    return false;
                }
            };
        }
    }

    /**
     * One switch drives both optional-page flags, article mode and member authentication, so the
     * page lists compare all pages on against both off.
     */
    private static AppConfiguration withOptionalPages(boolean enabled) {
        return new AppConfiguration() {
            @Override
            public boolean tutorialEnableArticleMode() {
                return enabled;
            }

            @Override
            public boolean memberEnableAuthentication() {
                return enabled;
            }
        };
    }

    private static List<Class<?>> pageClasses(AppConfiguration configuration) {
        List<Class<?>> classes = new ArrayList<>();
        for (View page : configuration.tutorialPages(Robolectric.setupActivity(KSRootActivity.class))) {
            classes.add(page.getClass());
        }
        return classes;
    }

    private static String librarySubtitle() {
        KSRootActivity activity = Robolectric.setupActivity(KSRootActivity.class);
        // Index 2 is the library page, third in the expected page order, and child 1 is its
        // subtitle, which the base page adds right after the title.
        ViewGroup page = (ViewGroup) activity.getAppConfiguration().tutorialPages(activity).get(2);
        return ((TextView) page.getChildAt(1)).getText().toString();
    }

    @Test
    public void issueIsNamedByNumberThenDate() {
        AppConfiguration configuration = new AppConfiguration();
        // A number wins over the date, and with no number the date is formatted year-month-day.
        // Calendar months count from zero, so month argument 2 appears as 03, and with neither a
        // number nor a date the name is empty.
        assertEquals("12", configuration.formatIssue(new KCIssue(12, new GregorianCalendar(2026, 2, 4).getTime(), false, null)));
        assertEquals("2026-03-04", configuration.formatIssue(new KCIssue(null, new GregorianCalendar(2026, 2, 4).getTime(), false, null)));
        assertEquals("", configuration.formatIssue(new KCIssue(null, null, false, null)));
    }

    @Test
    public void appMenuItemHasItsOwnTitle() {
        KSMenuConfiguration menu = new AppConfiguration().getMenuConfiguration();
        // The APP item gets its own string, while the KIOSK item keeps the ks_menu_kiosk title.
        assertEquals(R.string.home_menu_app_news, menu.getDefaultTitle(new KSMenuItem(KSMenuTypeItem.APP)));
        assertEquals(R.string.ks_menu_kiosk, menu.getDefaultTitle(new KSMenuItem(KSMenuTypeItem.KIOSK)));
    }

    @Test
    public void offerItemsPutTimeFirstAndPlusFourth() {
        List<String> titles = new ArrayList<>();
        for (KSOffersMarketingItem item : new AppConfiguration().marketingOffersItems(RuntimeEnvironment.getApplication())) {
            titles.add(item.title);
        }
        assertEquals(Arrays.asList("Before everyone else", "Every issue", "On all your devices", "Extra content"), titles);
    }

    @Test
    public void optionalTutorialPagesFollowTheFlags() {
        assertEquals(Arrays.asList(KSTutorialWelcomeView.class, KSTutorialKioskView.class, AppConfiguration.MyTutorialLibraryView.class,
                KSTutorialReaderPDFView.class, KSTutorialReaderArticleView.class, KSTutorialActionView.class), pageClasses(withOptionalPages(true)));
        // With both flags off, the reader article and action pages drop out, and the first four
        // keep their order.
        assertEquals(Arrays.asList(KSTutorialWelcomeView.class, KSTutorialKioskView.class, AppConfiguration.MyTutorialLibraryView.class,
                KSTutorialReaderPDFView.class), pageClasses(withOptionalPages(false)));
    }

    @Test
    public void libraryPageTellsOfPurchases() {
        assertEquals("Find the issues you bought or downloaded", librarySubtitle());
    }

    @Test
    @Config(application = NoPurchasesApplication.class)
    public void libraryPageWithoutPurchases() {
        assertEquals("Find the issues you downloaded", librarySubtitle());
    }
}
