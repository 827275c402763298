/*
 * MangTay is a plain fruit that passes its blood and dam values to Fruit and ignores NonOverlab.
 */
package com.CytaBex.PlantvsGhost.fruit;

import com.CytaBex.PlantvsGhost.core.Fruit;
import com.badlogic.gdx.graphics.Texture;

public class MangTay extends Fruit {

	public MangTay(Texture texture, float x, float y, float width,float height, float blood, float dam) {
		super(texture,type,x, y, width, height, blood, dam);
	}
	@Override
	public void NonOverlab() {
	}
}
