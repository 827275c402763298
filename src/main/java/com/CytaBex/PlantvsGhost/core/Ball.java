/*
 * Each update moves the ball 6 units right and then scans FruitZombie.arrayZombies in list order.
 * When two zombies overlap it, only the earlier one in the list takes the 10 damage. After a hit,
 * or once x passes 800, update returns at once.
 */
package com.CytaBex.PlantvsGhost.core;

import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.graphics.Texture;

/** Carot's shot: flies right and hurts the first living zombie it meets; state -1 once spent. */
public class Ball extends Character {
	public int state = 0;

	public Ball(Texture texture, float x, float y, float width, float height, Zombie z) {
		super(texture, x, y, width, height);
		// Tinted, so that it shows on the field its picture is cut from.
		setColor(1, 0.5f, 0, 1);
	}

	@Override
	public void update() {
		if (state == -1)
			return;
		translateX(6);
		for (Zombie z : FruitZombie.arrayZombies) {
			// The test runs after the move, so the hit uses this frame's new position.
			if (z.blood > 0 && getBoundingRectangle().overlaps(z.getBoundingRectangle())) {
				z.blood -= 10;
				state = -1;
				return;
			}
		}
		if (getX() > 800)
			state = -1;
	}
}
