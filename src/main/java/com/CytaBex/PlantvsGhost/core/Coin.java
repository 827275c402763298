/*
 * A 40 by 40 sprite that PlayScreen drops where a zombie was killed. take tests the tap point
 * against the coin's rectangle and adds to FruitZombie.coins; the caller removes the coin when
 * take returns true.
 */
package com.CytaBex.PlantvsGhost.core;

import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.graphics.Texture;

/** Dropped where a zombie died; a tap takes it. */
public class Coin extends Character {

	public Coin(Texture texture, float x, float y) {
		super(texture, x, y, 40, 40);
	}

	/** Adds the coin's worth, 1 or 2 while the double-coin item holds, when x, y is on it. */
	public boolean take(float x, float y) {
		if (!getBoundingRectangle().contains(x, y))
			return false;
		// The item is read at tap time, so a coin taken after the item has changed pays the new
		// rate.
		FruitZombie.coins += FruitZombie.item == FruitZombie.item_double_coin ? 2 : 1;
		return true;
	}
}
