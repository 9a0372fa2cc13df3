/*
 * App-specific configuration built on the base configuration: it formats issues and versions as
 * text, retitles the app menu entry, adds two marketing offer items, builds the tutorial pages and
 * supplies an analytics consumer for kiosk and reader events. On every event the consumer reads
 * the signed-in member's info to identify or clear the visitor, builds at most one tracked screen
 * and uses the formatters to fill that screen's chapters.
 */
package com.evdarix.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.atinternet.tracker.ATInternet;
import com.atinternet.tracker.CustomVar;
import com.atinternet.tracker.Screen;
import com.atinternet.tracker.Tracker;
import com.evdarix.app.generated.BaseConfiguration;
import com.evdarix.lib.mlkc.model.KCIssue;
import com.evdarix.lib.mlkc.model.KCIssueRelease;
import com.evdarix.lib.mlkc.model.KCMember;
import com.evdarix.lib.mlkc.model.KCVersion;
import com.evdarix.mlks.config.menu.KSMenuConfiguration;
import com.evdarix.mlks.config.menu.KSMenuItem;
import com.evdarix.mlks.config.menu.KSMenuTypeItem;
import com.evdarix.mlks.core.KSRootActivity;
import com.evdarix.mlks.core.events.KSEvent;
import com.evdarix.mlks.models.KSOffersMarketingItem;
import com.evdarix.mlks.module.tutorial.base.elements.KSTutorialItem;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialActionView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialBaseBadgedView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialKioskView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialReaderArticleView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialReaderPDFView;
import com.evdarix.mlks.module.tutorial.pages.KSTutorialWelcomeView;
import com.evdarix.mlks.utils.Utils;

