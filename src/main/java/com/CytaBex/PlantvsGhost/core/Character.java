/*
 * Base class of every field object: a libGDX Sprite placed by setBounds, with an empty update and
 * checkOverlap that subclasses override. Each frame the play loop first calls checkOverlap for the
 * pairs and then update on each object.
 */
package com.CytaBex.PlantvsGhost.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Everything that moves on the field: a sprite with the animation clock time, which subclasses
 * advance by the frame time.
 */
public class Character extends Sprite {
	/**
	 * Seconds accumulated by subclasses; Zombie passes it to its animation to pick the key frame.
	 */
	protected float time = 0;

	public Character(Texture texture, float x, float y, float width, float height) {
		super(texture);
		setBounds(x, y, width, height);
	}

	public void update() {
	}

	/** Reacts to another character it may touch; the field calls it for each pair every frame. */
	public void checkOverlap(Character e) {
	}
}
