/*
 * A 50 by 50 sprite showing one region of item.pack. take checks the tap against its rectangle and
 * stores kind in FruitZombie.item, replacing any earlier item; the caller removes the sprite when
 * take returns true.
 */
package com.CytaBex.PlantvsGhost.core;

import com.CytaBex.PlantvsGhost.fruitzombie.FruitZombie;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Dropped now and then by a dead zombie: one of FruitZombie's item_ kinds, which a tap makes the game's item. */
public class Item extends Character {
	public int kind;

	public Item(TextureRegion region, int kind, float x, float y) {
		super(region.getTexture(), x, y, 50, 50);
		// The superclass set the whole atlas texture, so this narrows the drawn part to the item's
		// own region.
		setRegion(region);
		this.kind = kind;
	}

	public boolean take(float x, float y) {
		if (!getBoundingRectangle().contains(x, y))
			return false;
		FruitZombie.item = kind;
		return true;
	}
}
