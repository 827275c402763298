/*
 * Its static blood and RIGHT are shared: Zombie.update lowers blood and tests RIGHT, and
 * PlayScreen resets blood to FULL on show and ends the game at 0.
 */
package com.CytaBex.PlantvsGhost.fruit;

import com.CytaBex.PlantvsGhost.core.Character;
import com.badlogic.gdx.graphics.Texture;

/** The plants' base at the left of the field. Each zombie that reaches it costs it one blood; at 0 the game is over. */
public class ThanCay extends Character {
	public static final int FULL = 10;
	/** The x at which a zombie reaches the base. */
	public static final float RIGHT = 60;
	public static int blood = FULL;

	public ThanCay(Texture texture) {
		// Spans x 0 to RIGHT and y 50 to 400, so its right edge is the line that zombies cross.
		super(texture, 0, 50, RIGHT, 350);
	}
}
