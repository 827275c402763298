/*
 * Each frame the play loop first calls checkOverlap with every zombie and obstacle, which records
 * a touched zombie as target or starts a jump, and then calls update, which acts on state and
 * clears target, so a target lasts a single frame. A touched living zombie switches the fruit to
 * attacking. When contact ends, NonOverlab runs and update_run puts the fruit back on the ground
 * line. Jumps follow vy = vo - g*t, with the time in timer or timer2, and end when y drops to Yo.
 */
package com.CytaBex.PlantvsGhost.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A plant that runs right on its lane, fights the zombies it meets and jumps the obstacles ahead.
 * state: 0 runs, 1 attacks, 2 jumps, 3 jumps higher, 4 the pose of a lost game, -2 dies.
 */
public abstract class Fruit extends Character {
	/** 1 for the plants' own form, 10 for the iron form. */
	public static int type = 1;

	public int state = 0;
	public TextureRegion texture;
	public float blood, dam;
	/** Jump clocks in seconds (-1 before the jump), speeds in units a frame, Yo the ground line. */
	public float timer = -1, timer2 = -1, vy = 0, vo = 6, g = 16, Yo;
	/** When Carot last shot, in milliseconds. */
	public long time_sk = 0;
	public Animation animation_iron_chay, animation_iron_tancong;

	/** The living zombie it touches this frame, found by checkOverlap. */
	Zombie target;
	long time_hit = 0;
	float time_die = 0;

	public Fruit(Texture texture, int type, float x, float y, float width, float height, float blood, float dam) {
		super(texture, x, y, width, height);
		// type is static, so constructing any fruit sets it for every fruit; PlayScreen.show also
		// sets it from FruitZombie.count_typefruit.
		Fruit.type = type;
		this.texture = new TextureRegion(texture);
		this.blood = blood;
		this.dam = dam;
		// The spawn y becomes the ground line that every jump returns to.
		Yo = y;
	}

	/** Called once the fruit touches no zombie any more. */
	public abstract void NonOverlab();

	@Override
	public void update() {
		// Tested before the state switch, so a fruit at 0 blood dies even mid-jump or in the
		// lost-game pose.
		if (blood <= 0)
			state = -2;
		if (state == -2) {
			// Leaves the field once the death spin is done.
			time_die += Gdx.graphics.getDeltaTime();
			// Once 0.6 seconds have passed it moves to -1000, -1000, and PlayScreen.update removes
			// any fruit whose x is at or below -1000.
			if (time_die > 0.6f)
				setPosition(-1000, -1000);
		} else if (state == 2) {
			update_jump();
		} else if (state == 3) {
			update_jump_high();
		} else if (state != 4) {
			// Only running and attacking fruits reach this branch, so a fruit in mid-jump never
			// attacks.
			if (target != null && target.blood > 0) {
				state = 1;
				update_skill();
			} else if (state == 1) {
				NonOverlab();
				update_run();
			} else {
				// A running fruit moves 1.5 units right per frame; PlayScreen removes a fruit once
				// its x passes 800.
				translateX(1.5f);
			}
		}
		// Cleared every frame, so the next checkOverlap round must find the zombie again; without
		// this, the fruit would keep hitting a zombie it no longer touches.
		target = null;
	}

	public void update_run() {
		state = 0;
		timer = -1;
		timer2 = -1;
		vy = 0;
		setY(Yo);
	}

	/** Hits the zombie it touches, at most once a second. */
	public void update_skill() {
		// Because time_hit starts at 0, the first hit lands at once and later hits come at most
		// every 1000 ms. With dam 10, a zombie of 30 blood takes hits at 0, 1 and 2 seconds.
		if (TimeUtils.millis() - time_hit >= 1000) {
			target.blood -= dam;
			time_hit = TimeUtils.millis();
		}
	}

	public void update_jump() {
		// On the first frame of the jump the clock is set to 0 instead of adding the frame time,
		// so the first step rises by the full vo of 6 units.
		timer = timer == -1 ? 0 : timer + Gdx.graphics.getDeltaTime();
		fly(vo - g * timer);
	}

	public void update_jump_high() {
		timer2 = timer2 == -1 ? 0 : timer2 + Gdx.graphics.getDeltaTime();
		// The start speed is two units higher. With vo 6 and g 16, the normal jump stops rising at
		// t 0.375 s, while this one starts at 8 per frame and peaks at 0.5 s.
		fly(vo + 2 - g * timer2);
	}

	/** vy = vo - g*t; back on the ground line, it runs again. */
	void fly(float v) {
		vy = v;
		translate(1.5f, vy);
		// Reaching or passing the ground line ends the jump; update_run snaps y back to Yo and
		// resets both clocks.
		if (getY() <= Yo)
			update_run();
	}

	/** Finds the living zombie it touches, and jumps an obstacle just ahead on its lane. */
	@Override
	public void checkOverlap(Character e) {
		if (state == -2 || state == 4)
			return;
		Rectangle r = getBoundingRectangle();
		if (e instanceof Zombie) {
			Zombie z = (Zombie) e;
			if (z.blood > 0 && r.overlaps(z.getBoundingRectangle()))
				target = z;
		} else if (e instanceof VatCan && state == 0) {
			VatCan v = (VatCan) e;
			// The gap runs from the fruit's right edge to the obstacle's left edge. A fruit at x
			// 60 with width 80 meets an obstacle at 150 with a gap of 10, so it jumps.
			float gap = v.getX() - r.x - r.width;
			// The y test ignores obstacles on the other lane: the lanes are 210 apart, well over
			// 50.
			if (gap >= 0 && gap < 20 && Math.abs(v.getY() - Yo) < 50)
				state = v.tall ? 3 : 2;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		// Draws the stored region at the sprite's bounds, so the Sprite's own region and tint are
		// not used.
		batch.draw(texture, getX(), getY(), getWidth(), getHeight());
	}
}
