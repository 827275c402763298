/*
 * Drives the whole game as a player would: each test boots MainActivity through Device, taps the
 * game view at points in game units, and then waits up to ten seconds for the screen or the game's
 * static fields to change. Most checks read FruitZombie's static fields, PlayScreen.gameStage and
 * the activity's stored values, which the frame thread changes while taps arrive from the main
 * thread. plant() is the shared opening for the play tests: it taps Play, picks a plant at x and a
 * lane, and returns the one fruit that appears. Every test must assign device first, since close()
 * runs after each test and stops its frame thread.
 */
package com.CytaBex.PlantvsGhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.core.GameStage;
import com.CytaBex.PlantvsGhost.core.Zombie;
import com.CytaBex.PlantvsGhost.fruit.ThanCay;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.CytaBex.PlantvsGhost.screen.HelpScreen;
import com.CytaBex.PlantvsGhost.screen.MenuScreen;
import com.CytaBex.PlantvsGhost.screen.MissionScreen;
import com.CytaBex.PlantvsGhost.screen.PlayScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game started through MainActivity on the device stand-in, and a player's taps. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Assigned at the start of every test; close() dereferences it after each one, so a test that
     * never sets it fails in teardown as well.
     */
    Device device;

    @After
    public void close() throws InterruptedException {
        // Stops the frame loop so that the next test's Device is not sharing frames with this
        // thread.
        device.close();
    }

    /**
     * Read fresh on each call, because the screen changes on the frame thread after a tap has been
     * handled.
     */
    Screen screen() {
        return device.game().getScreen();
    }

    /**
     * Pumps the main looper until the condition holds and fails with what as the message after 10
     * seconds; an error on the frame thread fails at once inside waitFor.
     */
    void await(String what, java.util.function.BooleanSupplier condition) {
        assertTrue(what, device.waitFor(condition, 10000));
    }

    /** Taps Play, then the plant of the bar at x and the lower lane. */
    Fruit plant(float x) {
        // Play comes first because the plant bar exists only on PlayScreen, so the wait below must
        // pass before the tap at x means anything.
        device.tap(400, 335);
        await("play", () -> screen() instanceof PlayScreen);
        device.tap(x, 440);
        device.tap(300, 150);
        // Exactly one fruit must appear, because a second fruit or none times out, so index 0 is
        // surely the fruit planted here.
        await("a fruit", () -> FruitZombie.arrayFruits.size() == 1);
        return FruitZombie.arrayFruits.get(0);
    }

    void runs(Fruit f) {
        // The start x is taken once; if getX() is 120 now, it must pass 130 within 10 seconds,
        // which shows that frames move the fruit right.
        float x = f.getX();
        await("it runs", () -> f.getX() > x + 10);
    }

    @Test
    public void bootLoadsEveryAssetAndReadsTheStoredProgress() {
        // Progress is written before Device starts, so MainActivity's boot must read these keys
        // into FruitZombie's fields, as the asserts below check.
        RuntimeEnvironment.getApplication().getSharedPreferences("my preference", Context.MODE_PRIVATE).edit()
                .putInt("coin", 4321).putInt("fruit", 12).putInt("type", 10).putBoolean("carot", true).commit();
        device = new Device();
        assertTrue(screen() instanceof MenuScreen);
        assertEquals(View.VISIBLE, device.activity.adView.getVisibility());
        assertEquals(4321, FruitZombie.coins);
        assertEquals(12, FruitZombie.total_count);
        assertEquals(10, FruitZombie.count_typefruit);
        assertTrue(FruitZombie.has_carot);
        assertFalse(FruitZombie.has_catim);
        // Every listed file must already be loaded by the time the menu shows, in LoadingManager's
        // static assetManager.
        for (String file : new String[] {"pause/game ovel nen.png", "pause/back 1.png", "pause/back 2.png", "ui/lo.png",
                "data/bg.jpg", "data/bom.png", "data/pausescreen.pack", "data/item.pack", "data/mission.pack",
                "data/explose.pack", "data/item_bom.pack", "fruit/catim/catim_chay.pack", "fruit/catim/catim_tancong.pack",
                "fruit/bingo/bingo_run.pack", "fruit/bingo/bingo_atk.pack", "fruit/carot/carot_chay.pack",
                "fruit/carot/carot_nhay.pack", "fruit/dua/dua_run.pack", "fruit/dua/dua_atk.pack",
                "iron/iron_plant_run.pack", "iron/iron_plant_jump.pack", "sound/kick.mp3", "sound/bomb.mp3"})
            assertTrue(file, LoadingManager.assetManager.isLoaded(file));
    }

    @Test
    public void menuButtonsReachTheirCalls() {
        device = new Device();
        MainActivity a = device.activity;
        int type = FruitZombie.count_typefruit;
        // Two taps on the same spot move count_typefruit to 10 and then to 1, and each time
        // getTypeFruit() must return the stored value as well.
        device.tap(695, 420);
        await("iron on", () -> FruitZombie.count_typefruit == 10 && a.getTypeFruit() == 10);
        device.tap(695, 420);
        await("iron off", () -> FruitZombie.count_typefruit == 1 && a.getTypeFruit() == 1);
        device.tap(115, 60);
        // peek leaves the intent queued, so that the next line can take it and the share check
        // then sees only its own intent.
        await("rate", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        device.tap(295, 60);
        await("share", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // Exit only finishes the activity, and the game keeps drawing here, so Play can still be
        // tapped after it.
        device.tap(685, 60);
        await("exit", a::isFinishing);
        device.tap(400, 335);
        await("play", () -> screen() instanceof PlayScreen);
        // Boot showed the banner, so this checks that starting play hides it.
        assertEquals(View.INVISIBLE, a.adView.getVisibility());
    }

    @Test
    public void missionsShowAndBackReturnsToANewMenu() {
        device = new Device();
        // Kept so that the final check can prove that back builds a new MenuScreen rather than
        // returning to this one.
        Screen menu = screen();
        device.tap(400, 155);
        await("missions", () -> screen() instanceof MissionScreen);
        // Pressed but not released for 300 ms: the back control must act on release, so the screen
        // stays put until ACTION_UP.
        device.touch(MotionEvent.ACTION_DOWN, 40, 430);
        device.idle(300);
        assertTrue("pressing is not leaving", screen() instanceof MissionScreen);
        device.touch(MotionEvent.ACTION_UP, 40, 430);
        await("back", () -> screen() instanceof MenuScreen);
        assertNotSame(menu, screen());
    }

    @Test
    public void helpShowsAndBackReturnsToTheMenu() {
        device = new Device();
        device.tap(400, 245);
        await("help", () -> screen() instanceof HelpScreen);
        // Showing help sets HelpScreen's static gameStage to onDef.
        assertEquals(GameStage.onDef, HelpScreen.gameStage);
        device.tap(40, 430);
        await("back", () -> screen() instanceof MenuScreen);
    }

    @Test
    public void aPlantedFruitRunsOnItsLane() {
        device = new Device();
        int planted = FruitZombie.total_count;
        Fruit f = plant(120);
        // A delta of 0 means that the fruit's y must equal LANE_DOWN exactly.
        assertEquals(PlayScreen.LANE_DOWN, f.getY(), 0);
        // Each planting adds one to total_count, which is kept in FruitZombie.
        assertEquals(planted + 1, FruitZombie.total_count);
        runs(f);
        // No zombie is added by the test, so the game spawns them by itself once play runs.
        await("zombies come", () -> !FruitZombie.arrayZombies.isEmpty());
    }

    @Test
    public void aKilledZombieCountsAndDropsACoinThatATapTakes() {
        device = new Device();
        plant(120);
        // Built with blood 0 and handed to the frame thread through postRunnable, so the game adds
        // it between frames and the next update kills it, instead of the test changing the list
        // while it is being iterated.
        Zombie z = new Zombie(Zombie.dietco, 400, PlayScreen.LANE_DOWN);
        z.blood = 0;
        Gdx.app.postRunnable(() -> FruitZombie.arrayZombies.add(z));
        // One kill must add to count_zombie and drop exactly one coin.
        await("killed", () -> FruitZombie.count_zombie == 1 && FruitZombie.arrayCoins.size() == 1);
        assertFalse(FruitZombie.arrayZombies.contains(z));
        int coins = FruitZombie.coins;
        // Set before the tap, so the coin that the tap collects counts 2 instead of 1.
        FruitZombie.item = FruitZombie.item_double_coin;
        device.tap(420, 90);
        await("taken", () -> FruitZombie.arrayCoins.isEmpty());
        assertEquals("worth two with the double-coin item", coins + 2, FruitZombie.coins);
    }

    @Test
    public void baseFallingEndsTheGameAndStoresTheCoins() {
        device = new Device();
        Fruit f = plant(120);
        // Coins are set just before the base's blood reaches 0, so the save that the game over
        // triggers must store 33, which the await reads back through getCoin().
        FruitZombie.coins = 33;
        ThanCay.blood = 0;
        await("game over", () -> PlayScreen.gameStage == GameStage.onOVER && device.activity.getCoin() == 33);
        assertEquals(4, f.state);
        assertEquals(FruitZombie.total_count, device.activity.getFruit());
        // The boot loaded the pop-up and show() clears isLoaded, so false here means that the game
        // over showed it.
        assertFalse("the pop-up was shown", device.activity.interstitial.isLoaded());
        device.tap(40, 430);
        await("back", () -> screen() instanceof MenuScreen);
    }

    @Test
    public void aLockedPlantIsBoughtOnlyWithEnoughCoins() {
        device = new Device();
        plant(120);
        // Exactly price_catim plus 5, so the purchase must leave 5 coins, both in memory and in
        // storage.
        FruitZombie.coins = FruitZombie.price_catim + 5;
        device.tap(210, 440);
        await("bought", () -> FruitZombie.has_catim && device.activity.get_item_catim());
        assertEquals(5, FruitZombie.coins);
        assertEquals(5, device.activity.getCoin());
        // A tap on the plant at 390 with only 5 coins must neither unlock it nor take coins; the
        // test idles instead of awaiting, since nothing should happen.
        device.tap(390, 440);
        device.idle(300);
        assertFalse(FruitZombie.has_carot || device.activity.get_item_carot());
        assertEquals(5, FruitZombie.coins);
    }

    @Test
    public void pauseFreezesThePlayAndResumeGoesOn() {
        device = new Device();
        Fruit f = plant(120);
        device.tap(760, 440);
        await("paused", () -> PlayScreen.gameStage == GameStage.onPAUSE);
        // The position is read after the pause takes hold and is compared after 500 ms of frames
        // with a delta of 0, so any movement fails.
        float x = f.getX();
        device.idle(500);
        assertEquals(x, f.getX(), 0);
        device.tap(400, 285);
        await("resumed", () -> PlayScreen.gameStage == GameStage.onDef);
        runs(f);

        // A lifecycle pause from the activity controller must also move PlayScreen to onPAUSE.
        device.controller.pause();
        assertEquals(GameStage.onPAUSE, PlayScreen.gameStage);
        device.controller.resume();
        assertTrue("assets kept while the game stage is not onNull", LoadingManager.assetManager.isLoaded("data/bg.jpg"));
        device.controller.pause();
        // With FruitZombie.gameStage forced to onNull, resume must unload every asset, unlike the
        // resume just above.
        FruitZombie.gameStage = GameStage.onNull;
        device.controller.resume();
        assertEquals(0, LoadingManager.assetManager.getLoadedAssets());
    }
}
