/*
 * Boots Device before each test only so that LoadingManager holds the textures; the characters
 * here are built and driven by hand on the test thread, not by the running game. Fruit.type is a
 * static field that each test sets first, and it changes what a bomb does to a fruit. The static
 * zombie and bomb lists and the base's blood are reset before each test, so no test sees what an
 * earlier one left behind.
 */
package com.CytaBex.PlantvsGhost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.core.Ball;
import com.CytaBex.PlantvsGhost.core.Fruit;
import com.CytaBex.PlantvsGhost.core.VatCan;
import com.CytaBex.PlantvsGhost.core.Zombie;
import com.CytaBex.PlantvsGhost.fruit.Bomb;
import com.CytaBex.PlantvsGhost.fruit.CaTim;
import com.CytaBex.PlantvsGhost.fruit.Carot;
import com.CytaBex.PlantvsGhost.fruit.MangTay;
import com.CytaBex.PlantvsGhost.fruit.ThanCay;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.graphics.Texture;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of play, on characters made as PlayScreen makes them once the game has booted, each
 * frame checking overlaps and then updating, as PlayScreen does.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    Device device;

    @Before
    public void boot() {
        device = new Device();
        FruitZombie.arrayZombies = new ArrayList<Zombie>();
        FruitZombie.arrayBombs = new ArrayList<Bomb>();
        ThanCay.blood = ThanCay.FULL;
    }

    @After
    public void close() throws InterruptedException {
        device.close();
    }

    static Texture texture(String file) {
        // Only files loaded during boot can be fetched; AssetManager.get throws for a file that is
        // not loaded.
        return LoadingManager.assetManager.get(file, Texture.class);
    }

    static MangTay mangTay(float x, float y) {
        return new MangTay(texture("ui/mangtay.png"), x, y, 80, 100, 100, 10);
    }

    /** One frame of a fruit and a zombie on each other; the game clock moves on with the device's frames. */
    void frame(Fruit f, Zombie z) {
        // Both overlaps are checked before either side updates, so each side reacts to the other's
        // state from the same moment.
        f.checkOverlap(z);
        z.checkOverlap(f);
        f.update();
        z.update();
        device.idle(20);
    }

    @Test
    public void aBombKillsTheFirstLivingFruitOnceOrDrainsTheBaseInIronForm() {
        Fruit.type = 1;
        Bomb bomb = new Bomb(texture("data/bom.png"), 1, 40, 70, 64, 64);
        MangTay first = mangTay(60, 70), second = mangTay(60, 70);
        // One bomb meets two fruits in a row: the first gets state -2 and sets the bomb to
        // explose, so the second stays untouched.
        bomb.checkOverlap(first);
        bomb.checkOverlap(second);
        assertEquals(-2, first.state);
        assertEquals("it explodes once", 0, second.state);
        assertEquals(Bomb.explose, bomb.state);
        assertEquals(ThanCay.FULL, ThanCay.blood);

        // With Fruit.type 10 the same hit leaves the fruit at state 0 and takes 1 from
        // ThanCay.blood instead.
        Fruit.type = 10;
        Fruit iron = new CaTim(texture("ui/catim.png"), 60, 70, 80, 100);
        new Bomb(texture("data/bom.png"), 1, 40, 70, 64, 64).checkOverlap(iron);
        assertEquals(0, iron.state);
        assertEquals(ThanCay.FULL - 1, ThanCay.blood);
    }

    @Test
    public void aFruitFightsAZombieUntilItDiesThenRunsOn() {
        Fruit.type = 1;
        MangTay f = mangTay(300, 70);
        Zombie z = new Zombie(Zombie.cuuhoa, 340, 70);
        FruitZombie.arrayZombies.add(z);
        frame(f, z);
        // After one frame both are in state 1; the second frame leaves the zombie at 10 while the
        // fruit drops to 90.
        assertEquals(1, f.state);
        assertEquals(1, z.state);
        assertEquals("one hit, then none for a second", 10, z.blood, 0);
        frame(f, z);
        assertEquals(10, z.blood, 0);
        assertEquals(90, f.blood, 0);
        // Frames repeat until the zombie reaches state -1, failing after 10 seconds.
        assertTrue("the zombie dies", device.waitFor(() -> {
            frame(f, z);
            return z.state == -1;
        }, 10000));
        // Once the zombie dies, the fruit returns to state 0 and the next frame moves it right
        // again.
        assertEquals(0, f.state);
        float x = f.getX();
        frame(f, z);
        assertTrue(f.getX() > x);
    }

    @Test
    public void carotShootsABallThatHurtsAZombieAndIsDropped() {
        Fruit.type = 1;
        Carot carot = new Carot(texture("ui/carot.png"), 300, 70, 80, 100);
        Zombie z = new Zombie(Zombie.lamtac, 350, 70);
        FruitZombie.arrayZombies.add(z);
        carot.checkOverlap(z);
        carot.update();
        // Both hits land within one checkOverlap and update, and by then arrayBalls is already
        // empty.
        assertEquals("the carrot's own hit and its ball's", 20, z.blood, 0);
        assertTrue(carot.arrayBalls.isEmpty());

        // The last argument is null, and update must still run without it.
        Ball ball = new Ball(texture("data/bg.jpg"), 795, 300, 150, 150, null);
        ball.update();
        assertEquals("off the field", -1, ball.state);
    }

    @Test
    public void aFruitJumpsAnObstacleAndLandsOnItsLine() {
        Fruit.type = 1;
        MangTay f = mangTay(100, 70);
        VatCan low = new VatCan(texture("data/vatcan1.png"), false, 190, 70);
        f.checkOverlap(low);
        assertEquals(2, f.state);
        float top = 70;
        // At most 200 updates, with 20 ms of frames each, to leave state 2; a jump that never
        // lands ends the loop and fails the asserts below.
        for (int i = 0; i < 200 && f.state == 2; i++) {
            f.update();
            low.update();
            top = Math.max(top, f.getY());
            device.idle(20);
        }
        assertEquals(0, f.state);
        assertEquals(70, f.getY(), 0);
        // A peak above 70 + 40 shows that the jump rose more than 40 units over its line.
        assertTrue("cleared the obstacle", top > 70 + 40);
        // It must land beyond the obstacle's right edge, not just on it.
        assertTrue(f.getX() > low.getX() + low.getWidth());

        MangTay g = mangTay(100, 280);
        // The true argument makes this obstacle the kind that gives state 3 rather than 2.
        g.checkOverlap(new VatCan(texture("data/vatcan2.png"), true, 190, 280));
        assertEquals("higher over a tall one", 3, g.state);
    }
}
