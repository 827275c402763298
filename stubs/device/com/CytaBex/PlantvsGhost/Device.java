// Device stand-in (tests only): plays the GPU's thread and a player's finger for MainActivity
// started in Robolectric. Its thread drives the game view's renderer about 60 times a second;
// the main thread taps the game view and serves the game's runOnUiThread calls.
package com.CytaBex.PlantvsGhost;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.CytaBex.PlantvsGhost.screen.MenuScreen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class Device extends Thread {
    public final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    public final MainActivity activity = controller.get();
    volatile boolean running = true;
    volatile Throwable error;

    /** Starts MainActivity and its GL thread, and waits for the menu. */
    public Device() {
        // A device's clock has long run when the game starts; Robolectric's starts near zero.
        SystemClock.sleep(60000);
        setDaemon(true);
        start();
        if (!waitFor(() -> activity.mygame.getScreen() instanceof MenuScreen
                && activity.adView.getVisibility() == View.VISIBLE, 60000))
            throw new AssertionError("the menu did not show");
        idle(300);
    }

    @Override
    public void run() {
        AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
        // Every GL call here does nothing and returns 0, null or a fixed string, whereas a real
        // GL10 draws and reports the driver's values, so frames run the game's logic but show
        // nothing.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "stand-in"
                        : method.getReturnType() == int.class ? 0 : null);
        try {
            graphics.onSurfaceCreated(gl, null);
            graphics.onSurfaceChanged(gl, 800, 480);
            while (running) {
                // The game's clock is Robolectric's: each frame moves it on by 16 ms.
                SystemClock.sleep(16);
                graphics.onDrawFrame(gl);
                Thread.sleep(16);
            }
        } catch (Throwable e) {
            error = e;
            e.printStackTrace();
        }
    }

    /** Serves the main thread until the condition holds; false when ms passed first. */
    public boolean waitFor(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (error != null) throw new AssertionError("the game stopped", error);
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void idle(long ms) {
        waitFor(() -> false, ms);
    }

    /** Presses and releases the game view at x, y in game units (800x480, y up). */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        idle(100);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 480 - y, 0);
        activity.gameView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Ends the GL thread; the activity is left as it is. */
    public void close() throws InterruptedException {
        running = false;
        join(2000);
    }

    public FruitZombie game() {
        return activity.mygame;
    }
}
