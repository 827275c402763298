/*
 * Moves 2 units left per update. PlayScreen spawns one at x 800 every nine seconds and drops it
 * once x falls below -100, and Fruit.checkOverlap reads tall to choose the jump.
 */
package com.CytaBex.PlantvsGhost.core;

import com.badlogic.gdx.graphics.Texture;

/** An obstacle sliding left on a lane; fruits jump it, higher over a tall one. */
public class VatCan extends Character {
	public boolean tall;

	public VatCan(Texture texture, boolean tall, float x, float y) {
		super(texture, x, y, 40, tall ? 80 : 40);
		this.tall = tall;
	}

	@Override
	public void update() {
		translateX(-2);
	}
}