import fr.ladepeche.petitbleu.premium.R;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AppConfiguration extends BaseConfiguration {

    /// *******************
    /// MODELS TO STRING UTILS
    /// *******************

    public static String formatVersionFor(AppConfiguration configuration, KCVersion version) {
        // Static entry point that delegates to the instance method; the event consumer calls it
        // with the enclosing configuration.
        return configuration.formatVersion(version);
    }

    public static String formatIssueFor(AppConfiguration configuration, KCIssue issue) {
        return configuration.formatIssue(issue);
    }

    /**
     * Prefers the issue number, e.g. number 42 gives "42"; without a number it formats the issue
     * date as year-month-day in the default time zone. A null issue, or one with neither value,
     * gives an empty string.
     */
    public final String formatIssue(KCIssue issue) {
        String name = "";
        if (issue != null) {
            if (issue.getNumber() != null) {
                name = issue.getNumber().toString();
            } else if (issue.getDate() != null) {
                name = new SimpleDateFormat("yyyy-MM-dd").format(issue.getDate());
            }
        }
        return name;
    }

    public final String formatVersion(KCVersion version) {
        String name = "";
        // A null version or a null name yields an empty string, so callers never receive null.
        if (version != null && version.getName() != null) {
            name = emptyIfNull(version.getName());
        }
        return name;
    }


    /// *********
    /// MENU
    /// *********

    @Override
    public KSMenuConfiguration initMenuConfiguration() {
        return new KSMenuConfiguration(this) {
            @Override
            public int getDefaultTitle(@NotNull KSMenuItem menuItem) {
                // Only the APP menu entry gets this title; every other type keeps the parent's
                // default.
                if (menuItem.getType() == KSMenuTypeItem.APP) {
                    return R.string.home_menu_app_news;
                }
                return super.getDefaultTitle(menuItem);
            }
        };
    }

    @Override
    @NotNull
    public ArrayList<KSOffersMarketingItem> marketingOffersItems(Context context) {
        ArrayList<KSOffersMarketingItem> items = super.marketingOffersItems(context);
        // Inserted at the front, so every item from the parent list moves down one place.
        items.add(0, new KSOffersMarketingItem(
                com.evdarix.mlks.R.drawable.ic_time,
                context.getString(R.string.offers_marketingItems_time_title),
                context.getString(R.string.offers_marketingItems_time_subtitle))
        );
        // Index 3 is counted after the first insertion, so this item lands after the new first
        // item and two parent items; the parent list must hold at least two items or this add
        // throws IndexOutOfBoundsException.
        items.add(3, new KSOffersMarketingItem(
                R.drawable.ic_add_circle,
                context.getString(R.string.offers_marketingItems_plus_title),
                context.getString(R.string.offers_marketingItems_plus_subtitle))
        );
        return items;
    }

    /// ********************
    /// TUTORIAL MAPPING
    /// ********************

    @Override
    @NonNull
    public List<View> tutorialPages(@NonNull KSRootActivity activity) {
        // The capacity counts the four fixed pages plus one for each enabled optional page; it
        // only sizes the list.
        List<View> pages = new ArrayList<>(
                4
                        + (memberEnableAuthentication() ? 1 : 0)
                        + (tutorialEnableArticleMode() ? 1 : 0));

        pages.add(new KSTutorialWelcomeView(activity));
        pages.add(new KSTutorialKioskView(activity));
        pages.add(new MyTutorialLibraryView(activity));
        pages.add(new KSTutorialReaderPDFView(activity));

        // Optional pages follow the fixed four, the article page before the action page; with both
        // enabled the list has six pages.
        if (tutorialEnableArticleMode()) {
            pages.add(new KSTutorialReaderArticleView(activity));
        }
        if (memberEnableAuthentication()) {
            pages.add(new KSTutorialActionView(activity));
        }

        return pages;
    }

    /**
     * Non-static inner class, so creating it needs an enclosing configuration; the lint
     * suppression covers its single non-standard View constructor.
     */
    @SuppressLint("ViewConstructor")
    public class MyTutorialLibraryView extends KSTutorialBaseBadgedView {
        public MyTutorialLibraryView(@NonNull KSRootActivity activity) {
            // The subtitle depends on whether the kiosk contains purchases; the two items get ids
            // 1 and 2, which the badges below refer to.
            super(activity,
                    activity.getString(com.evdarix.mlks.xiti.R.string.tutorial_library_title),
                    activity.getString(activity.getAppConfiguration().kioskContainsPurchases() ? com.evdarix.mlks.xiti.R.string.tutorial_library_subtitle : com.evdarix.mlks.xiti.R.string.tutorial_library_subtitle_no_purchases),
                    com.evdarix.mlks.xiti.R.drawable.tutorial_library,
                    new ArrayList<KSTutorialItem>() {{
                        add(new KSTutorialItem(1, activity.getString(com.evdarix.mlks.xiti.R.string.tutorial_library_item1), false));
                        add(new KSTutorialItem(2, activity.getString(com.evdarix.mlks.xiti.R.string.tutorial_library_item3), false));
                    }});
            // On large screens the two badges share the second coordinate and differ in the first;
            // on other screens they share the first and differ in the second.
            if (Utils.isLargeScreen(activity)) {
                addBadge(1, 0.15f, 0.22f);
                addBadge(2, 0.75f, 0.22f);
            } else {
                addBadge(1, 0.14f, 0.38f);
                addBadge(2, 0.14f, 0.7f);
            }
        }
    }

    /// **************
    /// TRACKING XITI
    /// **************


    @Nullable
    @Override
    public Consumer<KSEvent> xitiEventConsumer(@NonNull KSRootActivity activity) {
        // Each call returns a new consumer; it keeps nothing between events and reads everything
        // it needs per event.
        return new Consumer<KSEvent>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull KSEvent event) throws Exception {
                Tracker defaultTracker = ATInternet.getInstance().getDefaultTracker();
                Screen screen = null;

                // The member is read again for each event, so a sign-in or sign-out is reflected
                // in the next tracked screen.
                KCMember authenticatedMember = KCMember.getMainAuthenticatedMember();

                Long memberId = null;
                // -987 marks a status that was not found; numeric info values count only when
                // stored as Double, so any other number type leaves the id or status unset.
                Integer status = -987;
                Map<String, Object> infos = authenticatedMember != null ? KCMember.getInfo(authenticatedMember) : null;
                String category = null;
                String subscribeId = null;
                if (infos != null) {
                    Object obj = infos.get("user_id");
                    if (obj instanceof Double) {
                        memberId = ((Double) obj).longValue();
                    }
                    obj = infos.get("status");
                    if (obj instanceof Double) {
                        status = ((Double) obj).intValue();
                    }
                    obj = infos.get("category");
                    if (obj instanceof String) {
                        category = (String) obj;
                    }
                    obj = infos.get("subscriber_id");
                    if (obj instanceof String) {
                        subscribeId = (String) obj;
                    }
                }

                // The visitor is identified only when both id and status were found; otherwise any
                // earlier identification is cleared.
                if (memberId != null &&
                        status != -987) {
                    defaultTracker.IdentifiedVisitor().set(memberId, status);
                } else {
                    defaultTracker.IdentifiedVisitor().unset();
                }

                switch (event.getEvent()) {
                    case CORE_PRESENT_READER:
                        KCIssueRelease presentedRelease = (KCIssueRelease) event.getInfos().get("release");
                        KCIssue presentedIssue = presentedRelease.getParentIssue();

                        if (presentedIssue != null) {
                            // Preview issues are tracked under a different page name than full
                            // editions; the chapters are reader, version name and issue label.
                            String atinetPage = presentedIssue.getIsPreview() ? "extrait" : "edition";
                            screen = defaultTracker.Screens().add(atinetPage);
                            screen.setChapter1("reader");
                            screen.setChapter2(AppConfiguration.formatVersionFor(AppConfiguration.this, presentedIssue.getParentVersion()));
                            screen.setChapter3(AppConfiguration.formatIssueFor(AppConfiguration.this, presentedIssue));
                        }
                        break;
                    case KIOSK_PRESENT_CATEGORY:
                        // Category screens carry no chapters.
                        screen = defaultTracker.Screens().add("accueil");
                        break;
                    case KIOSK_PRESENT_ISSUE:
                        KCIssue kioskIssue = (KCIssue) event.getInfos().get("issue");

                        screen = defaultTracker.Screens().add("edition");
                        screen.setChapter1("catalog");
                        screen.setChapter2(AppConfiguration.formatVersionFor(AppConfiguration.this, kioskIssue.getParentVersion()));
                        screen.setChapter3(AppConfiguration.formatIssueFor(AppConfiguration.this, kioskIssue));
                        break;
                    case READER_OPEN_ARTICLE:
                    case READER_SWIPE_ARTICLE:
                        // Article screens are named from the title, e.g. the title "Sport" gives
                        // "article-Sport"; with no issue or no title, no screen is built.
                        KCIssueRelease release = (KCIssueRelease) event.getInfos().get("release");
                        KCIssue issue = release.getParentIssue();
                        Map<String, Object> article = (Map<String, Object>) event.getInfos().get("article");

                        String title = (String) article.get("title");

                        if (issue != null && title != null) {
                            screen = defaultTracker.Screens().add("article-" + title);
                            screen.setChapter1("reader");
                            screen.setChapter2(AppConfiguration.formatVersionFor(AppConfiguration.this, issue.getParentVersion()));
                            screen.setChapter3(AppConfiguration.formatIssueFor(AppConfiguration.this, issue));
                        }
                        break;
                    default:
                        break;
                }
                // Only events that built a screen send anything; custom variables 17 and 18 are
                // app-scoped and added only when the member info held those values.
                if (screen != null) {
                    if (category != null) {
                        screen.CustomVars().add(17, category, CustomVar.CustomVarType.App);
                    }
                    if (subscribeId != null) {
                        screen.CustomVars().add(18, subscribeId, CustomVar.CustomVarType.App);
                    }
                    // A site level of -1 leaves the level unset; any other value is used as level
                    // 2.
                    if (activity.getAppConfiguration().xitiSiteLevel(activity) != -1) {
                        screen.setLevel2(activity.getAppConfiguration().xitiSiteLevel(activity));
                    }

                    screen.sendView();
                }
            }
        };
    }


    /// ********
    /// UTILS
    /// ********

    public final String emptyIfNull(String str) {
        return str != null ? str : "";
    }
}
