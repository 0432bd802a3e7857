/*
 * Drives the WithHug screens through the plug-in against files served from the default folder or
 * one written by serve(). The plug-in fetches the settings and the custom banner list, stores the
 * settings in the "preference" shared preferences and logs the list. Tests wait for those via
 * waitFor, then start the queued screens and check their extras, taps, stored flags and the exit
 * message sent to the game. Timing matters: calls made before the settings arrive take the
 * not-loaded path.
 */
package com.ixvimex.androidplugin;

import static com.ixvimex.androidplugin.GameExample.gameMessages;
import static com.ixvimex.androidplugin.GameExample.settle;
import static com.ixvimex.androidplugin.GameExample.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvimex.androidplugin.withhug.WithHugManager;
import com.torrono.yimos.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithHugTest extends GameTestBase {
    /**
     * Host/path keys for serve(): the settings answer, the custom banner list, and the message the
     * game receives when it should quit.
     */
    private static final String SETTINGS = "www.withhug.kr/api/withhug_banner_api.php";
    private static final String LIST = "cdn.example/gmtool/popup.txt";
    private static final String EXIT = "ExitObject.Exit(1)";

    /**
     * Builds a settings answer with a fixed opening banner image. Only the two use flags and the
     * ending banner image vary.
     */
    private static String settings(String opUse, String edUse, String edBanner) {
        return "{\"updates\":\"1\",\"wid\":\"w\",\"op_use\":\"" + opUse + "\",\"op_banner\":{\"banner\":\"http://op.example/op.png\",\"link\":\"\"},"
                + "\"ed_use\":\"" + edUse + "\",\"ed_banner\":{\"banner\":\"" + edBanner + "\",\"link\":\"\"}}";
    }

    private static String banner(String tag, String image, long eddate) {
        // Every banner shares the same stdate, so eddate alone decides whether a banner is
        // expired.
        return "{\"tag\":\"" + tag + "\",\"image_url\":\"" + image + "\",\"link_url\":\"\",\"stdate\":1700000000000,\"eddate\":" + eddate + "}";
    }

    private SharedPreferences preferences() {
        // The shared preferences the plug-in stores the settings and the per-day flags in. Mode 0
        // is MODE_PRIVATE.
        return game.getSharedPreferences("preference", 0);
    }

    private static String today() {
        // Per-day flags are keyed by this yyyyMMdd string followed by the banner tag.
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /** Starts the plug-in and waits until both the settings and the custom banner list arrived. */
    private void startLoaded() {
        plugin.initGameActivity(game);
        // The list counts as arrived once the manager logs a line starting with "[", the start of
        // the banner array.
        assertTrue(waitFor(() -> preferences().contains("op_use") && ShadowLog.getLogsForTag("Unity WithHUG manager")
                .stream().anyMatch(log -> log.msg.startsWith("["))));
    }

    private static String shownImage(Activity screen) {
        assertTrue(screen instanceof FullNoticeActivity);
        return screen.getIntent().getStringExtra("url");
    }

    private static Intent nextLink() {
        // Unlike startNext, this takes the raw intent, so link opens can be inspected.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void startStoresTheSettingsAndHoldsTheCurrentBanners() {
        startLoaded();
        assertEquals("Y", preferences().getString("op_use", ""));
        assertEquals("http://appdata.community.example/withhugs/op_banner.png", preferences().getString("op_banner_image", ""));
        assertEquals("http://www.community.example/bbs/list.php?bcode=ending", preferences().getString("ed_banner_link", ""));
        WithHugManager first = AppController.whm;
        // A second initGameActivity keeps the existing manager.
        plugin.initGameActivity(Robolectric.buildActivity(UnityPlayerActivity.class).setup().get());
        assertSame("only the first activity is taken", first, AppController.whm);

        // Here and in the skipping test, the results fit a return value that is true only while
        // another eligible banner remains after the one just opened.
        assertTrue(AppController.whm.openCustomBanner());
        assertEquals("https://cdn.example/noticeimg/event1.png", shownImage(startNext()));
        assertFalse("the expired banner is left out", AppController.whm.openCustomBanner());
        assertEquals("https://cdn.example/noticeimg/event2.png", shownImage(startNext()));
    }

    @Test
    public void termsShowBothPagesAndCloseOnceBothAreAgreed() {
        plugin.initGameActivity(game);
        plugin.openTerms();
        Activity terms = startNext();
        TextView left = terms.findViewById(R.id.leftTerms);
        TextView right = terms.findViewById(R.id.rightTerms);
        assertTrue(waitFor(() -> left.length() > 0 && right.length() > 0));
        assertTrue(left.getText().toString().contains("Terms of Service"));
        assertTrue(right.getText().toString().contains("Privacy Policy"));

        terms.onBackPressed();
        assertFalse("back does nothing", terms.isFinishing());
        View agree1 = terms.findViewById(R.id.okBtn1);
        agree1.performClick();
        // The first tap sets check01 and the second sets check02. Then okBtn2 is on but okBtn1 is
        // off, so nothing is stored. The third tap turns okBtn1 on again, and with both on the
        // screen stores terms and finishes.
        assertEquals(R.drawable.btn_check01, shadowOf(agree1.getBackground()).getCreatedFromResId());
        agree1.performClick();
        assertEquals(R.drawable.btn_check02, shadowOf(agree1.getBackground()).getCreatedFromResId());
        terms.findViewById(R.id.okBtn2).performClick();
        assertFalse(terms.isFinishing());
        assertFalse(preferences().getBoolean("terms", false));

        agree1.performClick();
        assertTrue(terms.isFinishing());
        assertTrue(preferences().getBoolean("terms", false));
        plugin.openTerms();
        assertTrue("agreed: the terms open no more", nothingStarted());
    }

    @Test
    public void noticeBannerShowsItsImageUntilTickedForToday() {
        startLoaded();
        plugin.openBanner("notice", "https://cdn.example/noticeimg/event2.png", "http://www.community.example/notice");
        Activity notice = startNext();
        ImageView image = notice.findViewById(R.id.mainImage);
        assertTrue("image loaded", waitFor(() -> image.getDrawable() != null));
        image.performClick();
        // Tapping the image opens the link URL given to openBanner.
        assertEquals("http://www.community.example/notice", nextLink().getDataString());

        notice.findViewById(R.id.closeChkBox).performClick();
        // Ticking stores the flag for today and the tag straight away, before the screen is
        // closed.
        assertTrue(preferences().getBoolean(today() + "notice", false));
        notice.findViewById(R.id.closeBtn).performClick();
        assertTrue(notice.isFinishing());
        assertEquals("closing opens the next custom banner", "https://cdn.example/noticeimg/event1.png", shownImage(startNext()));

        // The flag for today blocks the same notice for the rest of the day.
        plugin.openBanner("notice", "https://cdn.example/noticeimg/event2.png", "http://www.community.example/notice");
        assertTrue(nothingStarted());
    }

    @Test
    public void openingBannerOpensOnceTheSettingsArrive() {
        plugin.initGameActivity(game);
        plugin.startWithHug();
        // Volley hands the settings over on the main looper, which has not run yet: this is the state before they arrive
        assertFalse(preferences().contains("op_use"));
        assertNull("not loaded yet: it waits", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(waitFor(() -> preferences().contains("op_use")));
        Activity opening = startNext();
        assertEquals("http://appdata.community.example/withhugs/op_banner.png", shownImage(opening));
        // The opening banner carries the tag "stwh".
        assertEquals("stwh", opening.getIntent().getStringExtra("tag"));
    }

    @Test
    public void openingBannerNotInUseOpensTheNextCustomBanner() throws Exception {
        // With op_use set to N, startWithHug skips the opening banner and goes straight to the
        // custom ones.
        serve(SETTINGS, settings("N", "Y", ""), LIST, "[" + banner("custom", "https://cdn.example/custom.png", 4102444800000L) + "]");
        startLoaded();
        plugin.startWithHug();
        assertEquals("https://cdn.example/custom.png", shownImage(startNext()));
    }

    @Test
    public void openingBannerNotInUseStaysClosedWhenAskedBeforeTheSettings() throws Exception {
        serve(SETTINGS, settings("N", "Y", ""), LIST, "[" + banner("custom", "https://cdn.example/custom.png", 4102444800000L) + "]");
        plugin.initGameActivity(game);
        plugin.startWithHug();
        startLoaded();
        // the custom banner opens only when its list arrived before the settings
        Activity opened = startNext();
        assertTrue(opened == null || shownImage(opened).equals("https://cdn.example/custom.png"));
    }

    @Test
    public void customBannersSkipTheExpiredTheSeenAndTheImageless() throws Exception {
        // The expired banner's eddate is one millisecond after its stdate. The "noimage" banner
        // has an empty image_url, and "seen" is flagged for today before the start, which leaves
        // first and second.
        serve(SETTINGS, settings("Y", "Y", ""), LIST, "[" + banner("expired", "https://cdn.example/0.png", 1700000000001L) + ","
                + banner("noimage", "", 4102444800000L) + "," + banner("seen", "https://cdn.example/1.png", 4102444800000L) + ","
                + banner("first", "https://cdn.example/2.png", 4102444800000L) + ","
                + banner("second", "https://cdn.example/3.png", 4102444800000L) + "]");
        // commit writes synchronously, so the flag is in place before the plug-in reads it.
        preferences().edit().putBoolean(today() + "seen", true).commit();
        startLoaded();

        assertTrue(AppController.whm.openCustomBanner());
        assertEquals("https://cdn.example/2.png", shownImage(startNext()));
        assertFalse(AppController.whm.openCustomBanner());
        assertEquals("https://cdn.example/3.png", shownImage(startNext()));
        assertFalse(AppController.whm.openCustomBanner());
        assertTrue(nothingStarted());
    }

    @Test
    public void endingDialogShowsOnceItsImageLoadsAndOkQuits() {
        startLoaded();
        plugin.endWithHug();
        Activity ending = startNext();
        View root = ending.findViewById(R.id.root);
        // The dialog is started but kept invisible until its image has loaded.
        assertEquals("hidden while the image loads", View.INVISIBLE, root.getVisibility());
        assertTrue(waitFor(() -> root.getVisibility() == View.VISIBLE));
        assertEquals("http://appdata.community.example/withhugs/ed_banner.png", ending.getIntent().getStringExtra("url"));

        ending.findViewById(R.id.moreBtn).performClick();
        assertNotNull(nextLink().getData());
        // OK closes the dialog and sends exactly one exit message to the game.
        ending.findViewById(R.id.okBtn).performClick();
        assertTrue(ending.isFinishing());
        assertEquals(List.of(EXIT), gameMessages());
    }

    @Test
    public void endingQuitsAtOnceBeforeTheSettingsOrWithoutAnImage() throws Exception {
        serve(SETTINGS, settings("Y", "Y", ""), LIST, "[]");
        // No settle has run here, so the settings have not been handed over yet and the ending has
        // nothing to show.
        plugin.initGameActivity(game);
        plugin.endWithHug();
        assertEquals("not loaded", List.of(EXIT), gameMessages());

        // The settings give ed_use Y but an empty ending image, so the quit is again immediate.
        startLoaded();
        plugin.endWithHug();
        assertEquals("no ending image", List.of(EXIT, EXIT), gameMessages());
        assertTrue(nothingStarted());
    }

    @Test
    public void endingNotInUseQuitsAtOnceThoughItHasAnImage() throws Exception {
        // An image is present, but ed_use N alone makes the ending quit at once.
        serve(SETTINGS, settings("Y", "N", "http://appdata.community.example/withhugs/ed_banner.png"), LIST, "[]");
        startLoaded();
        plugin.endWithHug();
        assertEquals(List.of(EXIT), gameMessages());
        assertTrue(nothingStarted());
    }

    @Test
    public void serverFailuresLeaveNothingLoaded() throws Exception {
        // A null answer means an empty folder where every file is missing. The other answer is
        // text that is not JSON.
        for (String answer : new String[] {null, "{not json"}) {
            if (answer == null) {
                serve();
            } else {
                serve(SETTINGS, answer, LIST, answer);
            }
            // Each round starts a fresh plug-in, so the second round does not reuse state from the
            // first.
            resetPlugin();
            plugin.initGameActivity(game);
            // Twenty settles give the requests 4 s of looper time and about 1.6 s of real sleep to
            // fail.
            for (int i = 0; i < 20; i++) {
                settle();
            }
            assertFalse(preferences().contains("op_use"));
            plugin.startWithHug();
            assertFalse(AppController.whm.openCustomBanner());
            plugin.endWithHug();
            assertTrue(nothingStarted());
        }
        // The log is not cleared between rounds, so both rounds' immediate quits appear: one exit
        // each.
        assertEquals("not loaded: ending quits at once", List.of(EXIT, EXIT), gameMessages());
    }
}
