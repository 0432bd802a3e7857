/*
 * Drives one full pass of the plug-in the way the game would. Each step announces a call, makes it
 * on the single AndroidPlugin instance, then starts whatever screen the plug-in queued and prints
 * its content and any new messages sent to the game. Screens are started by hand from
 * Robolectric's recorded intents. All waiting is done by advancing the main looper in small steps
 * while background loaders get real time to finish. The tests share the static helpers startNext,
 * gameMessages, waitFor and settle, and rely on the same stepping.
 */
package com.ixvimex.androidplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrono.yimos.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Plays the game's part: Unity loads the plug-in and the game's scripts call AndroidPlugin. Under
 * Robolectric, which starts each screen the plug-in asks for, it makes the scripts' calls (and a
 * player's taps where a screen waits for one) and prints what opens and what reaches the game.
 * The game's servers are the stand-in in stubs/gameserver, serving the folder that the setting
 * gameserver.root names (stubs/gameserver/files by default).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * How many entries of gameMessages() have already been printed. printGameMessages prints from
     * this index on, then moves it to the end, so each step shows only what it caused.
     */
    private static int messagesShown = 0;

    @Test
    public void run() throws Exception {
        // The server is started before the game activity exists, so the first requests the plug-in
        // makes can be answered.
        GameServer.start();
        // setup() drives the activity through create, start and resume, so the plug-in receives a
        // fully started game activity.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        AndroidPlugin plugin = AndroidPlugin.Instance();

        // The callback is registered before initGameActivity. PurchaseTest shows that without a
        // callback, openPurchase and purchaseConsume open nothing.
        call("setPurchaseCallback(\"Shop\", \"OnPurchase\", \"r1\")");
        plugin.setPurchaseCallback("Shop", "OnPurchase", "r1");

        call("initGameActivity(game)");
        plugin.initGameActivity(game);
        // The settings arrive in the background. op_use only appears in the store once they have
        // been handed over on the main looper, and the settle that follows gives later arrivals a
        // little more time.
        waitFor(() -> AppController.whm.ws.getValue("op_use", null) != null);
        settle();
        System.out.println("  WithHug settings: op_use=" + AppController.whm.ws.getValue("op_use", "")
                + " op_banner=" + AppController.whm.ws.getValue("op_banner_image", "")
                + " ed_use=" + AppController.whm.ws.getValue("ed_use", "")
                + " ed_banner=" + AppController.whm.ws.getValue("ed_banner_image", ""));

        call("openTerms()");
        plugin.openTerms();
        // show() passes null through when nothing opened, so the cast and the null check cover the
        // case where the terms do not open.
        TermsActivity terms = (TermsActivity) show(startNext());
        if (terms != null) {
            System.out.println("  player taps both agree buttons");
            // Terms are agreed only once both buttons are on. WithHugTest shows one button
            // toggling off on a second tap.
            terms.findViewById(R.id.okBtn1).performClick();
            terms.findViewById(R.id.okBtn2).performClick();
            System.out.println("  terms stored: " + AppController.whm.ws.getValue("terms", false)
                    + ", screen finished: " + terms.isFinishing());
        }
        // After agreement is stored, a second openTerms is expected to open nothing.
        call("openTerms() again");
        plugin.openTerms();
        show(startNext());

        call("startWithHug()");
        plugin.startWithHug();
        // startWithHug opens the opening banner, and closeBanners then taps through any custom
        // banners that follow it.
        closeBanners(show(startNext()));

        call("openBanner(\"notice\", ..., ...)");
        plugin.openBanner("notice", "https://cdn.example/noticeimg/event1.png", "http://www.community.example/");
        Activity notice = show(startNext());
        if (notice != null) {
            System.out.println("  player ticks \"" + text(notice, R.id.closeChkBox) + "\" and closes");
            // Ticking the box stores a flag keyed by today's date plus the tag, which is what
            // keeps the same-day call below from opening the notice again.
            notice.findViewById(R.id.closeChkBox).performClick();
            notice.findViewById(R.id.closeBtn).performClick();
            settle();
        }
        call("openBanner(\"notice\", ...) again, same day");
        plugin.openBanner("notice", "https://cdn.example/noticeimg/event1.png", "http://www.community.example/");
        show(startNext());

        call("openPurchase(\"gem100\", 0)");
        // Type 0 is the type PurchaseTest uses for consumables, which are used up as soon as they
        // are bought.
        plugin.openPurchase("gem100", 0);
        show(startNext());

        call("purchaseConsume(\"gem100\")");
        plugin.purchaseConsume("gem100");
        show(startNext());

        call("endWithHug()");
        plugin.endWithHug();
        Activity ending = show(startNext());
        if (ending != null) {
            System.out.println("  player taps \"" + text(ending, R.id.okBtn) + "\"");
            // The OK tap is what sends the exit message to the game, so messages are printed again
            // after it.
            ending.findViewById(R.id.okBtn).performClick();
            settle();
            printGameMessages();
        }
    }

    /** A player closes each banner in turn; closing opens the next custom banner. */
    private static void closeBanners(Activity banner) {
        // The loop stops on null as well, because instanceof is false for null. A non-banner
        // screen ends it too, after show() has already printed it.
        while (banner instanceof FullNoticeActivity) {
            System.out.println("  player taps \"" + text(banner, R.id.closeBtn) + "\"");
            banner.findViewById(R.id.closeBtn).performClick();
            banner = show(startNext());
        }
    }

    private static void call(String what) {
        System.out.println("game calls " + what);
    }

    /** Starts, as Android would, the next screen the plug-in asked for; null when there is none. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() {
        // settle runs the main looper first, so startActivity calls the plug-in posted there are
        // recorded before the queue is read.
        settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Intents without a component are link opens, which Robolectric records but cannot start.
        // They are printed and skipped, so the first screen after them is returned.
        while (intent != null && intent.getComponent() == null) {
            System.out.println("  opens link " + intent.getData());
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null) {
            return null;
        }
        try {
            // Class.forName only yields Class<?>, hence the unchecked cast. A component naming a
            // class that is not an Activity would fail inside buildActivity.
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Passing the intent makes getIntent() on the new screen return the extras the plug-in
            // put in it.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the screen and what it shows, then the messages that reached the game. */
    private static Activity show(Activity screen) {
        if (screen == null) {
            System.out.println("  no screen opens");
        } else if (screen instanceof TermsActivity) {
            // The terms pages are filled in asynchronously, so both texts are awaited before
            // printing. On timeout the print shows whatever is there.
            waitFor(() -> text(screen, R.id.leftTerms).length() > 0 && text(screen, R.id.rightTerms).length() > 0);
            System.out.println("  TermsActivity shows: [" + text(screen, R.id.leftTerms).trim().replace('\n', ' ')
                    + "] [" + text(screen, R.id.rightTerms).trim().replace('\n', ' ') + "]");
        } else if (screen instanceof FullNoticeActivity) {
            ImageView image = screen.findViewById(R.id.mainImage);
            // The image reaches the ImageView through a background loader. The printed flag shows
            // whether it arrived within waitFor's limit.
            waitFor(() -> image.getDrawable() != null);
            System.out.println("  FullNoticeActivity shows " + screen.getIntent().getStringExtra("url")
                    + " (image loaded: " + (image.getDrawable() != null) + ", tag "
                    + screen.getIntent().getStringExtra("tag") + ")");
        } else if (screen instanceof EndHugActivity) {
            View root = screen.findViewById(R.id.root);
            // The ending dialog's root stays invisible until its image has loaded, which
            // WithHugTest checks as well.
            waitFor(() -> root.getVisibility() == View.VISIBLE);
            System.out.println("  EndHugActivity shows " + screen.getIntent().getStringExtra("url")
                    + " (dialog visible: " + (root.getVisibility() == View.VISIBLE) + ")");
        } else {
            settle();
            // Any other screen is taken to be a purchase screen and is described by its SKU extra.
            // isFinishing shows whether it has already closed itself.
            System.out.println("  " + screen.getClass().getSimpleName() + " opens for "
                    + screen.getIntent().getStringExtra("SKU") + ", finished: " + screen.isFinishing());
        }
        printGameMessages();
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What reached the game through UnitySendMessage, one line each. */
    public static List<String> gameMessages() {
        // Robolectric's ShadowLog keeps every log call, so the entries under UnityPlayer's tag
        // accumulate for the whole test. Each is a line such as Shop.OnPurchase({...}).
        return ShadowLog.getLogsForTag(UnityPlayer.TAG).stream().map(log -> log.msg).toList();
    }

    private static void printGameMessages() {
        List<String> messages = gameMessages();
        // Only the entries added since the previous call are printed.
        for (String message : messages.subList(messagesShown, messages.size())) {
            System.out.println("  game receives " + message);
        }
        messagesShown = messages.size();
    }

    /** Runs the main looper (and the clock) until the condition holds, for ten seconds at most. */
    public static boolean waitFor(BooleanSupplier condition) {
        // The limit is wall-clock time. Each settle advances the looper 200 ms and sleeps about 80
        // ms, so ten seconds allow roughly 125 rounds of about 25 s of looper time.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first settle, so one that already holds returns true
        // without running the looper.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            settle();
        }
        return true;
    }

    /** Lets what is under way on the main looper, Picasso and Volley run a little. */
    public static void settle() {
        // Each of the four rounds advances the paused main looper's clock by 50 ms and runs what
        // falls due. It then sleeps 20 ms so background threads of Picasso and Volley can finish
        // and post their results.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored rather than swallowed, and the remaining rounds
                // still run.
                Thread.currentThread().interrupt();
            }
        }
    }
}
