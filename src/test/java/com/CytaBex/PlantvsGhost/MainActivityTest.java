/*
 * Checks MainActivity on its own under Robolectric's lifecycle, with no frame thread, so only what
 * start-up and the request calls do is seen, not the game. Each start() builds a fresh activity,
 * while the stored preferences carry across starts within a test; this is how the start count and
 * each save are read back through a second activity. Intents that the activity starts are taken
 * from Robolectric's queue, one per getNextStartedActivity call.
 */
package com.CytaBex.PlantvsGhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MainActivity's start and its RequestHandler calls. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each call runs a new MainActivity through creation, start and resume; earlier starts in the
     * same test leave their stored values behind.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startLaysTheGameWithAHiddenBannerAndCountsTheStart() {
        MainActivity a = start();
        // The game view must be the layout's first child and the banner its second.
        assertEquals(a.gameView, a.layout.getChildAt(0));
        assertEquals(a.adView, a.layout.getChildAt(1));
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        // The pop-up ad is already requested during start-up.
        assertTrue(a.interstitial.isLoaded());
        // Each start adds one to the stored count: the first start reads 1, and a second start in
        // the same test reads 2.
        assertEquals(1, a.getCount());
        assertEquals(2, start().getCount());
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("Plant Tsunami", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(1, shadowOf(nm).size());
    }

    @Test
    public void eachSaveIsReadBackAndByANewStart() throws InterruptedException {
        MainActivity a = start();
        a.saveCoin(70);
        a.saveFruit(3);
        a.saveLevel(2);
        a.saveTypeFruit(10);
        a.save_item_catim(true);
        a.save_item_toi(true);
        a.save_item_xuongrong(true);
        a.save_item_bingo(true);
        a.save_item_ngo(true);
        a.save_item_carot(true);
        a.save_dua(true);
        a.save_ot(true);
        a.save_data(true);
        // saveCount(9) followed by a new start reads 10, which shows that start increments the
        // stored count rather than resetting it.
        a.saveCount(9);
        assertEquals(9, a.getCount());
        MainActivity b = start();
        assertEquals(10, b.getCount());
        int[] level = new int[1];
        // The value is read on a separate thread, as the game does; join() makes level[0] visible
        // to the test thread afterwards.
        Thread game = new Thread(() -> level[0] = b.getLevel());
        game.start();
        game.join();
        assertEquals("read from the game's thread", 2, level[0]);
        for (MainActivity m : new MainActivity[] {a, b}) {
            assertEquals(70, m.getCoin());
            assertEquals(3, m.getFruit());
            assertEquals(2, m.getLevel());
            assertEquals(10, m.getTypeFruit());
            assertTrue(m.get_item_catim() && m.get_item_toi() && m.get_item_xuongrong() && m.get_item_bingo()
                    && m.get_item_ngo() && m.get_item_carot() && m.get_item_dua() && m.get_item_ot());
        }
        // Only a, which received save_data(true) itself, reports it; b shares the stored
        // preferences but not this value.
        assertTrue(a.load_data());
        assertFalse("kept in memory only", b.load_data());
    }

    @Test
    public void adsShowAndHideTheBannerAndThePopUpShowsOrLoads() {
        MainActivity a = start();
        a.showAdmob();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        a.hideAdmob();
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
        // The first call shows the loaded pop-up; the second finds none loaded and starts a load
        // instead, so isLoaded is true again.
        a.showPopUp();
        assertFalse("shown, so used up", a.interstitial.isLoaded());
        a.showPopUp();
        assertTrue("none loaded, so a load started", a.interstitial.isLoaded());
    }

    @Test
    public void storePageOpensTheMarketAndFallsBackToTheWeb() {
        MainActivity a = start();
        a.gotoGooglePlay();
        Intent market = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + MainActivity.package_gameShare, market.getDataString());

        // No store app: only the browser handles the page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the http scheme is registered, so the market scheme stays unresolved.
        http.addDataScheme("http");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, http);
        a.gotoGooglePlay();
        assertEquals("http://play.google.com/store/apps/details?id=" + MainActivity.package_gameShare,
                shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        MainActivity a = start();
        a.shareGame();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zombiekingdom.plantvstsunami",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitFinishesTheActivity() {
        MainActivity a = start();
        a.exitgame();
        assertTrue(a.isFinishing());
    }
}
