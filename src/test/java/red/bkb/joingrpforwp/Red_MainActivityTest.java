/*
 * Robolectric tests for the launcher screen. They cover the preferences seeded on first launch,
 * the start image sized from the screen width, saved user groups being loaded into
 * Red_ConstValue.userAddGroupList on the next launch, and the privacy policy, share and rate
 * buttons. The rate tests cover both the store app and the web fallback.
 */
package red.bkb.joingrpforwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static red.bkb.joingrpforwp.Red_TestSupport.*;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import red.bkb.joingrpforwp.Utility.Red_ConstValue;

/** The launch test: the README starts the app with it. */
@RunWith(RobolectricTestRunner.class)
public class Red_MainActivityTest {

    /**
     * The three flags the rate intent must carry. Tests mask with them, so any other flags the
     * intent has do not matter.
     */
    private static final int RATE_FLAGS = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT;

    @Before
    public void setUp() {
        resetSharedState();
    }

    @Test
    public void launchSeedsStorageOnceAndLaterReadsSavedGroups() {
        // The package's launch intent has to resolve to Red_MainActivity, so the manifest makes it
        // the launcher screen.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("red.bkb.joingrpforwp");
        assertEquals(Red_MainActivity.class.getName(), launcher.getComponent().getClassName());
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class, launcher).setup().get();

        SharedPreferences preferences = main.getSharedPreferences("2131492894", 0);
        // First launch turns firstTime off and stores an empty JSON array, so later reads parse an
        // empty list instead of nothing.
        assertFalse(preferences.getBoolean("firstTime", true));
        assertEquals("[]", preferences.getString("userAddedGroup", null));
        assertEquals(0, Red_ConstValue.userAddGroupList.size());
        int width = main.getResources().getDisplayMetrics().widthPixels;
        // The width is scaled from 442 of a 1080-pixel screen, with integer division after the
        // multiply. For example, a 720-pixel screen gives 442*720/1080 = 318240/1080 = 294.
        assertEquals(442 * width / 1080, main.findViewById(R.id.imgStart).getLayoutParams().width);
        // After setup's layout pass the image has a real measured width, not only layout params.
        assertTrue(main.findViewById(R.id.imgStart).getWidth() > 0);

        saveUserGroups("[" + group("Games", "English", "Board Games", "https://chat.whatsapp.com/b") + "]");
        // A second launch reads the stored list, now holding one group, into userAddGroupList.
        Robolectric.buildActivity(Red_MainActivity.class).setup();

        assertEquals("Board Games", Red_ConstValue.userAddGroupList.get(0).getName());
    }

    @Test
    public void padLockShowsPrivacyPolicyAndBackClosesIt() {
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class).setup().get();

        main.findViewById(R.id.imgPadLock).performClick();
        Red_PrivacyPolicyActivity policy = startNext(main, Red_PrivacyPolicyActivity.class);

        // The body shows the privacy_policy_text string resource unchanged.
        assertEquals(policy.getString(R.string.privacy_policy_text),
                ((TextView) policy.findViewById(R.id.tv_privacy)).getText().toString());
        policy.findViewById(R.id.btnBack).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void shareOffersTheStoreLinkThroughAChooser() {
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class).setup().get();

        main.findViewById(R.id.imgShare).performClick();

        // Share goes through a chooser titled "Share With". It wraps an ACTION_SEND text/plain
        // intent with the app name as subject and the store page as text.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share With", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(main.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=red.bkb.joingrpforwp",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreApp() {
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class).setup().get();

        main.findViewById(R.id.imgRate).performClick();

        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The first try is a market: URI aimed at the store app.
        assertEquals(Uri.parse("market://details?id=red.bkb.joingrpforwp"), rate.getData());
        assertEquals(RATE_FLAGS, rate.getFlags() & RATE_FLAGS);
    }

    @Test
    public void rateFallsBackToTheWebStoreWhenNoStoreAppHandlesMarketLinks() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=red.bkb.joingrpforwp"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the https store page resolves, to a made-up browser.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for intents that
        // nothing resolves, so the market intent fails and the app has to fall back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Red_MainActivity main = Robolectric.buildActivity(Red_MainActivity.class).setup().get();

        main.findViewById(R.id.imgRate).performClick();

        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(web.getData(), rate.getData());
        // The web fallback keeps the same flags as the market intent.
        assertEquals(RATE_FLAGS, rate.getFlags() & RATE_FLAGS);
    }
}
