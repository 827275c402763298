/*
 * A zombie is built from its kind's walk atlas and is updated each frame after checkOverlap has
 * stored any living fruit it touches. It hits that fruit for dam at most once per 1000 ms and
 * otherwise walks left. A bomb thrower also adds a Bomb to FruitZombie.arrayBombs every 4000 ms.
 * At zero blood it stays in state -2 for half a second and then turns -1, which PlayScreen reads
 * as the signal to remove it and, when its blood is gone, to count a kill.
 */
package com.CytaBex.PlantvsGhost.core;

import com.CytaBex.PlantvsGhost.assets.LoadingManager;
import com.CytaBex.PlantvsGhost.fruit.Bomb;
import com.CytaBex.PlantvsGhost.fruit.ThanCay;
import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Walks left on its lane, hits the fruit it touches once a second, and costs the base one blood
 * when it reaches it. state: 0 walks, 1 hits, -2 dies, -1 gone from the field.
 */
public class Zombie extends Character {
	/** The pace of zombies and bombs; it grows as the zombies fall. */
	public static float k_velocity = 1;

	/**
	 * kind indexes names and bloods, so these constants and both arrays must keep the same order;
	 * a kind outside 0 to 5 throws.
	 */
	public static final int cuuhoa = 0, daubep = 1, dietco = 2, lamtac = 3, nembom = 4, anhsang = 5;
	static final String[] names = { "cuuhoa", "daubep", "dietco", "lamtac", "nembom", "anhsang" };
	static final float[] bloods = { 20, 30, 20, 40, 20, 30 };

	public int kind, state = 0;
	public float blood, dam = 10;
	Animation animation;
	Fruit target;
	long time_hit = 0, time_bomb = TimeUtils.millis();
	float time_die = 0;

	public Zombie(int kind, float x, float y) {
		// count 1 takes only walk index 0, so the 0.3 s animation holds a single frame.
		this(kind, x, y, LoadingManager.load_arrayTexture(
				LoadingManager.assetManager.get("zombie/" + names[kind] + ".pack", TextureAtlas.class), "walk", 1, true));
	}

	Zombie(int kind, float x, float y, TextureRegion[] frames) {
		// The bounds come from the frame's own pixel size, not from a fixed size.
		super(frames[0].getTexture(), x, y, frames[0].getRegionWidth(), frames[0].getRegionHeight());
		this.kind = kind;
		blood = bloods[kind];
		animation = new Animation(0.3f, frames);
	}

	@Override
	public void update() {
		time += Gdx.graphics.getDeltaTime();
		// The state >= 0 test keeps a zombie that is already -1, such as one that reached the
		// base, from being put back into the death spin.
		if (blood <= 0 && state >= 0)
			state = -2;
		if (state == -2) {
			time_die += Gdx.graphics.getDeltaTime();
			// After half a second it becomes -1; since its blood is gone, PlayScreen counts this
			// as a kill.
			if (time_die > 0.5f)
				state = -1;
		}
		// Dying and removed zombies neither move, hit, throw nor reach the base.
		if (state < 0)
			return;
		// A fruit in its death spin no longer holds the zombie, and the zombie walks on.
		if (target != null && target.state != -2) {
			state = 1;
			if (TimeUtils.millis() - time_hit >= 1000) {
				target.blood -= dam;
				time_hit = TimeUtils.millis();
			}
		} else {
			state = 0;
			// Speed grows with k_velocity: 1 unit per frame at the start, 1.1 when k_velocity is
			// 1.2.
			translateX(-0.5f - 0.5f * k_velocity);
		}
		target = null;
		// A bomb thrower sends a bomb down its lane every four seconds.
		if (kind == nembom && TimeUtils.millis() - time_bomb >= 4000) {
			time_bomb = TimeUtils.millis();
			FruitZombie.arrayBombs.add(new Bomb(LoadingManager.assetManager.get("data/bom.png", Texture.class),
					getY() > 200 ? 0 : 1, getX(), getY(), 64, 64));
		}
		// At this point blood is above 0, so a zombie that reaches the base is removed without
		// counting as a kill.
		if (getX() < ThanCay.RIGHT) {
			ThanCay.blood--;
			state = -1;
		}
	}

	@Override
	public void checkOverlap(Character e) {
		// Any living fruit that overlaps it becomes the target; when several do, the last one
		// checked in list order wins.
		if (e instanceof Fruit && ((Fruit) e).state != -2 && getBoundingRectangle().overlaps(e.getBoundingRectangle()))
			target = (Fruit) e;
	}

	@Override
	public void draw(SpriteBatch batch) {
		// A dying zombie falls over.
		batch.draw(animation.getKeyFrame(time, true), getX(), getY(), getWidth() / 2, 0, getWidth(), getHeight(), 1, 1,
				state == -2 ? 90 : 0);
	}
}
